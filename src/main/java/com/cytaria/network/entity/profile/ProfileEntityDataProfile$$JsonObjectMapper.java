/*
 * Converts the object under "profile" between JSON and ProfileEntityDataProfile, covering nine
 * keys that hold string, boolean and int values. parse steps through the object, and parseField
 * matches each key against a chain of string comparisons and reads the value with a Jackson
 * getValueAs call. Keys not in the chain are skipped. serialize writes the same nine keys, so its
 * output parses back to the same values.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileEntityDataProfile$$JsonObjectMapper extends JsonMapper<ProfileEntityDataProfile> {
  @Override
  public ProfileEntityDataProfile parse(JsonParser jsonParser) throws IOException {
    ProfileEntityDataProfile instance = new ProfileEntityDataProfile();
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
  public void parseField(ProfileEntityDataProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, so email stays
      // null instead of holding text such as "null".
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("ev".equals(fieldName)) {
      // A value Jackson cannot read as a boolean gives false, the same result as an absent key.
      instance.setEv(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      // A value that cannot be read as an int gives 0, so an id of 0 can mean the key was absent
      // or unreadable.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("kc".equals(fieldName)) {
      instance.setKc(jsonParser.getValueAsInt());
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("mv".equals(fieldName)) {
      instance.setMv(jsonParser.getValueAsBoolean());
    } else if ("rc".equals(fieldName)) {
      instance.setRc(jsonParser.getValueAsString(null));
    } else if ("uid".equals(fieldName)) {
      instance.setUid(jsonParser.getValueAsString(null));
    } else if ("username".equals(fieldName)) {
      instance.setUsername(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProfileEntityDataProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, whereas the two booleans and the two ints are always written, so a
    // parsed object with missing keys serializes them as false and 0.
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    jsonGenerator.writeBooleanField("ev", object.isEv());
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("kc", object.getKc());
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    jsonGenerator.writeBooleanField("mv", object.isMv());
    if (object.getRc() != null) {
      jsonGenerator.writeStringField("rc", object.getRc());
    }
    if (object.getUid() != null) {
      jsonGenerator.writeStringField("uid", object.getUid());
    }
    if (object.getUsername() != null) {
      jsonGenerator.writeStringField("username", object.getUsername());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
