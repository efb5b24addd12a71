/*
 * Reads and writes Actions JSON objects with Jackson streaming calls. parse walks the keys of one
 * object and lets parseField store each known value, while skipChildren passes over the values of
 * unknown keys. serialize writes the same seven keys and leaves out only a null action or
 * playerName.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Actions$$JsonObjectMapper extends JsonMapper<Actions> {
  @Override
  public Actions parse(JsonParser jsonParser) throws IOException {
    Actions instance = new Actions();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Loops until the object's closing brace; each pass reads a key, moves to its value, stores
    // it, and then skips the value if it is an unread object or array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Actions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.setAction(jsonParser.getValueAsString(null));
    } else if ("amount".equals(fieldName)) {
      instance.setAmount((float) jsonParser.getValueAsDouble());
    } else if ("isAllIn".equals(fieldName)) {
      // Assigned straight to the package-private field because Actions has no setter for it, which
      // works only because this mapper is in the same package; getValueAsBoolean gives false for
      // values it cannot read as a boolean.
      instance.isAllIn = jsonParser.getValueAsBoolean();
    } else if ("playerName".equals(fieldName)) {
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("seatID".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot read as a number, so a non-numeric seatID is
      // stored as seat 0.
      instance.setSeatID(jsonParser.getValueAsInt());
    } else if ("stackSize".equals(fieldName)) {
      instance.setStackSize((float) jsonParser.getValueAsDouble());
    } else if ("totalPot".equals(fieldName)) {
      instance.setTotalPot((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(Actions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAction() != null) {
      jsonGenerator.writeStringField("action", object.getAction());
    }

    // Numbers and the flag are always written, so an Actions whose amount was never set still
    // serializes "amount": 0.0.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    jsonGenerator.writeBooleanField("isAllIn", object.isAllIn());
    if (object.getPlayerName() != null) {
      jsonGenerator.writeStringField("playerName", object.getPlayerName());
    }

    jsonGenerator.writeNumberField("seatID", object.getSeatID());
    jsonGenerator.writeNumberField("stackSize", object.getStackSize());
    jsonGenerator.writeNumberField("totalPot", object.getTotalPot());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
