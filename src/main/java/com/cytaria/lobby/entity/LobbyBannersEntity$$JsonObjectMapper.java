/*
 * Converts LobbyBannersEntity to and from a JSON object with the string keys "banner_url" and
 * "url_segment". parse moves onto the object and sends each key to parseField. skipChildren then
 * passes over any nested value left unread. serialize writes only non-null strings, and adds
 * braces only when writeStartAndEnd is true.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LobbyBannersEntity$$JsonObjectMapper extends JsonMapper<LobbyBannersEntity> {
  @Override
  public LobbyBannersEntity parse(JsonParser jsonParser) throws IOException {
    LobbyBannersEntity instance = new LobbyBannersEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and returns null instead of an empty
    // entity.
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
  public void parseField(LobbyBannersEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_url".equals(fieldName)) {
      // A JSON null value gives null, and a missing key leaves the field null.
      instance.setBannerUrl(jsonParser.getValueAsString(null));
    } else if ("url_segment".equals(fieldName)) {
      instance.setUrlSegment(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LobbyBannersEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a round trip keeps them null.
    if (object.getBannerUrl() != null) {
      jsonGenerator.writeStringField("banner_url", object.getBannerUrl());
    }
    if (object.getUrlSegment() != null) {
      jsonGenerator.writeStringField("url_segment", object.getUrlSegment());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
