/*
 * Reads and writes CurrentTurn JSON: a nested playOptions object handled by the PlayOptions
 * mapper, three integer fields and a timerType string. parse walks the keys and dispatches them
 * through parseField. serialize always writes the integers and writes playOptions and timerType
 * only when they are non-null.
 */
package com.cytaria.network.entity.growth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CurrentTurn$$JsonObjectMapper extends JsonMapper<CurrentTurn> {
  private static final JsonMapper<PlayOptions> COM_POCKET52_NETWORK_ENTITY_GROWTH_PLAYOPTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayOptions.class);

  @Override
  public CurrentTurn parse(JsonParser jsonParser) throws IOException {
    CurrentTurn instance = new CurrentTurn();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null and skips the rest of that value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CurrentTurn instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("playOptions".equals(fieldName)) {
      instance.setPlayOptions(COM_POCKET52_NETWORK_ENTITY_GROWTH_PLAYOPTIONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("seatId".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null and for text that is not a number, parses numeric
      // text, and truncates fractions, so 12.9 becomes 12.
      instance.setSeatId(jsonParser.getValueAsInt());
    } else if ("timeRemaining".equals(fieldName)) {
      instance.setTimeRemaining(jsonParser.getValueAsInt());
    } else if ("timerType".equals(fieldName)) {
      instance.setTimerType(jsonParser.getValueAsString(null));
    } else if ("totalTurnTime".equals(fieldName)) {
      instance.setTotalTurnTime(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(CurrentTurn object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPlayOptions() != null) {
      jsonGenerator.writeFieldName("playOptions");
      COM_POCKET52_NETWORK_ENTITY_GROWTH_PLAYOPTIONS__JSONOBJECTMAPPER.serialize(object.getPlayOptions(), jsonGenerator, true);
    }
    // The primitive ints are always written, so an unset value goes out as 0.
    jsonGenerator.writeNumberField("seatId", object.getSeatId());
    jsonGenerator.writeNumberField("timeRemaining", object.getTimeRemaining());
    if (object.getTimerType() != null) {
      jsonGenerator.writeStringField("timerType", object.getTimerType());
    }
    jsonGenerator.writeNumberField("totalTurnTime", object.getTotalTurnTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
