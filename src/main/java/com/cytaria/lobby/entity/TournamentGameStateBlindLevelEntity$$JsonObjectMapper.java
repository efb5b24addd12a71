/*
 * Reads and writes one blind level of a tournament structure as JSON with snake_case keys. parse
 * accepts only an object, walks its fields and lets parseField set the ten known values by key,
 * ignoring any others. serialize writes all ten keys back without any null checks. The blinds
 * mapper calls parse once per array element, so the parser is usually already on the element's
 * first token when this runs.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TournamentGameStateBlindLevelEntity$$JsonObjectMapper extends JsonMapper<TournamentGameStateBlindLevelEntity> {
  @Override
  public TournamentGameStateBlindLevelEntity parse(JsonParser jsonParser) throws IOException {
    TournamentGameStateBlindLevelEntity instance = new TournamentGameStateBlindLevelEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null array element lands here and comes back as null, which the blinds mapper still
    // adds to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any unknown object or array value so the loop resumes at the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TournamentGameStateBlindLevelEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ante".equals(fieldName)) {
      // The ante is narrowed to float while both blinds stay double; a JSON null or non-numeric
      // value becomes 0.
      instance.setAnte((float) jsonParser.getValueAsDouble());
    } else if ("big_blind".equals(fieldName)) {
      instance.setBigBlind(jsonParser.getValueAsDouble());
    } else if ("disconnect_time".equals(fieldName)) {
      // The time values are read as ints, so a fractional value such as 12.7 is truncated to 12 by
      // getValueAsInt.
      instance.setDisconnectTime(jsonParser.getValueAsInt());
    } else if ("duration".equals(fieldName)) {
      instance.setDuration(jsonParser.getValueAsInt());
    } else if ("level".equals(fieldName)) {
      instance.setLevel(jsonParser.getValueAsInt());
    } else if ("reconnect_time".equals(fieldName)) {
      instance.setReconnectTime(jsonParser.getValueAsInt());
    } else if ("small_blind".equals(fieldName)) {
      instance.setSmallBlind(jsonParser.getValueAsDouble());
    } else if ("time_bank".equals(fieldName)) {
      instance.setTimeBank(jsonParser.getValueAsInt());
    } else if ("time_bank_renew".equals(fieldName)) {
      instance.setTimeBankRenew(jsonParser.getValueAsInt());
    } else if ("turn_time".equals(fieldName)) {
      instance.setTurnTime(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(TournamentGameStateBlindLevelEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally, so every key appears in the output even when it was absent from the
    // parsed input.
    jsonGenerator.writeNumberField("ante", object.getAnte());
    jsonGenerator.writeNumberField("big_blind", object.getBigBlind());
    jsonGenerator.writeNumberField("disconnect_time", object.getDisconnectTime());
    jsonGenerator.writeNumberField("duration", object.getDuration());
    jsonGenerator.writeNumberField("level", object.getLevel());
    jsonGenerator.writeNumberField("reconnect_time", object.getReconnectTime());
    jsonGenerator.writeNumberField("small_blind", object.getSmallBlind());
    jsonGenerator.writeNumberField("time_bank", object.getTimeBank());
    jsonGenerator.writeNumberField("time_bank_renew", object.getTimeBankRenew());
    jsonGenerator.writeNumberField("turn_time", object.getTurnTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
