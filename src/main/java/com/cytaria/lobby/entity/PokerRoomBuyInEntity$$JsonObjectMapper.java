/*
 * Converts PokerRoomBuyInEntity to and from JSON, including a nested "kv" object that the
 * PokerRoomBuyInEntityKV mapper handles. parse moves onto the opening brace. For each key it
 * advances to the value, lets parseField store it through the entity's setters, and calls
 * skipChildren to pass over any value left unread. serialize writes every numeric field and the
 * non-null reference fields, with braces only when writeStartAndEnd is true.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PokerRoomBuyInEntity$$JsonObjectMapper extends JsonMapper<PokerRoomBuyInEntity> {
  /**
   * Looked up once when the class loads and reused for every nested kv value.
   */
  private static final JsonMapper<PokerRoomBuyInEntityKV> KV = LoganSquare.mapperFor(com.cytaria.lobby.entity.PokerRoomBuyInEntityKV.class);

  @Override
  public PokerRoomBuyInEntity parse(JsonParser jsonParser) throws IOException {
    PokerRoomBuyInEntity instance = new PokerRoomBuyInEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After KV.parse the parser already sits on the nested END_OBJECT, so this call does
      // nothing. For an unknown nested value it consumes the whole subtree.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PokerRoomBuyInEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("antiBankingTime".equals(fieldName)) {
      instance.setAntiBankingTime(jsonParser.getValueAsInt());
    } else if ("balance".equals(fieldName)) {
      instance.setBalance(jsonParser.getValueAsLong());
    } else if ("kv".equals(fieldName)) {
      // If kv is JSON null or not an object, KV.parse returns null and kv is set to null.
      instance.setKv(KV.parse(jsonParser));
    } else if ("max".equals(fieldName)) {
      // The double is narrowed to float, so 0.1 becomes the nearest float value.
      instance.setMax((float) jsonParser.getValueAsDouble());
    } else if ("min".equals(fieldName)) {
      instance.setMin((float) jsonParser.getValueAsDouble());
    } else if ("table_id".equals(fieldName)) {
      instance.setTableId(jsonParser.getValueAsString(null));
    } else if ("timer".equals(fieldName)) {
      instance.setTimer(jsonParser.getValueAsInt());
    } else if ("userBuyInAmount".equals(fieldName)) {
      instance.setUserBuyInAmount((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(PokerRoomBuyInEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("antiBankingTime", object.getAntiBankingTime());
    jsonGenerator.writeNumberField("balance", object.getBalance());
    // kv is written with its own braces, passing true, because it is a nested object value.
    if (object.getKv() != null) {
      jsonGenerator.writeFieldName("kv");
      KV.serialize(object.getKv(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("max", object.getMax());
    jsonGenerator.writeNumberField("min", object.getMin());
    if (object.getTableId() != null) {
      jsonGenerator.writeStringField("table_id", object.getTableId());
    }
    jsonGenerator.writeNumberField("timer", object.getTimer());
    // Unset numbers go out as 0.
    jsonGenerator.writeNumberField("userBuyInAmount", object.getUserBuyInAmount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
