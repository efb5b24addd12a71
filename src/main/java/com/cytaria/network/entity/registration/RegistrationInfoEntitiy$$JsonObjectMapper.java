/*
 * Maps a RegistrationInfoEntitiy to and from a JSON object whose "bu" key holds one
 * RegistrationInfoBU object and whose "m" key holds an array of RegistrationInfoMode objects, each
 * handed to that type's mapper. Parsing runs the shared key loop and builds the list one element
 * at a time. Serialization writes each key only when its value is non-null.
 */
package com.cytaria.network.entity.registration;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RegistrationInfoEntitiy$$JsonObjectMapper extends JsonMapper<RegistrationInfoEntitiy> {
  /**
   * Both nested mappers are looked up once when the class loads and reused for every call.
   */
  private static final JsonMapper<RegistrationInfoMode> COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONINFOMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationInfoMode.class);
  private static final JsonMapper<RegistrationInfoBU> COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONINFOBU__JSONOBJECTMAPPER = LoganSquare.mapperFor(RegistrationInfoBU.class);

  @Override
  public RegistrationInfoEntitiy parse(JsonParser jsonParser) throws IOException {
    RegistrationInfoEntitiy instance = new RegistrationInfoEntitiy();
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
  public void parseField(RegistrationInfoEntitiy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bu".equals(fieldName)) {
      instance.setBu(COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONINFOBU__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("m".equals(fieldName)) {
      // modes stays null unless the value is an array, so "m": null or an object value sets the
      // list to null, not to an empty list; setModes runs in both cases and replaces any earlier
      // list.
      ArrayList<RegistrationInfoMode> modes = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        modes = new ArrayList<RegistrationInfoMode>();
        // Each step lands on the first token of an element; an element that is not an object, such
        // as null, is still added, as null, because the mode mapper returns null for it, so
        // [{"k":"x"}, null] gives a two-element list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          modes.add(COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONINFOMODE__JSONOBJECTMAPPER.parse(jsonParser));
        }
      }
      instance.setModes(modes);
    }
  }

  @Override
  public void serialize(RegistrationInfoEntitiy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBu() != null) {
      jsonGenerator.writeFieldName("bu");
      COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONINFOBU__JSONOBJECTMAPPER.serialize(object.getBu(), jsonGenerator, true);
    }
    List<RegistrationInfoMode> modes = object.getModes();
    if (modes != null) {
      jsonGenerator.writeFieldName("m");
      // An empty list is still written, as "m": [].
      jsonGenerator.writeStartArray();
      for (RegistrationInfoMode mode : modes) {
        // Null entries are dropped here, so a list holding one mode and one null is written as a
        // one-element array, and parsing it back gives a list of size one.
        if (mode != null) {
          COM_POCKET52_NETWORK_ENTITY_REGISTRATION_REGISTRATIONINFOMODE__JSONOBJECTMAPPER.serialize(mode, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
