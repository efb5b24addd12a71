/*
 * Converts between JSON objects and Seed instances with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse moves to the opening brace, reads each field
 * name, steps onto its value and hands both to parseField. parseField matches the name to a Seed
 * setter and ignores names it does not know. serialize writes the same keys back. Primitive values
 * are always written, while strings and the nested blind level are written only when non-null. The
 * nested blind level goes through a BlindLevel mapper that LoganSquare supplies once at class
 * load.
 */
package com.cytaria.network.entity.seed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Seed$$JsonObjectMapper extends JsonMapper<Seed> {
  /**
   * Looked up once when the class loads, then shared by parseField and serialize for the
   * blindLevel key, so both directions use the same nested format.
   */
  private static final JsonMapper<BlindLevel> COM_POCKET52_NETWORK_ENTITY_SEED_BLINDLEVEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BlindLevel.class);

  @Override
  public Seed parse(JsonParser jsonParser) throws IOException {
    Seed object = new Seed();
    // A fresh parser has read no token yet, so it must be advanced. When another mapper calls this
    // for a nested value, the parser already sits on that value and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, scalar or array gives null instead of a Seed. skipChildren skips an array up to
    // its closing bracket and does nothing for a scalar, so the caller's position stays
    // consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The loop stops on the object's END_OBJECT, which is
    // where a nesting caller expects the parser to be left.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, such as an unknown
      // key like {"extra":{"a":1}}, this skips it whole. A nested value that was parsed leaves the
      // parser on its end token, where skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Seed object, String fieldName, JsonParser jsonParser) throws IOException {
    // Numeric keys are read as double and narrowed to float. Jackson gives 0.0 for a JSON null or
    // an unconvertible value, so a bad "ante" becomes 0 rather than an error.
    if ("ante".equals(fieldName)) {
      object.setAnte((float) jsonParser.getValueAsDouble());
    } else if ("bb".equals(fieldName)) {
      object.setBigBlind((float) jsonParser.getValueAsDouble());
    } else if ("blindLevel".equals(fieldName)) {
      object.setBlindLevel(COM_POCKET52_NETWORK_ENTITY_SEED_BLINDLEVEL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("gameType".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, object or array, so those clear the
      // string field.
      object.setGameType(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsString(null));
    } else if ("isTournament".equals(fieldName)) {
      // Assigns the field directly instead of calling a setter, while serialize reads it back
      // through isTournament().
      object.isTournament = jsonParser.getValueAsBoolean();
    } else if ("isres".equals(fieldName)) {
      object.setRes(jsonParser.getValueAsBoolean());
    } else if ("maxBuyIn".equals(fieldName)) {
      object.setMaxBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("maxSeats".equals(fieldName)) {
      // getValueAsInt truncates a fractional number, so 6.9 becomes 6, and gives 0 for a value
      // that cannot be converted.
      object.setMaxSeats(jsonParser.getValueAsInt());
    } else if ("minBuyIn".equals(fieldName)) {
      object.setMinBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("name".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("rchupa".equals(fieldName)) {
      object.setRchupa(jsonParser.getValueAsString(null));
    } else if ("rcmtpa".equals(fieldName)) {
      object.setRcmtpa(jsonParser.getValueAsString(null));
    } else if ("rhupp".equals(fieldName)) {
      object.setRhupp(jsonParser.getValueAsString(null));
    } else if ("rmtpp".equals(fieldName)) {
      object.setRmtpp(jsonParser.getValueAsString(null));
    } else if ("roomName".equals(fieldName)) {
      object.setRoomName(jsonParser.getValueAsString(null));
    } else if ("sb".equals(fieldName)) {
      object.setSmallBlind((float) jsonParser.getValueAsDouble());
    } else if ("tt".equals(fieldName)) {
      object.setTurnTime(jsonParser.getValueAsString(null));
    } else if ("ttbt".equals(fieldName)) {
      object.setTimeBank(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Passing false for writeStartAndEnd writes only the fields, so a caller can place them inside
   * an object it has already opened.
   */
  @Override
  public void serialize(Seed object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Floats, ints and booleans are always written, so an unset value goes out as 0 or false.
    // After a round trip the reader cannot tell it apart from a real zero.
    jsonGenerator.writeNumberField("ante", object.getAnte());
    jsonGenerator.writeNumberField("bb", object.getBigBlind());
    // Null references are left out rather than written as JSON null, so on parse the Seed keeps
    // its own default for them.
    if (object.getBlindLevel() != null) {
      jsonGenerator.writeFieldName("blindLevel");
      // true makes the nested mapper wrap the blind level in its own braces, after the field name
      // written just above.
      COM_POCKET52_NETWORK_ENTITY_SEED_BLINDLEVEL__JSONOBJECTMAPPER.serialize(object.getBlindLevel(), jsonGenerator, true);
    }
    if (object.getGameType() != null) {
      jsonGenerator.writeStringField("gameType", object.getGameType());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeBooleanField("isTournament", object.isTournament());
    jsonGenerator.writeBooleanField("isres", object.isRes());
    jsonGenerator.writeNumberField("maxBuyIn", object.getMaxBuyIn());
    jsonGenerator.writeNumberField("maxSeats", object.getMaxSeats());
    jsonGenerator.writeNumberField("minBuyIn", object.getMinBuyIn());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getRchupa() != null) {
      jsonGenerator.writeStringField("rchupa", object.getRchupa());
    }
    if (object.getRcmtpa() != null) {
      jsonGenerator.writeStringField("rcmtpa", object.getRcmtpa());
    }
    if (object.getRhupp() != null) {
      jsonGenerator.writeStringField("rhupp", object.getRhupp());
    }
    if (object.getRmtpp() != null) {
      jsonGenerator.writeStringField("rmtpp", object.getRmtpp());
    }
    if (object.getRoomName() != null) {
      jsonGenerator.writeStringField("roomName", object.getRoomName());
    }
    jsonGenerator.writeNumberField("sb", object.getSmallBlind());
    if (object.getTurnTime() != null) {
      jsonGenerator.writeStringField("tt", object.getTurnTime());
    }
    if (object.getTimeBank() != null) {
      jsonGenerator.writeStringField("ttbt", object.getTimeBank());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
