/*
 * JSON mapper for Kv that reads and writes only the "featured" boolean and ignores every other
 * key.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class Kv$$JsonObjectMapper extends JsonMapper<Kv> {
  @Override
  public Kv parse(JsonParser jsonParser) throws IOException {
    Kv instance = new Kv();
    // Advances the parser if it has not read a token yet, so parsing works on a fresh stream or in
    // the middle of one.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object is skipped whole and returns null, not an empty Kv.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After each field, skipChildren skips any nested object or array left unread, so the loop
      // lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Kv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("featured".equals(fieldName)) instance.setFeatured(jsonParser.getValueAsBoolean());
  }

  @Override
  public void serialize(Kv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    // Always writes featured. A key missing on parse leaves false, and false is what comes back
    // out.
    jsonGenerator.writeBooleanField("featured", object.isFeatured());
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
