/*
 * Reads and writes a River as JSON. parse consumes one object and passes each key, with the parser
 * on its value, to parseField, which sets actions through the Actions mapper, communityCards as a
 * string and potAdjust through the PotAdjust mapper. serialize emits actions, communityCards and
 * potAdjust in that order and omits any that is null. Unknown keys are skipped on input and never
 * produced on output.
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

public final class River$$JsonObjectMapper extends JsonMapper<River> {
  /**
   * Looked up once at class load and shared across calls, as is the Actions mapper below.
   */
  private static final JsonMapper<PotAdjust> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER = LoganSquare.mapperFor(PotAdjust.class);
  private static final JsonMapper<Actions> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Actions.class);

  @Override
  public River parse(JsonParser jsonParser) throws IOException {
    River instance = new River();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or scalar here is skipped, and null is returned rather than an empty River.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an unknown key holding an object would have its inner keys read as
      // River fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(River instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      ArrayList<Actions> actions = null;
      // An actions value that is not an array leaves the list null, while an empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        actions = new ArrayList<Actions>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          actions.add(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER.parse(jsonParser));
        }
      }
      instance.setActions(actions);
    } else if ("communityCards".equals(fieldName)) {
      instance.setCommunityCards(jsonParser.getValueAsString(null));
    } else if ("potAdjust".equals(fieldName)) {
      // A non-object potAdjust value yields null from the nested parse.
      instance.setPotAdjust(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POTADJUST__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(River object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Actions> actions = object.getActions();
    if (actions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (Actions action : actions) {
        if (action != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ACTIONS__JSONOBJECTMAPPER.serialize(action, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // communityCards is left out when null, so a parsed null becomes an absent key.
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
