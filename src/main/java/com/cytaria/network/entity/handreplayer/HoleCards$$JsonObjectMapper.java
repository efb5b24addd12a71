/*
 * Reads and writes a HoleCards object made of a cards string, a count and a front flag. parse
 * loops over the keys and parseField sets the matching field, ignoring the rest. serialize writes
 * the three fields back.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HoleCards$$JsonObjectMapper extends JsonMapper<HoleCards> {
  @Override
  public HoleCards parse(JsonParser jsonParser) throws IOException {
    HoleCards instance = new HoleCards();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value returns null instead of an empty HoleCards.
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
  public void parseField(HoleCards instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      instance.setCards(jsonParser.getValueAsString(null));
    } else if ("count".equals(fieldName)) {
      // getValueAsInt and getValueAsBoolean fall back to 0 and false for a JSON null or a value
      // they cannot convert.
      instance.setCount(jsonParser.getValueAsInt());
    } else if ("front".equals(fieldName)) {
      instance.setFront(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(HoleCards object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only cards can be missing from the output; count and front are always written. A fresh
    // HoleCards serializes as {"count":0,"front":false}.
    if (object.getCards() != null) {
      jsonGenerator.writeStringField("cards", object.getCards());
    }
    jsonGenerator.writeNumberField("count", object.getCount());
    jsonGenerator.writeBooleanField("front", object.getFront());

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
