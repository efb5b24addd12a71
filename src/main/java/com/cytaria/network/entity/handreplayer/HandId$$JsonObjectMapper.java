/*
 * Reads and writes one hand summary object with the keys cards, handID, pot, time and winners,
 * each mapped to a HandId setter or getter. parse loops over the object's keys and lets parseField
 * choose the setter by exact name, ignoring any other key. serialize writes the keys back, leaving
 * out null strings and a null winners list but always writing pot and time.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HandId$$JsonObjectMapper extends JsonMapper<HandId> {
  @Override
  public HandId parse(JsonParser jsonParser) throws IOException {
    HandId instance = new HandId();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here lets an enclosing array loop, such as the one in the HandIDs mapper, add
    // null for a JSON null element.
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
  public void parseField(HandId instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      // With a null default, getValueAsString turns a JSON null value into a null field.
      instance.setCards(jsonParser.getValueAsString(null));
    } else if ("handID".equals(fieldName)) {
      instance.setHandID(jsonParser.getValueAsString(null));
    } else if ("pot".equals(fieldName)) {
      // getValueAsInt and getValueAsLong fall back to 0 for a JSON null or a value they cannot
      // convert, so such a pot or time is stored as 0.
      instance.setPot(jsonParser.getValueAsInt());
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsLong());
    } else if ("winners".equals(fieldName)) {
      ArrayList<String> list;
      // A non-array winners value, including JSON null, passes null to setWinners.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is stored as null but dropped by serialize, so ["a", null] is written
          // back as ["a"].
          list.add(jsonParser.getValueAsString(null));
        }
      } else {
        list = null;
      }
      instance.setWinners(list);
    }
  }

  @Override
  public void serialize(HandId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCards() != null) {
      jsonGenerator.writeStringField("cards", object.getCards());
    }
    if (object.getHandID() != null) {
      jsonGenerator.writeStringField("handID", object.getHandID());
    }
    // Written unconditionally, so a zero pot or time still appears in the output.
    jsonGenerator.writeNumberField("pot", object.getPot());
    jsonGenerator.writeNumberField("time", object.getTime());
    List<String> objectwinners = object.getWinners();
    if (objectwinners != null) {
      jsonGenerator.writeFieldName("winners");
      jsonGenerator.writeStartArray();
      for (String winnersItem : objectwinners) {
        if (winnersItem != null) {
          jsonGenerator.writeString(winnersItem);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
