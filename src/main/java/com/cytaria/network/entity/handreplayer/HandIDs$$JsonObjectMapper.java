/*
 * Converts a JSON object whose "d" key holds an array of hand objects to and from HandIDs. parse
 * walks the object's keys and hands each one to parseField, which fills only handIds and passes
 * each array element to the HandId mapper. serialize writes the same "d" array back, dropping null
 * entries.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HandIDs$$JsonObjectMapper extends JsonMapper<HandIDs> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<HandId> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDID__JSONOBJECTMAPPER = LoganSquare.mapperFor(HandId.class);

  @Override
  public HandIDs parse(JsonParser jsonParser) throws IOException {
    HandIDs instance = new HandIDs();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar returns null rather than an empty HandIDs. skipChildren steps
    // past an array so the caller's parser stays balanced.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key parseField ignores, this skips the whole object or array value. After a consumed
      // "d" array the parser sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HandIDs instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("d".equals(fieldName)) {
      ArrayList<HandId> hands;
      // Any non-array value, including null, sets handIds to null. A JSON null element comes back
      // from the HandId mapper as null and is kept in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        hands = new ArrayList<HandId>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          hands.add(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDID__JSONOBJECTMAPPER.parse(jsonParser));
        }
      } else {
        hands = null;
      }
      instance.handIds = hands;
    }
  }

  @Override
  public void serialize(HandIDs object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HandId> objecthandIds = object.handIds;
    if (objecthandIds != null) {
      jsonGenerator.writeFieldName("d");
      jsonGenerator.writeStartArray();
      for (HandId handIdsItem : objecthandIds) {
        if (handIdsItem != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDID__JSONOBJECTMAPPER.serialize(handIdsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
