/*
 * Converts TournamentPlayerInfo to and from JSON objects using the Jackson streaming API and short
 * keys such as pam, pas, prk and trk. parse walks the object's fields and hands each key to
 * parseField, which picks a setter by name, while serialize writes the same keys back.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TournamentPlayerInfo$$JsonObjectMapper extends JsonMapper<TournamentPlayerInfo> {

  @Override
  public TournamentPlayerInfo parse(JsonParser jsonParser) throws java.io.IOException {
    TournamentPlayerInfo instance = new TournamentPlayerInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // an object start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a number, is skipped whole and gives
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren only moves on an object or array start, so a nested value under an unmatched
      // key is passed over and the loop next lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TournamentPlayerInfo instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("mfp_name".equals(fieldName)) {
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("mfp_start_time".equals(fieldName)) {
      // A JSON null keeps startTime null rather than 0; any other token is read through
      // getValueAsLong.
      instance.setStartTime(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("pam".equals(fieldName)) {
      instance.setPrizeAmount(jsonParser.getValueAsInt());
    } else if ("pas".equals(fieldName)) {
      instance.setPosition(jsonParser.getValueAsInt());
    } else if ("prk".equals(fieldName)) {
      instance.setPrizeRank(jsonParser.getValueAsInt());
    } else if ("stack".equals(fieldName)) {
      instance.setStack(jsonParser.getValueAsInt());
    } else if ("trk".equals(fieldName)) {
      instance.setTournamentRank(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TournamentPlayerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPlayerName() != null) {
      jsonGenerator.writeStringField("mfp_name", object.getPlayerName());
    }
    // The field is read directly rather than through getStartTime, so a null Long is tested before
    // any unboxing and the key is then left out.
    if (object.startTime != null) {
      jsonGenerator.writeNumberField("mfp_start_time", object.startTime);
    }
    // The int fields are written on every call, so an unset prize amount appears as 0.
    jsonGenerator.writeNumberField("pam", object.getPrizeAmount());
    jsonGenerator.writeNumberField("pas", object.getPosition());
    jsonGenerator.writeNumberField("prk", object.getPrizeRank());
    jsonGenerator.writeNumberField("stack", object.getStack());
    jsonGenerator.writeNumberField("trk", object.getTournamentRank());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
