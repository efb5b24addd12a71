/*
 * Maps one replayed hand to and from HandIdInfo: a JSON object with a hand id, a timestamp and one
 * nested object per stage. parse walks the keys and parseField sends each nested value to the
 * mapper for its type. Those mappers are held in static fields resolved once at class load.
 * Because parseField matches by name, keys may arrive in any order. serialize writes every
 * non-null field under the same key, in alphabetical key order, and tells each nested mapper to
 * write its own braces.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HandIdInfo$$JsonObjectMapper extends JsonMapper<HandIdInfo> {
  /**
   * This Flop mapper serves four keys, flop, ritFlop, ritTurn and ritRiver, so all four are read
   * and written with Flop's JSON shape.
   */
  private static final JsonMapper<Flop> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER = LoganSquare.mapperFor(Flop.class);

  private static final JsonMapper<River> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_RIVER__JSONOBJECTMAPPER = LoganSquare.mapperFor(River.class);

  private static final JsonMapper<Init> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_INIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Init.class);

  private static final JsonMapper<PreFlop> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_PREFLOP__JSONOBJECTMAPPER = LoganSquare.mapperFor(PreFlop.class);

  private static final JsonMapper<Showdown> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SHOWDOWN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Showdown.class);

  private static final JsonMapper<Turn> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_TURN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Turn.class);

  @Override
  public HandIdInfo parse(JsonParser jsonParser) throws IOException {
    HandIdInfo instance = new HandIdInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value returns null instead of an empty HandIdInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key parseField ignores, this skips the whole object or array value so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HandIdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("flop".equals(fieldName)) {
      // Each stage setter receives whatever the stage mapper returns, null included.
      instance.setFlop(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("handID".equals(fieldName)) {
      instance.setHandID(jsonParser.getValueAsString(null));
    } else if ("init".equals(fieldName)) {
      instance.setInit(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_INIT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("preFlop".equals(fieldName)) {
      instance.setPreFlop(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_PREFLOP__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ritFlop".equals(fieldName)) {
      instance.setRitFlop(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ritRiver".equals(fieldName)) {
      instance.setRitRiver(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ritTurn".equals(fieldName)) {
      instance.setRitTurn(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("river".equals(fieldName)) {
      instance.setRiver(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_RIVER__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("showdown".equals(fieldName)) {
      instance.setShowdown(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SHOWDOWN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("timeStamp".equals(fieldName)) {
      // getValueAsLong turns a JSON null or non-numeric timeStamp into 0.
      instance.setTimeStamp(jsonParser.getValueAsLong());
    } else if ("turn".equals(fieldName)) {
      instance.setTurn(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_TURN__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(HandIdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller merge these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each nested field is written as its key followed by a complete object, with the true flag
    // making the nested mapper emit the braces. A null field is left out entirely, so parsing the
    // output leaves it null.
    if (object.getFlop() != null) {
      jsonGenerator.writeFieldName("flop");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.serialize(object.getFlop(), jsonGenerator, true);
    }
    if (object.getHandID() != null) {
      jsonGenerator.writeStringField("handID", object.getHandID());
    }
    if (object.getInit() != null) {
      jsonGenerator.writeFieldName("init");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_INIT__JSONOBJECTMAPPER.serialize(object.getInit(), jsonGenerator, true);
    }
    if (object.getPreFlop() != null) {
      jsonGenerator.writeFieldName("preFlop");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_PREFLOP__JSONOBJECTMAPPER.serialize(object.getPreFlop(), jsonGenerator, true);
    }
    if (object.getRitFlop() != null) {
      jsonGenerator.writeFieldName("ritFlop");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.serialize(object.getRitFlop(), jsonGenerator, true);
    }
    if (object.getRitRiver() != null) {
      jsonGenerator.writeFieldName("ritRiver");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.serialize(object.getRitRiver(), jsonGenerator, true);
    }
    if (object.getRitTurn() != null) {
      jsonGenerator.writeFieldName("ritTurn");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_FLOP__JSONOBJECTMAPPER.serialize(object.getRitTurn(), jsonGenerator, true);
    }
    if (object.getRiver() != null) {
      jsonGenerator.writeFieldName("river");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_RIVER__JSONOBJECTMAPPER.serialize(object.getRiver(), jsonGenerator, true);
    }
    if (object.getShowdown() != null) {
      jsonGenerator.writeFieldName("showdown");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_SHOWDOWN__JSONOBJECTMAPPER.serialize(object.getShowdown(), jsonGenerator, true);
    }
    // timeStamp has no null case and is always written, even as 0.
    jsonGenerator.writeNumberField("timeStamp", object.getTimeStamp());
    if (object.getTurn() != null) {
      jsonGenerator.writeFieldName("turn");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_TURN__JSONOBJECTMAPPER.serialize(object.getTurn(), jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
