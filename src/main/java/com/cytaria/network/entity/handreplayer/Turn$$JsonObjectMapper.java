/*
 * Converts a Turn to and from JSON: a list of actions, a communityCards string and a nested
 * potAdjust object. parse walks each field of the object and lets parseField dispatch on the key.
 * List elements go to the Actions mapper and the nested object goes to the PotAdjust mapper; both
 * mappers are cached in static fields when the class loads. serialize mirrors this and leaves out
 * any key whose value is null.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Turn$$JsonObjectMapper extends JsonMapper<Turn> {
  private static final JsonMapper<PotAdjust> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER = LoganSquare.mapperFor(PotAdjust.class);
  private static final JsonMapper<Actions> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Actions.class);

  @Override
  public Turn parse(JsonParser jsonParser) throws IOException {
    com.cytaria.network.entity.handreplayer.Turn instance = new com.cytaria.network.entity.handreplayer.Turn();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped, including all of its children if it is an array,
    // and the method returns null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards an unread nested value, for example an object under a key this mapper does not
      // know.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Turn instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // Elements are parsed in array order, so actions keep the sequence the JSON gives them. A
      // non-array value clears the list to null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<com.cytaria.network.entity.handreplayer.Actions> collection1 = new java.util.ArrayList<com.cytaria.network.entity.handreplayer.Actions>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.cytaria.network.entity.handreplayer.Actions item1 = COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setActions(collection1);
      } else {
        instance.setActions(null);
      }
    } else if ("communityCards".equals(fieldName)) {
      instance.setCommunityCards(jsonParser.getValueAsString(null));
    } else if ("potAdjust".equals(fieldName)) {
      // If potAdjust is not an object, such as JSON null, the PotAdjust mapper returns null and
      // the field is set to null.
      instance.setPotAdjust(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Turn object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<Actions> collection1 = object.getActions();
    // A null actions list leaves the key out. Null elements are skipped, so the written array can
    // be shorter than the list.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (Actions item1 : collection1) {
        if (item1 != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getCommunityCards() != null) {
      jsonGenerator.writeStringField("communityCards", object.getCommunityCards());
    }
    if (object.getPotAdjust() != null) {
      jsonGenerator.writeFieldName("potAdjust");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER.serialize(object.getPotAdjust(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
