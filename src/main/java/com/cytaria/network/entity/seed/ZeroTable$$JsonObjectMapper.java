/*
 * Maps a ZeroTable JSON object to and from its Java form, with board data, current user, event
 * name, a list of seat entries and a Seed. The nested objects are handled by LoganSquare mappers
 * fetched once into static fields. parse runs the same field loop as the other mappers and passes
 * each value to parseField. parseField delegates nested objects and builds the seat list element
 * by element. serialize leaves out every null member and skips null entries inside the seat list.
 */
package com.cytaria.network.entity.seed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ZeroTable$$JsonObjectMapper extends JsonMapper<ZeroTable> {
  /**
   * Each nested type has one shared mapper, used by both parseField and serialize, so nested
   * objects are read and written in the same format.
   */
  private static final JsonMapper<Seed> COM_POCKET52_NETWORK_ENTITY_SEED_SEED__JSONOBJECTMAPPER = LoganSquare.mapperFor(Seed.class);
  private static final JsonMapper<BoardData> COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BoardData.class);
  private static final JsonMapper<CurrentUser> COM_POCKET52_NETWORK_ENTITY_SEED_CURRENTUSER__JSONOBJECTMAPPER = LoganSquare.mapperFor(CurrentUser.class);
  private static final JsonMapper<SeatsData> COM_POCKET52_NETWORK_ENTITY_SEED_SEATSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SeatsData.class);

  @Override
  public ZeroTable parse(JsonParser jsonParser) throws IOException {
    ZeroTable object = new ZeroTable();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ZeroTable object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("boardData".equals(fieldName)) {
      object.setBoardData(COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("currentUser".equals(fieldName)) {
      object.setCurrentUser(COM_POCKET52_NETWORK_ENTITY_SEED_CURRENTUSER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("event".equals(fieldName)) {
      object.setEvent(jsonParser.getValueAsString(null));
    } else if ("seatsData".equals(fieldName)) {
      // Only a real JSON array builds a list. Any other value, including JSON null, sets seatsData
      // to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<SeatsData> seatsDataList = new ArrayList<SeatsData>();
        // nextToken moves onto each element in turn. An object element is consumed up to its
        // END_OBJECT by the SeatsData mapper. A null or scalar element makes that mapper return
        // null, which is still added, so [{...}, null] gives a list of two with the second entry
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SeatsData seatsDataItem = COM_POCKET52_NETWORK_ENTITY_SEED_SEATSDATA__JSONOBJECTMAPPER.parse(jsonParser);
          seatsDataList.add(seatsDataItem);
        }
        object.setSeatsData(seatsDataList);
      } else {
        // The cast picks the List overload of setSeatsData for the null literal.
        object.setSeatsData((List<SeatsData>) null);
      }
    } else if ("seed".equals(fieldName)) {
      object.setSeed(COM_POCKET52_NETWORK_ENTITY_SEED_SEED__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ZeroTable object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBoardData() != null) {
      jsonGenerator.writeFieldName("boardData");
      COM_POCKET52_NETWORK_ENTITY_SEED_BOARDDATA__JSONOBJECTMAPPER.serialize(object.getBoardData(), jsonGenerator, true);
    }
    if (object.getCurrentUser() != null) {
      jsonGenerator.writeFieldName("currentUser");
      COM_POCKET52_NETWORK_ENTITY_SEED_CURRENTUSER__JSONOBJECTMAPPER.serialize(object.getCurrentUser(), jsonGenerator, true);
    }
    if (object.getEvent() != null) {
      jsonGenerator.writeStringField("event", object.getEvent());
    }
    
    java.util.List<SeatsData> seatsDataList = object.getSeatsData();
    // An empty list writes "seatsData":[], while a null list omits the key entirely.
    if (seatsDataList != null) {
      jsonGenerator.writeFieldName("seatsData");
      jsonGenerator.writeStartArray();
      
      for (SeatsData seatsDataItem : seatsDataList) {
        // Null entries are dropped, so a list [a, null, b] is written as [a, b]. A round trip can
        // therefore shorten the list and shift the positions of later seats.
        if (seatsDataItem != null) {
          COM_POCKET52_NETWORK_ENTITY_SEED_SEATSDATA__JSONOBJECTMAPPER.serialize(seatsDataItem, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    if (object.getSeed() != null) {
      jsonGenerator.writeFieldName("seed");
      // The Seed is written through the same mapper that parseField uses to read it, wrapped in
      // its own braces.
      COM_POCKET52_NETWORK_ENTITY_SEED_SEED__JSONOBJECTMAPPER.serialize(object.getSeed(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
