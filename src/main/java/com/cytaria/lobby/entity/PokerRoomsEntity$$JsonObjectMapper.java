/*
 * Converts PokerRoomsEntity to and from compact JSON objects with two- or three-letter keys, using
 * Jackson's streaming parser and generator under LoganSquare's JsonMapper contract. parse walks
 * the object key by key and passes each value to parseField. parseField matches the key against a
 * fixed chain and stores the value through a setter or, for three boolean flags, straight into the
 * package-visible field. The nested kv object goes to the KvBucket mapper in both directions.
 * serialize writes the same keys in the same order that parseField checks them.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PokerRoomsEntity$$JsonObjectMapper extends JsonMapper<PokerRoomsEntity> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize for the nested kv
   * value.
   */
  private static final JsonMapper<KvBucket> KV_BUCKET_MAPPER = LoganSquare.mapperFor(KvBucket.class);

  @Override
  public PokerRoomsEntity parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but a non-object input still returns null
    // rather than this empty entity.
    PokerRoomsEntity instance = new PokerRoomsEntity();
    // A fresh parser has no current token yet, so it is advanced once. A parser already inside a
    // larger document is left on the token the caller put it on.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For an array or scalar where an object is expected, skipChildren consumes any nested content
    // so the caller's parser stays in step, and the result is null. A JSON null also ends up here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME token, then advances onto its value before dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key with an object or array value, skipChildren jumps past the unread
      // content. After a scalar, or after kv, whose mapper has already consumed its nested object,
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PokerRoomsEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act".equals(fieldName)) {
      instance.setActive(jsonParser.getValueAsBoolean());
    } else if ("as".equals(fieldName)) {
      // Numbers are read as double and narrowed to float, so values beyond about seven significant
      // digits are rounded.
      instance.setAverageStack((float) jsonParser.getValueAsDouble());
    } else if ("bb".equals(fieldName)) {
      instance.setBigBlind((float) jsonParser.getValueAsDouble());
    } else if ("bc".equals(fieldName)) {
      instance.setBonus((float) jsonParser.getValueAsDouble());
    } else if ("dr".equals(fieldName)) {
      instance.setDr(jsonParser.getValueAsBoolean());
    } else if ("et".equals(fieldName)) {
      instance.setExpiryDate(jsonParser.getValueAsLong());
    } else if ("gt".equals(fieldName)) {
      instance.setGameType(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setRoomId(jsonParser.getValueAsString(null));
    } else if ("ia".equals(fieldName)) {
      // No setter exists for these three flags, so the fields are assigned directly. This compiles
      // only because mapper and entity share a package.
      instance.isAnon = jsonParser.getValueAsBoolean();
    } else if ("ip".equals(fieldName)) {
      instance.isPOG = jsonParser.getValueAsBoolean();
    } else if ("ir".equals(fieldName)) {
      instance.isRit = jsonParser.getValueAsBoolean();
    } else if ("kv".equals(fieldName)) {
      // Hands the whole nested object to the KvBucket mapper instead of reading a scalar.
      instance.setKvBucket(KV_BUCKET_MAPPER.parse(jsonParser));
    } else if ("yb".equals(fieldName)) {
      instance.setMaxBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("xb".equals(fieldName)) {
      instance.setMinBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("nm".equals(fieldName)) {
      instance.setRoomName(jsonParser.getValueAsString(null));
    } else if ("or".equals(fieldName)) {
      instance.setOr(jsonParser.getValueAsInt());
    } else if ("od".equals(fieldName)) {
      instance.setOrder(jsonParser.getValueAsInt());
    } else if ("oi".equals(fieldName)) {
      instance.setOwnerId(jsonParser.getValueAsString(null));
    } else if ("on".equals(fieldName)) {
      instance.setOwnerName(jsonParser.getValueAsString(null));
    } else if ("pr".equals(fieldName)) {
      instance.setPr((float) jsonParser.getValueAsDouble());
    } else if ("pc".equals(fieldName)) {
      instance.setRoomPlayers(jsonParser.getValueAsInt());
    } else if ("se".equals(fieldName)) {
      instance.setSeats(jsonParser.getValueAsInt());
    } else if ("sb".equals(fieldName)) {
      instance.setSmallBlind((float) jsonParser.getValueAsDouble());
    } else if ("pin".equals(fieldName)) {
      instance.setTablePin(jsonParser.getValueAsString(null));
    } else if ("tr".equals(fieldName)) {
      instance.setTimeRemaining(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(PokerRoomsEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can embed them in an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so a default 0 or false is sent as such. String fields
    // and kv are skipped when null.
    jsonGenerator.writeBooleanField("act", object.isActive());
    jsonGenerator.writeNumberField("as", object.getAverageStack());
    jsonGenerator.writeNumberField("bb", object.getBigBlind());
    jsonGenerator.writeNumberField("bc", object.getBonus());
    jsonGenerator.writeBooleanField("dr", object.isDr());
    jsonGenerator.writeNumberField("et", object.getExpiryDate());
    // A null string is left out rather than written as JSON null. On parsing, parseField then
    // never calls the setter, so the value is still null after a round trip.
    if (object.getGameType() != null) {
      jsonGenerator.writeStringField("gt", object.getGameType());
    }
    if (object.getRoomId() != null) {
      jsonGenerator.writeStringField("id", object.getRoomId());
    }
    jsonGenerator.writeBooleanField("ia", object.isAnon());
    jsonGenerator.writeBooleanField("ip", object.isPOG());
    jsonGenerator.writeBooleanField("ir", object.isRit());
    if (object.getKvBucket() != null) {
      // The key is written on its own first; the nested mapper then opens and closes its own
      // object because writeStartAndEnd is true.
      jsonGenerator.writeFieldName("kv");
      KV_BUCKET_MAPPER.serialize(object.getKvBucket(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("yb", object.getMaxBuyIn());
    jsonGenerator.writeNumberField("xb", object.getMinBuyIn());
    if (object.getRoomName() != null) {
      jsonGenerator.writeStringField("nm", object.getRoomName());
    }
    jsonGenerator.writeNumberField("or", object.getOr());
    jsonGenerator.writeNumberField("od", object.getOrder());
    if (object.getOwnerId() != null) {
      jsonGenerator.writeStringField("oi", object.getOwnerId());
    }
    if (object.getOwnerName() != null) {
      jsonGenerator.writeStringField("on", object.getOwnerName());
    }
    jsonGenerator.writeNumberField("pr", object.getPr());
    jsonGenerator.writeNumberField("pc", object.getRoomPlayers());
    jsonGenerator.writeNumberField("se", object.getSeats());
    jsonGenerator.writeNumberField("sb", object.getSmallBlind());
    if (object.getTablePin() != null) {
      jsonGenerator.writeStringField("pin", object.getTablePin());
    }
    jsonGenerator.writeNumberField("tr", object.getTimeRemaining());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
