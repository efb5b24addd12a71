/*
 * Reads and writes AssignDealer JSON: a nested boardData object, a dealHoleCards boolean and a
 * seats array whose elements go through the SeatsData mapper. parse steps through the object's
 * keys and dispatches each one in parseField. serialize writes the same keys, always including the
 * boolean.
 */
package com.cytaria.network.entity.growth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.cytaria.network.entity.seed.BoardData;
import com.cytaria.network.entity.seed.SeatsData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AssignDealer$$JsonObjectMapper extends JsonMapper<AssignDealer> {
  private static final JsonMapper<BoardData> COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BoardData.class);
  private static final JsonMapper<SeatsData> COM_POCKET52_NETWORK_ENTITY_SEED_SEATSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SeatsData.class);

  @Override
  public AssignDealer parse(JsonParser jsonParser) throws IOException {
    AssignDealer instance = new AssignDealer();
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
      // Nested parses end on their closing token, so this skip only matters for unknown keys
      // holding an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AssignDealer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("boardData".equals(fieldName)) {
      instance.setBoardData(COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("dealHoleCards".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null or text it cannot read as a boolean; an
      // integer is true when nonzero, so 1 gives true and 0 gives false.
      instance.setDealHoleCards(jsonParser.getValueAsBoolean());
    } else if ("seats".equals(fieldName)) {
      // A non-array seats value sets seats to null; an array of non-objects yields a list of null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SeatsData> value = new ArrayList<SeatsData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SeatsData item = COM_POCKET52_NETWORK_ENTITY_SEED_SEATSDATA__JSONOBJECTMAPPER.parse(jsonParser);
          value.add(item);
        }
        instance.setSeats(value);
      } else {
        instance.setSeats((List<SeatsData>)null);
      }
    }
  }

  @Override
  public void serialize(AssignDealer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBoardData() != null) {
      jsonGenerator.writeFieldName("boardData");
      COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER.serialize(object.getBoardData(), jsonGenerator, true);
    }
    // The primitive boolean is always written, even when false, unlike the fields guarded by null
    // checks.
    jsonGenerator.writeBooleanField("dealHoleCards", object.getDealHoleCards());
    List<SeatsData> lslist = object.getSeats();
    if (lslist != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (SeatsData lslistItem : lslist) {
        // Null seat entries are skipped, so the written array can be shorter than the list.
        if (lslistItem != null) {
          COM_POCKET52_NETWORK_ENTITY_SEED_SEATSDATA__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
