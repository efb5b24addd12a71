/*
 * Reads and writes CashTablePlayer as a JSON object whose key "cs" holds chips and "na" holds the
 * name, using Jackson streaming tokens. parse starts at or just before START_OBJECT and hands each
 * field's value to parseField. It then calls skipChildren, so a nested object or array that
 * parseField did not read is passed over whole. serialize wraps the fields in braces only when
 * writeStartAndEnd is true, so it can also write into an enclosing object.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CashTablePlayer$$JsonObjectMapper extends JsonMapper<CashTablePlayer> {
  @Override
  public CashTablePlayer parse(JsonParser jsonParser) throws IOException {
    CashTablePlayer instance = new CashTablePlayer();
    // A fresh parser has no current token yet, so it advances once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, is skipped and gives null rather than an empty
    // player.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CashTablePlayer instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a value that cannot be read as a number becomes 0.
    if ("cs".equals(fieldName)) {
      instance.setChips((float) jsonParser.getValueAsDouble());
    } else if ("na".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CashTablePlayer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("cs", object.getChips());
    // A null name is left out, so it parses back as null; chips are always written.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("na", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
