/*
 * Reads and writes PokerRoomBuyInEntityKV as a JSON object with the float keys "bc", for buy-in
 * chips, and "uw_balance". It is used nested: PokerRoomBuyInEntity's mapper calls parse while
 * positioned on the kv value. It calls serialize with writeStartAndEnd true, so the nested value
 * gets its own braces.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PokerRoomBuyInEntityKV$$JsonObjectMapper extends JsonMapper<PokerRoomBuyInEntityKV> {
  @Override
  public PokerRoomBuyInEntityKV parse(JsonParser jsonParser) throws IOException {
    PokerRoomBuyInEntityKV instance = new PokerRoomBuyInEntityKV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Ends on this object's END_OBJECT, leaving the parser there for the enclosing mapper.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PokerRoomBuyInEntityKV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bc".equals(fieldName)) {
      // Unknown keys are ignored, and values that are not numbers read as 0.
      instance.setBuyInChips((float) jsonParser.getValueAsDouble());
    } else if ("uw_balance".equals(fieldName)) {
      instance.setUwBalance((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(PokerRoomBuyInEntityKV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both values are always written; unset ones go out as 0.
    jsonGenerator.writeNumberField("bc", object.getBuyInChips());
    jsonGenerator.writeNumberField("uw_balance", object.getUwBalance());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
