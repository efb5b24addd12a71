/*
 * Converts a PotAdjust to and from JSON. parse reads one object key by key through parseField,
 * which builds the adjusts list with the Adjusts mapper, the moneyPots list of nullable floats,
 * and the totalPots integer. serialize writes adjusts, moneyPots and totalPots in that order. Each
 * list is handled only when it is a JSON array on input, or non-null on output.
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

public final class PotAdjust$$JsonObjectMapper extends JsonMapper<PotAdjust> {
  private static final JsonMapper<Adjusts> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ADJUSTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Adjusts.class);

  @Override
  public PotAdjust parse(JsonParser jsonParser) throws IOException {
    PotAdjust instance = new PotAdjust();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass leaves the parser on the field's value; skipChildren then jumps past an unknown
    // object or array value, so its inner keys are not read as fields of this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PotAdjust instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adjusts".equals(fieldName)) {
      ArrayList<Adjusts> adjusts = null;
      // A value that is not an array, such as null or a number, leaves adjusts null rather than
      // empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        adjusts = new ArrayList<Adjusts>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          adjusts.add(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ADJUSTS__JSONOBJECTMAPPER.parse(jsonParser));
        }
      }
      instance.setAdjusts(adjusts);
    } else if ("moneyPots".equals(fieldName)) {
      ArrayList<Float> moneyPots = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        moneyPots = new ArrayList<Float>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON nulls are kept as null entries; numbers are read as double and then narrowed, so
          // 0.1 becomes the nearest float.
          moneyPots.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null
              : Float.valueOf((float) jsonParser.getValueAsDouble()));
        }
      }
      instance.setMoneyPots(moneyPots);
    } else if ("totalPots".equals(fieldName)) {
      // A fractional value is truncated, so 2.5 is stored as 2.
      instance.setTotalPots(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(PotAdjust object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<Adjusts> adjusts = object.getAdjusts();
    if (adjusts != null) {
      jsonGenerator.writeFieldName("adjusts");
      jsonGenerator.writeStartArray();
      for (Adjusts adjust : adjusts) {
        if (adjust != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_ADJUSTS__JSONOBJECTMAPPER.serialize(adjust, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Float> moneyPots = object.getMoneyPots();
    if (moneyPots != null) {
      jsonGenerator.writeFieldName("moneyPots");
      jsonGenerator.writeStartArray();
      for (Float moneyPot : moneyPots) {
        // Null entries are dropped, so a parsed [1.5, null] is written back as [1.5].
        if (moneyPot != null) {
          jsonGenerator.writeNumber(moneyPot.floatValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    // totalPots is written unconditionally, even when the key was absent on parse.
    jsonGenerator.writeNumberField("totalPots", object.getTotalPots());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
