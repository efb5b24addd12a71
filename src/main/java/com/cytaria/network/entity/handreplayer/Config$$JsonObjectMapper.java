/*
 * Maps the hand replayer's table Config to and from a flat JSON object of timers, blinds, buy-in
 * limits, rake settings and table names. parse checks that it is on an object, then loops over its
 * keys and hands each value to parseField. parseField matches keys exactly and case-sensitively,
 * so "turnTime" would not match "TurnTime". serialize writes the same nineteen keys in the same
 * order. It always writes the seven int and eight float fields, and writes each of the four
 * strings only when it is not null.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Config$$JsonObjectMapper extends JsonMapper<Config> {
  @Override
  public Config parse(JsonParser jsonParser) throws IOException {
    Config instance = new Config();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, so a caller must handle a null Config when the JSON
    // value is null or an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of an object or array left unread under an unknown key; every known key
      // holds a scalar, so this does nothing for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Config instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The first four keys start with a capital letter, unlike the rest; a payload using lower-case
    // forms falls through every branch and never calls those setters.
    if ("SeatReserveTime".equals(fieldName)) {
      // getValueAsInt gives 0 for text it cannot read as a number, so a malformed timer value is
      // stored as 0.
      instance.setSeatReserveTime(jsonParser.getValueAsInt());
    } else if ("TimeBankRenewTime".equals(fieldName)) {
      instance.setTimeBankRenewTime(jsonParser.getValueAsInt());
    } else if ("TurnTime".equals(fieldName)) {
      instance.setTurnTime(jsonParser.getValueAsInt());
    } else if ("TurnTimeBankTime".equals(fieldName)) {
      instance.setTurnTimeBankTime(jsonParser.getValueAsInt());
    } else if ("bigBlind".equals(fieldName)) {
      // Money values are narrowed from double to float, so values beyond about seven significant
      // digits round, e.g. 12345678.9 becomes 12345679.
      instance.setBigBlind((float) jsonParser.getValueAsDouble());
    } else if ("disconnectTime".equals(fieldName)) {
      instance.setDisconnectTime(jsonParser.getValueAsInt());
    } else if ("gameType".equals(fieldName)) {
      instance.setGameType(jsonParser.getValueAsString(null));
    } else if ("maxBuyIn".equals(fieldName)) {
      instance.setMaxBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("maxSeats".equals(fieldName)) {
      instance.setMaxSeats(jsonParser.getValueAsInt());
    } else if ("minBuyIn".equals(fieldName)) {
      instance.setMinBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("rakeCapHeadsUpAmount".equals(fieldName)) {
      instance.setRakeCapHeadsUpAmount((float) jsonParser.getValueAsDouble());
    } else if ("rakeCapMinThreePlayersAmount".equals(fieldName)) {
      instance.setRakeCapMinThreePlayersAmount((float) jsonParser.getValueAsDouble());
    } else if ("rakeHeadsUpPercent".equals(fieldName)) {
      instance.setRakeHeadsUpPercent((float) jsonParser.getValueAsDouble());
    } else if ("rakeMinThreePlayersPercent".equals(fieldName)) {
      instance.setRakeMinThreePlayersPercent((float) jsonParser.getValueAsDouble());
    } else if ("roomName".equals(fieldName)) {
      instance.setRoomName(jsonParser.getValueAsString(null));
    } else if ("sitOutTime".equals(fieldName)) {
      instance.setSitOutTime(jsonParser.getValueAsInt());
    } else if ("smallBlind".equals(fieldName)) {
      instance.setSmallBlind((float) jsonParser.getValueAsDouble());
    } else if ("tableID".equals(fieldName)) {
      // tableID is read as a string, so a numeric JSON value such as 42 is stored as the text
      // "42".
      instance.setTableID(jsonParser.getValueAsString(null));
    } else if ("tableName".equals(fieldName)) {
      instance.setTableName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Config object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Int and float fields have no null state, so they are always written, zeros included; a
    // Config parsed from JSON with no "TurnTime" serializes it as 0.
    jsonGenerator.writeNumberField("SeatReserveTime", object.getSeatReserveTime());
    jsonGenerator.writeNumberField("TimeBankRenewTime", object.getTimeBankRenewTime());
    jsonGenerator.writeNumberField("TurnTime", object.getTurnTime());
    jsonGenerator.writeNumberField("TurnTimeBankTime", object.getTurnTimeBankTime());
    jsonGenerator.writeNumberField("bigBlind", object.getBigBlind());
    jsonGenerator.writeNumberField("disconnectTime", object.getDisconnectTime());
    // Strings are the only keys that can be left out: a null gameType leaves out the key instead
    // of writing a JSON null.
    if (object.getGameType() != null) {
      jsonGenerator.writeStringField("gameType", object.getGameType());
    }

    jsonGenerator.writeNumberField("maxBuyIn", object.getMaxBuyIn());
    jsonGenerator.writeNumberField("maxSeats", object.getMaxSeats());
    jsonGenerator.writeNumberField("minBuyIn", object.getMinBuyIn());
    jsonGenerator.writeNumberField("rakeCapHeadsUpAmount", object.getRakeCapHeadsUpAmount());
    jsonGenerator.writeNumberField("rakeCapMinThreePlayersAmount", object.getRakeCapMinThreePlayersAmount());
    jsonGenerator.writeNumberField("rakeHeadsUpPercent", object.getRakeHeadsUpPercent());
    jsonGenerator.writeNumberField("rakeMinThreePlayersPercent", object.getRakeMinThreePlayersPercent());
    if (object.getRoomName() != null) {
      jsonGenerator.writeStringField("roomName", object.getRoomName());
    }

    jsonGenerator.writeNumberField("sitOutTime", object.getSitOutTime());
    jsonGenerator.writeNumberField("smallBlind", object.getSmallBlind());
    // tableID and tableName are checked separately, so a Config can carry one without the other.
    if (object.getTableID() != null) {
      jsonGenerator.writeStringField("tableID", object.getTableID());
    }

    if (object.getTableName() != null) {
      jsonGenerator.writeStringField("tableName", object.getTableName());
    }
    // With writeStartAndEnd false the caller owns the braces, which lets these fields be written
    // into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
