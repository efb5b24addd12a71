/*
 * Maps a RegistrationInfoMode to and from a JSON object with short keys: "a" a boolean, "b" a
 * nested RegistrationBalances object, "k" and "n" strings, and "v" a number. Parsing follows the
 * shared key loop and hands "b" to the balances mapper. Serialization always writes "a" and "v",
 * and writes the other three only when they are non-null.
 */
package com.cytaria.network.entity.registration;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationInfoMode$$JsonObjectMapper extends JsonMapper<RegistrationInfoMode> {
  private static final JsonMapper<RegistrationBalances> COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCES__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationBalances.class);

  @Override
  public RegistrationInfoMode parse(JsonParser jsonParser) throws IOException {
    RegistrationInfoMode instance = new RegistrationInfoMode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(RegistrationInfoMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("a".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, for a non-zero integer or for the string
      // "true", and false for null and other values.
      instance.setEnabled(jsonParser.getValueAsBoolean());
    } else if ("b".equals(fieldName)) {
      instance.setBalances(COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCES__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("k".equals(fieldName)) {
      // A JSON null, object or array yields null; a number or boolean yields its text, so "n": 5
      // stores "5".
      instance.setKey(jsonParser.getValueAsString(null));
    } else if ("n".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("v".equals(fieldName)) {
      // Read as a double and narrowed to float, so digits beyond float precision are lost;
      // 1.23456789, for example, is stored as about 1.2345679.
      instance.setValue((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(RegistrationInfoMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so "a" and "v" are written even when they hold false or
    // 0.
    jsonGenerator.writeBooleanField("a", object.isEnabled());
    if (object.getBalances() != null) {
      jsonGenerator.writeFieldName("b");
      COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCES__JSONOBJECTMAPPER.serialize(object.getBalances(), jsonGenerator, true);
    }
    if (object.getKey() != null) {
      jsonGenerator.writeStringField("k", object.getKey());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("n", object.getName());
    }
    jsonGenerator.writeNumberField("v", object.getValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
