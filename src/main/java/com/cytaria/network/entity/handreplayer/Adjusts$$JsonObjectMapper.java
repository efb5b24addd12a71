/*
 * Converts Adjusts objects to and from JSON. parse walks one object's keys and lets parseField
 * store the five known ones through setters. Values of any other key are passed over and dropped.
 * serialize always writes the four numeric keys, and writes playerName only when it is not null.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Adjusts$$JsonObjectMapper extends JsonMapper<Adjusts> {
  @Override
  public Adjusts parse(JsonParser jsonParser) throws IOException {
    Adjusts instance = new Adjusts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object gives null; an array there is skipped whole so the enclosing
    // parse stays on its next key.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that an unknown key held, so the loop's next token is a key or
      // the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Adjusts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("betInPot".equals(fieldName)) {
      // Amounts arrive as doubles and are narrowed to float; a value that is not a number reads as
      // 0.
      instance.setBetInPot((float) jsonParser.getValueAsDouble());
    } else if ("betReturn".equals(fieldName)) {
      instance.setBetReturn((float) jsonParser.getValueAsDouble());
    } else if ("playerName".equals(fieldName)) {
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("seatID".equals(fieldName)) {
      instance.setSeatID(jsonParser.getValueAsInt());
    } else if ("stackSize".equals(fieldName)) {
      instance.setStackSize((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(Adjusts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // betInPot and betReturn are written even when zero, so reading this output back always calls
    // both setters.
    jsonGenerator.writeNumberField("betInPot", object.getBetInPot());
    jsonGenerator.writeNumberField("betReturn", object.getBetReturn());
    if (object.getPlayerName() != null) {
      jsonGenerator.writeStringField("playerName", object.getPlayerName());
    }

    jsonGenerator.writeNumberField("seatID", object.getSeatID());
    jsonGenerator.writeNumberField("stackSize", object.getStackSize());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
