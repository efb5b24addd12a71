/*
 * Converts an InsufficientBalanceInfo to and from a JSON object with one numeric key, "amount", by
 * streaming Jackson tokens. parse walks the object's fields and hands each one to parseField,
 * which fills only "amount". serialize writes the same key back, so parsing serialize's output
 * restores the value.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InsufficientBalanceInfo$$JsonObjectMapper extends JsonMapper<InsufficientBalanceInfo> {
  @Override
  public InsufficientBalanceInfo parse(JsonParser jsonParser) throws IOException {
    InsufficientBalanceInfo instance = new InsufficientBalanceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null; skipChildren
    // steps past a whole array so the parser ends up after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown key when it is an object or array, so the next nextToken
      // lands on a field name; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InsufficientBalanceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(InsufficientBalanceInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount is a primitive, so it is always written, as 0.0 when it was never set.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
