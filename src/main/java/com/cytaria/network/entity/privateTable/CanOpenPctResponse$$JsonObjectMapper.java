/*
 * Reads and writes a CanOpenPctResponse, a pair of flags under the short keys ipp for playerSeated
 * and itr for tableRegistered. parse walks the object's fields and parseField sets the matching
 * flag through its setter. serialize always writes both booleans.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CanOpenPctResponse$$JsonObjectMapper extends JsonMapper<CanOpenPctResponse> {
  @Override
  public CanOpenPctResponse parse(JsonParser jsonParser) throws IOException {
    com.cytaria.network.entity.privateTable.CanOpenPctResponse instance = new com.cytaria.network.entity.privateTable.CanOpenPctResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value gives a null response, not one with both flags
    // false.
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
  public void parseField(CanOpenPctResponse instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("ipp".equals(fieldName)) {
      // getValueAsBoolean reads true for JSON true. Values it cannot interpret read as false, and
      // a missing key leaves the flag at its default of false.
      instance.setPlayerSeated(jsonParser.getValueAsBoolean());
    } else if ("itr".equals(fieldName)) {
      instance.setTableRegistered(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(CanOpenPctResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are written in the fixed order ipp, then itr, whatever values they hold.
    jsonGenerator.writeBooleanField("ipp", object.getPlayerSeated());
    jsonGenerator.writeBooleanField("itr", object.getTableRegistered());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
