/*
 * Reads and writes the object found under "d": its "balances" and "profile" keys are each handed
 * to that type's own mapper. parse loops over the fields, parseField sends the two known keys to
 * the nested mappers, and the values of unknown keys are skipped whole. serialize writes each
 * nested object only when it is present, and asks each delegate to write its own braces.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileEntityData$$JsonObjectMapper extends JsonMapper<ProfileEntityData> {
  private static final JsonMapper<UserBalances> USERBALANCES__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserBalances.class);
  private static final JsonMapper<ProfileEntityDataProfile> PROFILEENTITYDATAPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileEntityDataProfile.class);

  @Override
  public ProfileEntityData parse(JsonParser jsonParser) throws IOException {
    ProfileEntityData instance = new ProfileEntityData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's END_OBJECT; each nested parse stops on its own END_OBJECT, so
    // the skipChildren that follows finds a closing token and does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileEntityData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balances".equals(fieldName)) {
      instance.setBalances(USERBALANCES__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("profile".equals(fieldName)) {
      instance.setProfile(PROFILEENTITYDATAPROFILE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ProfileEntityData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBalances() != null) {
      jsonGenerator.writeFieldName("balances");
      // Passing true makes the nested mapper open and close its own object right after the field
      // name; false would emit its fields without braces and produce invalid JSON.
      USERBALANCES__JSONOBJECTMAPPER.serialize(object.getBalances(), jsonGenerator, true);
    }
    if (object.getProfile() != null) {
      jsonGenerator.writeFieldName("profile");
      PROFILEENTITYDATAPROFILE__JSONOBJECTMAPPER.serialize(object.getProfile(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
