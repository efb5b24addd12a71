/*
 * Maps KvBucket to and from a JSON object whose only key, "pr", holds the practice-room flag.
 * parse accepts the current or next START_OBJECT and returns null for anything else. parseField
 * picks out the known key, and skipChildren passes over the values of any other keys.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KvBucket$$JsonObjectMapper extends JsonMapper<KvBucket> {
  @Override
  public KvBucket parse(JsonParser jsonParser) throws IOException {
    KvBucket instance = new KvBucket();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at this object's own END_OBJECT.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KvBucket instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pr".equals(fieldName)) {
      // Values that cannot be converted to a boolean read as false.
      instance.setPracticeRoom(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(KvBucket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so a default bucket serializes as "pr": false.
    jsonGenerator.writeBooleanField("pr", object.getPracticeRoom());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
