/*
 * Converts an Init to and from JSON with the Jackson streaming API. parse walks one object and
 * hands each key to parseField, which calls the matching setter and delegates the nested config
 * object and each seats element to the Config and Seat mappers. serialize writes the same three
 * keys back and nests those mappers' output. The parser must be positioned before or on the
 * object's opening brace when parse is called.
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

public final class Init$$JsonObjectMapper extends JsonMapper<Init> {
  /**
   * Mappers for the nested types are looked up once, when this class loads, and every call shares
   * them.
   */
  private static final JsonMapper<Config> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(Config.class);
  private static final JsonMapper<Seat> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SEAT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Seat.class);

  @Override
  public Init parse(JsonParser jsonParser) throws IOException {
    Init instance = new Init();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null, is skipped and yields null; inside the seats
    // array this adds a null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unrecognised key when it is an object or array. For known keys the
      // nested parse has already stopped on the closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Init instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      instance.setConfig(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_CONFIG__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("dealerPosition".equals(fieldName)) {
      instance.setDealerPosition(jsonParser.getValueAsInt());
    } else if ("seats".equals(fieldName)) {
      ArrayList<Seat> seats = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        seats = new ArrayList<Seat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          seats.add(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SEAT__JSONOBJECTMAPPER.parse(jsonParser));
        }
      }
      instance.setSeats(seats);
    }
  }

  @Override
  public void serialize(Init object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getConfig() != null) {
      jsonGenerator.writeFieldName("config");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_CONFIG__JSONOBJECTMAPPER.serialize(object.getConfig(), jsonGenerator, true);
    }

    // dealerPosition is written every time, so an input without the key, which leaves 0, is
    // written back out as 0.
    jsonGenerator.writeNumberField("dealerPosition", object.getDealerPosition());
    List<Seat> seats = object.getSeats();
    if (seats != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (Seat seat : seats) {
        if (seat != null) {
          COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SEAT__JSONOBJECTMAPPER.serialize(seat, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
