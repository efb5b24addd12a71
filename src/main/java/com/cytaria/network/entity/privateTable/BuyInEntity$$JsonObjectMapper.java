/*
 * Maps a BuyInEntity to and from JSON using the keys id, xb and yb. parse steps through the fields
 * of one object and parseField sets the matching property. serialize writes id only when it is
 * non-null, but always writes both doubles.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class BuyInEntity$$JsonObjectMapper extends JsonMapper<BuyInEntity> {
  @Override
  public BuyInEntity parse(JsonParser jsonParser) throws IOException {
    com.cytaria.network.entity.privateTable.BuyInEntity instance = new com.cytaria.network.entity.privateTable.BuyInEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, not an entity with default values.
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
  public void parseField(BuyInEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("xb".equals(fieldName)) {
      // Kept as a double with no narrowing. A value that cannot be converted becomes 0.0.
      instance.setXb(jsonParser.getValueAsDouble());
    } else if ("yb".equals(fieldName)) {
      instance.setYb(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(BuyInEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    // Written on every call, so a missing yb or xb in the input comes back out as 0.0.
    jsonGenerator.writeNumberField("xb", object.getXb());
    jsonGenerator.writeNumberField("yb", object.getYb());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
