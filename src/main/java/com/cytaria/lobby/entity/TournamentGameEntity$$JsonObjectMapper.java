/*
 * Converts TournamentGameEntity to and from JSON through LoganSquare's JsonMapper and the Jackson
 * streaming parser and generator. parse walks one JSON object token by token and passes each key
 * with its value to parseField, which matches the key against a fixed list and calls the matching
 * setter. The nested "kv" value goes through the Kv mapper held in a static field. serialize
 * writes the same keys back from the getters, so a parsed entity reserializes under the keys it
 * understands. Short keys such as "bc" or "id" feed the package-private fields, and the longer
 * keys ending in "String" feed the private display fields.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TournamentGameEntity$$JsonObjectMapper extends JsonMapper<TournamentGameEntity> {
  /**
   * Looked up once when the class initialises, then shared by parse and serialize for the "kv"
   * value.
   */
  private static final JsonMapper<Kv> COM_POCKET52_LOBBY_ENTITY_KV__JSONOBJECTMAPPER = LoganSquare.mapperFor(Kv.class);

  @Override
  public TournamentGameEntity parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, but a non-object input returns null rather
    // than this empty entity.
    TournamentGameEntity instance = new TournamentGameEntity();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, yields null; skipChildren
    // only moves the cursor when that value is an array or object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it. Unknown
    // keys fall through parseField untouched, and skipChildren then jumps over any nested object
    // or array, so the next nextToken lands on the following field name or on END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TournamentGameEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Jackson's getValueAs methods coerce instead of throwing: JSON null or a non-numeric value
    // gives 0 or false, and a numeric string such as "12.5" is parsed. Doubles are narrowed to
    // float, which keeps only about seven significant digits.
    if ("bc".equals(fieldName)) {
      instance.setBuyInCommission((float) jsonParser.getValueAsDouble());
    } else if ("bi".equals(fieldName)) {
      instance.setBuyIn((float) jsonParser.getValueAsDouble());
    } else if ("dl".equals(fieldName)) {
      instance.setDelayed(jsonParser.getValueAsBoolean());
    } else if ("en".equals(fieldName)) {
      instance.setEntryStatus(jsonParser.getValueAsString(null));
    } else if ("gameActionString".equals(fieldName)) {
      // A JSON null under these keys makes getValueAsString(null) return null, which replaces the
      // "" default of the display field.
      instance.setGameAction(jsonParser.getValueAsString(null));
    } else if ("gameEntryString".equals(fieldName)) {
      instance.setGameEntry(jsonParser.getValueAsString(null));
    } else if ("gameFormattedTimeString".equals(fieldName)) {
      instance.setGameFormattedTime(jsonParser.getValueAsString(null));
    } else if ("gameSpeedString".equals(fieldName)) {
      instance.setGameSpeed(jsonParser.getValueAsString(null));
    } else if ("gameStartStatusString".equals(fieldName)) {
      instance.setGameStartStatus(jsonParser.getValueAsString(null));
    } else if ("gameTypeString".equals(fieldName)) {
      instance.setGameType(jsonParser.getValueAsString(null));
    } else if ("gt".equals(fieldName)) {
      instance.setGameTypeCode(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setGameId(jsonParser.getValueAsString(null));
    } else if ("is".equals(fieldName)) {
      instance.setSatellite(jsonParser.getValueAsBoolean());
    } else if ("joinButtonBackground".equals(fieldName)) {
      instance.setJoinButtonBackground(jsonParser.getValueAsInt());
    } else if ("kv".equals(fieldName)) {
      // The Kv mapper consumes the whole nested object and stops on its END_OBJECT; a non-object
      // value such as null leaves the promotion null.
      instance.setPromotion(COM_POCKET52_LOBBY_ENTITY_KV__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ld".equals(fieldName)) {
      instance.setLateRegDuration(jsonParser.getValueAsInt());
    } else if ("nm".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("pc".equals(fieldName)) {
      instance.setPlayerCount(jsonParser.getValueAsInt());
    } else if ("pp".equals(fieldName)) {
      instance.setPrizePool((float) jsonParser.getValueAsDouble());
    } else if ("rp".equals(fieldName)) {
      instance.setRegistrationPrice(jsonParser.getValueAsInt());
    } else if ("sa".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    } else if ("se".equals(fieldName)) {
      instance.setSeatsPerTable(jsonParser.getValueAsInt());
    } else if ("showGameTime".equals(fieldName)) {
      // The field is a Boolean, so JSON null is kept as null instead of being coerced to false by
      // getValueAsBoolean; serialize then omits the key.
      instance.setShowGameTime((jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsBoolean() : null);
    } else if ("sk".equals(fieldName)) {
      instance.setSkillLevel((float) jsonParser.getValueAsDouble());
    } else if ("sp".equals(fieldName)) {
      instance.setSpeedType(jsonParser.getValueAsString(null));
    } else if ("st".equals(fieldName)) {
      // Read as a long because the entity treats it as epoch milliseconds.
      instance.setStartTime(jsonParser.getValueAsLong());
    } else if ("ty".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("vr".equals(fieldName)) {
      instance.setVariant(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TournamentGameEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can add them to an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Number and boolean fields are written every time, so an entity parsed from {} still comes
    // out with "bc":0.0, "dl":false and so on. String and object fields are written only when
    // non-null.
    jsonGenerator.writeNumberField("bc", object.getBuyInCommission());
    jsonGenerator.writeNumberField("bi", object.getBuyIn());
    jsonGenerator.writeBooleanField("dl", object.getDelayed());
    if (object.getEntryStatus() != null) {
      jsonGenerator.writeStringField("en", object.getEntryStatus());
    }
    if (object.getGameAction() != null) {
      jsonGenerator.writeStringField("gameActionString", object.getGameAction());
    }
    if (object.getGameEntry() != null) {
      jsonGenerator.writeStringField("gameEntryString", object.getGameEntry());
    }
    if (object.getGameFormattedTime() != null) {
      jsonGenerator.writeStringField("gameFormattedTimeString", object.getGameFormattedTime());
    }
    if (object.getGameSpeed() != null) {
      jsonGenerator.writeStringField("gameSpeedString", object.getGameSpeed());
    }
    if (object.getGameStartStatus() != null) {
      jsonGenerator.writeStringField("gameStartStatusString", object.getGameStartStatus());
    }
    if (object.getGameType() != null) {
      jsonGenerator.writeStringField("gameTypeString", object.getGameType());
    }
    if (object.getGameTypeCode() != null) {
      jsonGenerator.writeStringField("gt", object.getGameTypeCode());
    }
    if (object.getGameId() != null) {
      jsonGenerator.writeStringField("id", object.getGameId());
    }
    jsonGenerator.writeBooleanField("is", object.getSatellite());
    jsonGenerator.writeNumberField("joinButtonBackground", object.getJoinButtonBackground());
    // The nested object gets its own braces from the true flag, because writeFieldName emits only
    // the key.
    if (object.getPromotion() != null) {
      jsonGenerator.writeFieldName("kv");
      COM_POCKET52_LOBBY_ENTITY_KV__JSONOBJECTMAPPER.serialize(object.getPromotion(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("ld", object.getLateRegDuration());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("nm", object.getName());
    }
    jsonGenerator.writeNumberField("pc", object.getPlayerCount());
    jsonGenerator.writeNumberField("pp", object.getPrizePool());
    jsonGenerator.writeNumberField("rp", object.getRegistrationPrice());
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("sa", object.getStatus());
    }
    jsonGenerator.writeNumberField("se", object.getSeatsPerTable());
    // A null showGameTime leaves the key out entirely rather than writing false.
    if (object.getShowGameTime() != null) {
      jsonGenerator.writeBooleanField("showGameTime", object.getShowGameTime());
    }
    jsonGenerator.writeNumberField("sk", object.getSkillLevel());
    if (object.getSpeedType() != null) {
      jsonGenerator.writeStringField("sp", object.getSpeedType());
    }
    jsonGenerator.writeNumberField("st", object.getStartTime());
    if (object.getType() != null) {
      jsonGenerator.writeStringField("ty", object.getType());
    }
    // getVariant substitutes "1" for an empty variant, so this can write "vr":"1" even when the
    // parsed JSON carried no such value.
    if (object.getVariant() != null) {
      jsonGenerator.writeStringField("vr", object.getVariant());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
