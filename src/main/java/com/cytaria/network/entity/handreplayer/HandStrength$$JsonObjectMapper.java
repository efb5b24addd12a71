/*
 * Reads and writes a hand-strength object: the strings cards and strength, plus integer arrays
 * under community, hole and rit_community. parse iterates the object's keys and parseField calls
 * the matching setter, ignoring unknown keys. serialize writes each non-null field back under the
 * same key. The three arrays use identical copy loops, so a change to how one list is handled
 * applies to all three.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HandStrength$$JsonObjectMapper extends JsonMapper<HandStrength> {
  @Override
  public HandStrength parse(JsonParser jsonParser) throws IOException {
    HandStrength instance = new HandStrength();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value returns null rather than an empty HandStrength.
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
  public void parseField(HandStrength instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      instance.setCards(jsonParser.getValueAsString(null));
    } else if ("community".equals(fieldName)) {
      List<Integer> list;
      // A non-array value, including JSON null, sets the list to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries so the other elements keep their
          // positions. Every other element goes through getValueAsInt, which gives 0 for a value
          // it cannot convert.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            list.add(null);
          } else {
            list.add(Integer.valueOf(jsonParser.getValueAsInt()));
          }
        }
      } else {
        list = null;
      }
      instance.setCommunity(list);
    } else if ("hole".equals(fieldName)) {
      List<Integer> list;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            list.add(null);
          } else {
            list.add(Integer.valueOf(jsonParser.getValueAsInt()));
          }
        }
      } else {
        list = null;
      }
      instance.setHole(list);
    } else if ("rit_community".equals(fieldName)) {
      List<Integer> list;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            list.add(null);
          } else {
            list.add(Integer.valueOf(jsonParser.getValueAsInt()));
          }
        }
      } else {
        list = null;
      }
      instance.setRitCommunity(list);
    } else if ("strength".equals(fieldName)) {
      instance.setStrength(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HandStrength object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCards() != null) {
      jsonGenerator.writeStringField("cards", object.getCards());
    }
    // Null entries are dropped on write, so positions shift: a community list [10, null, 22]
    // parsed from JSON is written back as [10, 22].
    List<Integer> objectcommunity = object.getCommunity();
    if (objectcommunity != null) {
      jsonGenerator.writeFieldName("community");
      jsonGenerator.writeStartArray();
      for (Integer communityItem : objectcommunity) {
        if (communityItem != null) {
          jsonGenerator.writeNumber(communityItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The hole and rit_community arrays below follow the same rule: a null list is omitted and
    // null entries are skipped.
    List<Integer> objecthole = object.getHole();
    if (objecthole != null) {
      jsonGenerator.writeFieldName("hole");
      jsonGenerator.writeStartArray();
      for (Integer holeItem : objecthole) {
        if (holeItem != null) {
          jsonGenerator.writeNumber(holeItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Integer> objectritCommunity = object.getRitCommunity();
    if (objectritCommunity != null) {
      jsonGenerator.writeFieldName("rit_community");
      jsonGenerator.writeStartArray();
      for (Integer ritCommunityItem : objectritCommunity) {
        if (ritCommunityItem != null) {
          jsonGenerator.writeNumber(ritCommunityItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // strength, like cards, is omitted when null, so after a round trip it is still null.
    if (object.getStrength() != null) {
      jsonGenerator.writeStringField("strength", object.getStrength());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
