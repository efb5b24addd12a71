/*
 * Converts AdjustPots between JSON and objects. It handles a nested boardData object, an event
 * string and a seats array, and delegates each nested object to the BoardData and PotSeat mappers
 * obtained from LoganSquare. parse loops over keys and calls parseField for each one; serialize
 * writes the fields back and leaves out null ones.
 */
package com.cytaria.network.entity.growth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.cytaria.network.entity.seed.BoardData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AdjustPots$$JsonObjectMapper extends JsonMapper<AdjustPots> {
  /**
   * Looked up once when the class loads and reused for every nested value.
   */
  private static final JsonMapper<PotSeat> COM_POCKET52_NETWORK_ENTITY_GROWTH_POTSEAT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PotSeat.class);
  private static final JsonMapper<BoardData> COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BoardData.class);

  @Override
  public AdjustPots parse(JsonParser jsonParser) throws IOException {
    AdjustPots instance = new AdjustPots();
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
      // After a nested mapper returns, the parser sits on that object's END_OBJECT, so
      // skipChildren does nothing there.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AdjustPots instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("boardData".equals(fieldName)) {
      instance.setBoardData(COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("event".equals(fieldName)) {
      instance.setEvent(jsonParser.getValueAsString(null));
    } else if ("seats".equals(fieldName)) {
      // A seats value that is not an array, JSON null included, sets seats to null rather than to
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PotSeat> value = new ArrayList<PotSeat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element parses to null and is still added, so [{...}, null] yields a list
          // of two whose second entry is null.
          PotSeat item = COM_POCKET52_NETWORK_ENTITY_GROWTH_POTSEAT__JSONOBJECTMAPPER.parse(jsonParser);
          value.add(item);
        }
        instance.setSeats(value);
      } else {
        instance.setSeats((List<PotSeat>)null);
      }
    }
  }

  @Override
  public void serialize(AdjustPots object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBoardData() != null) {
      jsonGenerator.writeFieldName("boardData");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER.serialize(object.getBoardData(), jsonGenerator, true);
    }
    if (object.getEvent() != null) {
      jsonGenerator.writeStringField("event", object.getEvent());
    }
    List<PotSeat> lslist = object.getSeats();
    if (lslist != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (PotSeat lslistItem : lslist) {
        // Null entries are dropped on output, so a list of [a, null, b] is written as a
        // two-element array.
        if (lslistItem != null) {
          COM_POCKET52_NETWORK_ENTITY_GROWTH_POTSEAT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
