/*
 * Converts a PreFlop to and from JSON. parse walks one object, and parseField fills the actions
 * list through the Actions mapper, the communityCards string, and the potAdjust object through the
 * PotAdjust mapper. serialize writes those three keys back in the same order, each only when
 * non-null, and nests the two mappers' output with its own braces. parse expects the parser before
 * or on the object's opening brace.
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

public final class PreFlop$$JsonObjectMapper extends JsonMapper<PreFlop> {
  /**
   * Nested mappers are fetched once when the class loads and reused for every call.
   */
  private static final JsonMapper<PotAdjust> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER = LoganSquare.mapperFor(PotAdjust.class);
  private static final JsonMapper<Actions> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Actions.class);

  @Override
  public PreFlop parse(JsonParser jsonParser) throws IOException {
    PreFlop instance = new PreFlop();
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
      // Steps over the nested content of an unknown key. Known nested values were already consumed
      // up to their closing token, so this has no effect for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PreFlop instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      ArrayList<Actions> actions = null;
      // If actions is not an array, for example null, the list stays null. An element that is not
      // an object is added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        actions = new ArrayList<Actions>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          actions.add(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER.parse(jsonParser));
        }
      }
      instance.setActions(actions);
    } else if ("communityCards".equals(fieldName)) {
      // A number here becomes its text, while null or a nested value gives null.
      instance.setCommunityCards(jsonParser.getValueAsString(null));
    } else if ("potAdjust".equals(fieldName)) {
      instance.setPotAdjust(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(PreFlop object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Actions> actions = object.getActions();
    if (actions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (Actions action : actions) {
        // Null elements, including those parsed from non-object entries, are left out of the
        // output array.
        if (action != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER.serialize(action, jsonGenerator, true);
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
