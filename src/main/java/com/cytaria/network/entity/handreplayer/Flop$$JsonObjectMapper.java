/*
 * Converts a Flop to and from JSON. A Flop combines a list of Actions, a community-cards string
 * and a nested PotAdjust object. parse walks the outer object, and parseField hands each array
 * element to the Actions mapper and the "potAdjust" value to the PotAdjust mapper. serialize does
 * the reverse and calls the nested mappers with writeStartAndEnd true, so each nested object gets
 * its own braces.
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

public final class Flop$$JsonObjectMapper extends JsonMapper<Flop> {
  /**
   * Both nested mappers are looked up once when the class loads and reused for every Flop.
   */
  private static final JsonMapper<PotAdjust> POTADJUST__JSONOBJECTMAPPER = LoganSquare.mapperFor(PotAdjust.class);
  private static final JsonMapper<Actions> ACTIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Actions.class);

  @Override
  public Flop parse(JsonParser jsonParser) throws IOException {
    Flop instance = new Flop();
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
      // After an actions array or a nested object the parser already sits on its closing token, so
      // this only skips structures under unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Flop instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // A value that is not an array sets actions to null, so a JSON null clears the list while a
      // missing key never calls setActions.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Actions> collection1 = new ArrayList<Actions>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The parser is already on the element, so the Actions mapper starts there; a JSON null
          // or any non-object element makes it return null, and that null is added to the list as
          // is.
          Actions collection1_item = ACTIONS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.setActions(collection1);
      } else {
        instance.setActions(null);
      }
    } else if ("communityCards".equals(fieldName)) {
      instance.setCommunityCards(jsonParser.getValueAsString(null));
    } else if ("potAdjust".equals(fieldName)) {
      instance.setPotAdjust(POTADJUST__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Flop object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Actions> lslistActions = object.getActions();
    if (lslistActions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (Actions lslistActions_item : lslistActions) {
        // Null entries are skipped, so a list [a, null, b] is written as [a, b] and later actions
        // move down one place when read back.
        if (lslistActions_item != null) {
          ACTIONS__JSONOBJECTMAPPER.serialize(lslistActions_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getCommunityCards() != null) {
      jsonGenerator.writeStringField("communityCards", object.getCommunityCards());
    }

    // A null potAdjust leaves out the key, so reading the output back never calls setPotAdjust.
    if (object.getPotAdjust() != null) {
      jsonGenerator.writeFieldName("potAdjust");
      POTADJUST__JSONOBJECTMAPPER.serialize(object.getPotAdjust(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
