/*
 * Maps a ProfileEntity envelope to and from JSON under the keys "d", "er" and "st". parse reads
 * each field of the top-level object and passes it to parseField. parseField hands "d" to the
 * ProfileEntityData mapper, which consumes the nested object itself, and reads "er" and "st" as
 * scalars. serialize mirrors this and writes the nested data through the same delegate.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileEntity$$JsonObjectMapper extends JsonMapper<ProfileEntity> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<ProfileEntityData> PROFILEENTITYDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileEntityData.class);

  @Override
  public ProfileEntity parse(JsonParser jsonParser) throws IOException {
    ProfileEntity instance = new ProfileEntity();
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
  public void parseField(ProfileEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("d".equals(fieldName)) {
      // The delegate returns null when "d" is JSON null or not an object, so data can end up null.
      instance.setData(PROFILEENTITYDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("er".equals(fieldName)) {
      instance.setError(jsonParser.getValueAsString(null));
    } else if ("st".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ProfileEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data or error is left out of the output, while status, a primitive int, is always
    // written, as 0 if never set.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("d");
      PROFILEENTITYDATA__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getError() != null) {
      jsonGenerator.writeStringField("er", object.getError());
    }
    jsonGenerator.writeNumberField("st", object.getStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
