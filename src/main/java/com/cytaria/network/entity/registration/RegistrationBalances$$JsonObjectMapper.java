/*
 * Converts a RegistrationBalances to and from a JSON object with two optional keys, "pw" and "uw",
 * each holding a nested object handled by the RegistrationBalancesDenominations mapper. parse
 * moves the parser onto the opening brace, then for each key steps onto its value and hands it to
 * parseField. serialize writes a key only when its value is non-null, so a null side is simply
 * absent from the output.
 */
package com.cytaria.network.entity.registration;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationBalances$$JsonObjectMapper extends JsonMapper<RegistrationBalances> {
  /**
   * Looked up once when the class loads and shared by both keys, because both hold the same nested
   * type.
   */
  private static final JsonMapper<RegistrationBalancesDenominations> COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCESDENOMINATIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationBalancesDenominations.class);

  @Override
  public RegistrationBalances parse(JsonParser jsonParser) throws IOException {
    RegistrationBalances instance = new RegistrationBalances();
    // A fresh parser has no current token yet, so it takes one step; a parser already standing on
    // a value, as when another mapper delegates here, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested value is parsed, the parser sits on its closing token and this does
      // nothing; for an unknown key whose value is an object or array, it skips the whole value so
      // the next token read is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RegistrationBalances instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pw".equals(fieldName)) {
      instance.setPwDenominations(COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCESDENOMINATIONS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("uw".equals(fieldName)) {
      instance.setUwDenominations(COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCESDENOMINATIONS__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(RegistrationBalances object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPwDenominations() != null) {
      jsonGenerator.writeFieldName("pw");
      COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCESDENOMINATIONS__JSONOBJECTMAPPER.serialize(object.getPwDenominations(), jsonGenerator, true);
    }
    if (object.getUwDenominations() != null) {
      jsonGenerator.writeFieldName("uw");
      COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONBALANCESDENOMINATIONS__JSONOBJECTMAPPER.serialize(object.getUwDenominations(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
