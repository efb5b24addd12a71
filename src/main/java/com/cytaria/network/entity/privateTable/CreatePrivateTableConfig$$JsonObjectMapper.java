/*
 * Converts a CreatePrivateTableConfig to and from JSON using three array keys. cf holds
 * PokerPTableConfig objects, pt holds PokerType objects and se holds integer seat ids. parse walks
 * one object's fields and parseField builds a fresh ArrayList for each key it finds. It sends
 * object elements to the two element mappers, which are looked up once into static fields, and
 * reads seat ids inline. serialize writes cf, pt and se in that order, leaves out null lists and
 * skips null elements.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class CreatePrivateTableConfig$$JsonObjectMapper extends JsonMapper<CreatePrivateTableConfig> {
  private static final JsonMapper<PokerPTableConfig> COM_POCKET52_NETWORK_ENTITY_PRIVATETABLE_POKERPTABLECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PokerPTableConfig.class);
  private static final JsonMapper<PokerType> COM_POCKET52_NETWORK_ENTITY_PRIVATETABLE_POKERTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PokerType.class);

  @Override
  public CreatePrivateTableConfig parse(JsonParser jsonParser) throws IOException {
    com.cytaria.network.entity.privateTable.CreatePrivateTableConfig instance = new com.cytaria.network.entity.privateTable.CreatePrivateTableConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, for example JSON null, returns null, and its children are
    // skipped.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array is skipped here, so the next loop step
      // lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreatePrivateTableConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cf".equals(fieldName)) {
      // An element that is not an object parses to null and is kept in the list. A cf value that
      // is not an array sets tableConfigs to null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<com.cytaria.network.entity.privateTable.PokerPTableConfig> collection1 = new java.util.ArrayList<com.cytaria.network.entity.privateTable.PokerPTableConfig>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.cytaria.network.entity.privateTable.PokerPTableConfig item1 = COM_POCKET52_NETWORK_ENTITY_PRIVATETABLE_POKERPTABLECONFIG__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setTableConfigs(collection1);
      } else {
        instance.setTableConfigs(null);
      }
    } else if ("pt".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<com.cytaria.network.entity.privateTable.PokerType> collection1 = new java.util.ArrayList<com.cytaria.network.entity.privateTable.PokerType>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.cytaria.network.entity.privateTable.PokerType item1 = COM_POCKET52_NETWORK_ENTITY_PRIVATETABLE_POKERTYPE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setPokerTypes(collection1);
      } else {
        instance.setPokerTypes(null);
      }
    } else if ("se".equals(fieldName)) {
      // Seat ids are read as boxed Integers so that null elements can be kept.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<Integer> collection1 = new java.util.ArrayList<Integer>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Integer item1;
          // A JSON null element becomes a null entry. For example, [1, null, 3] parses to a list
          // of 1, null and 3.
          if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
            item1 = null;
          } else {
            // A string or other scalar that cannot be converted to an int reads as 0.
            item1 = jsonParser.getValueAsInt();
          }
          collection1.add(item1);
        }
        instance.setSeatIds(collection1);
      } else {
        instance.setSeatIds(null);
      }
    }
  }

  @Override
  public void serialize(CreatePrivateTableConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller owns the enclosing braces and can nest these fields in its own
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<PokerPTableConfig> collection1 = object.getTableConfigs();
    // An empty list writes "cf": [], while a null list writes no key at all.
    if (collection1 != null) {
      jsonGenerator.writeFieldName("cf");
      jsonGenerator.writeStartArray();
      for (PokerPTableConfig item1 : collection1) {
        if (item1 != null) {
          COM_POCKET52_NETWORK_ENTITY_PRIVATETABLE_POKERPTABLECONFIG__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<PokerType> collection2 = object.getPokerTypes();
    if (collection2 != null) {
      jsonGenerator.writeFieldName("pt");
      jsonGenerator.writeStartArray();
      for (PokerType item2 : collection2) {
        if (item2 != null) {
          COM_POCKET52_NETWORK_ENTITY_PRIVATETABLE_POKERTYPE__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<Integer> collection3 = object.getSeatIds();
    if (collection3 != null) {
      jsonGenerator.writeFieldName("se");
      jsonGenerator.writeStartArray();
      for (Integer item1 : collection3) {
        // Null seat ids are dropped, so the parsed list 1, null, 3 writes back as [1,3].
        if (item1 != null) {
          jsonGenerator.writeNumber(item1.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
