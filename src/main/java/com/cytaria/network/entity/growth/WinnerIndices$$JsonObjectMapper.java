/*
 * Maps WinnerIndices to and from a JSON object holding up to three integer arrays, under the keys
 * "community", "hole" and "ritCommunity". parse steps through the object's keys, and parseField
 * reads each known array one element at a time into a new ArrayList. parseField sets the field to
 * null when the value is not an array. serialize writes each non-null list back as a JSON array.
 * All three branches in each method follow the same pattern and differ only in key and accessor.
 */
package com.cytaria.network.entity.growth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WinnerIndices$$JsonObjectMapper extends JsonMapper<WinnerIndices> {
  @Override
  public WinnerIndices parse(JsonParser jsonParser) throws IOException {
    WinnerIndices instance = new WinnerIndices();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null; an object or array in that place is skipped whole
    // so the caller stays lined up with the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over object or array values of unknown keys; after a known array the parser already
      // sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WinnerIndices instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("community".equals(fieldName)) {
      // Only an array fills the list; a null, a number or an object sets the field to null, and
      // for an object the caller's skipChildren then passes over its contents.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is kept as a null entry, so [4, null, 7] parses to a three-item
          // list; other elements go through getValueAsInt, which turns "5" into 5 and text it
          // cannot read as a number into 0.
          Integer collection1_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : ((Integer) jsonParser.getValueAsInt());
          collection1.add(collection1_item);
        }
        instance.setCommunity(collection1);
      } else {
        instance.setCommunity(null);
      }
    } else if ("hole".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : ((Integer) jsonParser.getValueAsInt());
          collection1.add(collection1_item);
        }
        instance.setHole(collection1);
      } else {
        instance.setHole(null);
      }
    } else if ("ritCommunity".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer collection1_item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : ((Integer) jsonParser.getValueAsInt());
          collection1.add(collection1_item);
        }
        instance.setRitCommunity(collection1);
      } else {
        instance.setRitCommunity(null);
      }
    }
  }

  @Override
  public void serialize(WinnerIndices object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Integer> lslistCommunity = object.getCommunity();
    // A null list leaves the key out, while an empty list writes "community": []; on the next
    // parse the missing key never calls setCommunity, but [] sets an empty list.
    if (lslistCommunity != null) {
      jsonGenerator.writeFieldName("community");
      jsonGenerator.writeStartArray();
      for (Integer lslistCommunity_item : lslistCommunity) {
        // Null entries are dropped, not written, so [4, null, 7] serializes as [4, 7] and every
        // position after the null moves down by one when it is read back.
        if (lslistCommunity_item != null) {
          jsonGenerator.writeNumber(lslistCommunity_item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Integer> lslistHole = object.getHole();
    if (lslistHole != null) {
      jsonGenerator.writeFieldName("hole");
      jsonGenerator.writeStartArray();
      for (Integer lslistHole_item : lslistHole) {
        if (lslistHole_item != null) {
          jsonGenerator.writeNumber(lslistHole_item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Integer> lslistRitCommunity = object.getRitCommunity();
    if (lslistRitCommunity != null) {
      jsonGenerator.writeFieldName("ritCommunity");
      jsonGenerator.writeStartArray();
      for (Integer lslistRitCommunity_item : lslistRitCommunity) {
        if (lslistRitCommunity_item != null) {
          jsonGenerator.writeNumber(lslistRitCommunity_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
