/*
 * Converts Winner objects to and from JSON through Jackson's streaming parser and generator,
 * following the LoganSquare JsonMapper contract. parse walks one JSON object and hands each key,
 * with the parser sitting on its value, to parseField. parseField stores the value through the
 * matching setter and passes the nested "indices" object to the WinnerIndices mapper. serialize
 * writes the same seven keys back, leaving out cards, strength and indices when they are null.
 */
package com.cytaria.network.entity.growth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Winner$$JsonObjectMapper extends JsonMapper<Winner> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every "indices"
   * value.
   */
  private static final JsonMapper<WinnerIndices> WINNERINDICES__JSONOBJECTMAPPER = LoganSquare.mapperFor(WinnerIndices.class);

  @Override
  public Winner parse(JsonParser jsonParser) throws IOException {
    Winner instance = new Winner();
    // A null current token means the parser has not been advanced yet, as at the start of a
    // top-level stream; nested calls arrive already on their value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including a JSON null, yields null; an array is skipped
    // whole so the caller stays lined up with the next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as an unknown key holding an
      // object, so the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Winner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      instance.setCards(jsonParser.getValueAsString(null));
    } else if ("indices".equals(fieldName)) {
      // The nested mapper reads the whole object and leaves the parser on its END_OBJECT, so the
      // skipChildren that follows does nothing.
      instance.setIndices(WINNERINDICES__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("potIndex".equals(fieldName)) {
      instance.setPotIndex(jsonParser.getValueAsInt());
    } else if ("seatId".equals(fieldName)) {
      instance.setSeatId(jsonParser.getValueAsInt());
    } else if ("stackSize".equals(fieldName)) {
      // getValueAsDouble gives 0.0 for text it cannot read as a number, and the cast to float can
      // round the value.
      instance.setStackSize((float) jsonParser.getValueAsDouble());
    } else if ("strength".equals(fieldName)) {
      instance.setStrength(jsonParser.getValueAsString(null));
    } else if ("winAmount".equals(fieldName)) {
      instance.setWinAmount((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(Winner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCards() != null) {
      jsonGenerator.writeStringField("cards", object.getCards());
    }

    if (object.getIndices() != null) {
      jsonGenerator.writeFieldName("indices");
      WINNERINDICES__JSONOBJECTMAPPER.serialize(object.getIndices(), jsonGenerator, true);
    }

    // The numeric fields are written unconditionally, unlike cards, indices and strength.
    jsonGenerator.writeNumberField("potIndex", object.getPotIndex());
    jsonGenerator.writeNumberField("seatId", object.getSeatId());
    jsonGenerator.writeNumberField("stackSize", object.getStackSize());
    if (object.getStrength() != null) {
      jsonGenerator.writeStringField("strength", object.getStrength());
    }

    jsonGenerator.writeNumberField("winAmount", object.getWinAmount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
