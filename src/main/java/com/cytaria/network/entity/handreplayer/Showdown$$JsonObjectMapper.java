/*
 * Converts a Showdown to and from JSON with Jackson's streaming parser and generator, following
 * LoganSquare's JsonMapper contract. parse moves onto an object and walks its fields, passing each
 * value to parseField. parseField fills the contenders and pots lists by handing every element to
 * the ShowdownContenders or Pot mapper. serialize writes the same two keys back through those
 * mappers. Both element mappers are looked up once, when the class loads, and all calls share
 * them.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Showdown$$JsonObjectMapper extends JsonMapper<Showdown> {
  private static final JsonMapper<Pot> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Pot.class);
  private static final JsonMapper<ShowdownContenders> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SHOWDOWNCONTENDERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowdownContenders.class);

  @Override
  public Showdown parse(JsonParser jsonParser) throws IOException {
    com.cytaria.network.entity.handreplayer.Showdown instance = new com.cytaria.network.entity.handreplayer.Showdown();
    // A fresh parser has no current token, so it is advanced once. A caller already standing on
    // START_OBJECT, as the list loops in other mappers are, keeps its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null instead of an empty Showdown.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a value that parseField left unread, such as an unknown key holding an object or
      // array. After a list has been read, the parser sits on END_ARRAY, so this call does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Showdown instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contenders".equals(fieldName)) {
      // A non-array value, such as null, sets the list to null. An element that is not an object
      // comes back null from the element mapper and is kept as a null entry.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<com.cytaria.network.entity.handreplayer.ShowdownContenders> collection1 = new java.util.ArrayList<com.cytaria.network.entity.handreplayer.ShowdownContenders>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ShowdownContenders item1 = COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SHOWDOWNCONTENDERS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setContenders(collection1);
      } else {
        instance.setContenders(null);
      }
    } else if ("pots".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<Pot> collection1 = new java.util.ArrayList<com.cytaria.network.entity.handreplayer.Pot>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Pot item1 = COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPots(collection1);
      } else {
        instance.setPots(null);
      }
    }
  }

  @Override
  public void serialize(Showdown object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<ShowdownContenders> collection1 = object.getContenders();
    // A null list leaves the key out, while an empty list writes "contenders": []. Null entries
    // are dropped, so a list [a, null, b] is written with two elements.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("contenders");
      jsonGenerator.writeStartArray();
      for (ShowdownContenders item1 : collection1) {
        if (item1 != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SHOWDOWNCONTENDERS__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<Pot> collection2 = object.getPots();
    if (collection2 != null) {
      jsonGenerator.writeFieldName("pots");
      jsonGenerator.writeStartArray();
      for (Pot item2 : collection2) {
        if (item2 != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_POT__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
