/*
 * Converts a PotContenders to and from JSON. parse walks one object, and parseField sets amount,
 * isWinner, playerName and seatID and ignores other keys. serialize writes the same four keys and
 * leaves out playerName only when it is null.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PotContenders$$JsonObjectMapper extends JsonMapper<PotContenders> {

  @Override
  public PotContenders parse(JsonParser jsonParser) throws IOException {
    PotContenders instance = new PotContenders();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null is skipped and yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PotContenders instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.setAmount((float) jsonParser.getValueAsDouble());
    } else if ("isWinner".equals(fieldName)) {
      // The conversion is lenient: 1 gives true and null gives false. The flag is set on the field
      // directly, not through a setter.
      instance.isWinner = jsonParser.getValueAsBoolean();
    } else if ("playerName".equals(fieldName)) {
      // A number here becomes its text, while null or a nested object gives null.
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("seatID".equals(fieldName)) {
      instance.setSeatID(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(PotContenders object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // amount, isWinner and seatID are written every time, with no null check.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    jsonGenerator.writeBooleanField("isWinner", object.isWinner());
    if (object.getPlayerName() != null) {
      jsonGenerator.writeStringField("playerName", object.getPlayerName());
    }
    jsonGenerator.writeNumberField("seatID", object.getSeatID());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
