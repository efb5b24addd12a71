/*
 * Reads and writes one showdown contender: an amount, a winner flag, a seat id, a player name,
 * hole cards and two HandStrength objects. parse walks the object's fields and parseField stores
 * each known key. Both handStrength and ritHandStrength go through the one HandStrength mapper
 * held in a static field. serialize writes the keys in alphabetical order. It always emits the
 * three primitive values and writes the others only when they are non-null.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ShowdownContenders$$JsonObjectMapper extends JsonMapper<ShowdownContenders> {
  private static final JsonMapper<HandStrength> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDSTRENGTH__JSONOBJECTMAPPER = LoganSquare.mapperFor(HandStrength.class);

  @Override
  public ShowdownContenders parse(JsonParser jsonParser) throws IOException {
    com.cytaria.network.entity.handreplayer.ShowdownContenders instance = new com.cytaria.network.entity.handreplayer.ShowdownContenders();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, or any value that is not an object, is skipped and yields null. The Showdown
    // mapper then stores that null as a list entry.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the value's last token, so the next nextToken reaches the following
      // field name. Objects under unknown keys are skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowdownContenders instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("amount".equals(fieldName)) {
      // The JSON number is read as a double and narrowed to float, so 0.1 is stored as the nearest
      // float. A value that Jackson cannot convert gives 0.0.
      instance.setAmount((float) jsonParser.getValueAsDouble());
    } else if ("handStrength".equals(fieldName)) {
      instance.setHandStrength(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDSTRENGTH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("holeCards".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for an object or array, so those
      // leave holeCards null.
      instance.setHoleCards(jsonParser.getValueAsString(null));
    } else if ("isWinner".equals(fieldName)) {
      // Written straight to the field instead of through a setter. A value that doesn't convert to
      // a boolean reads as false.
      instance.isWinner = jsonParser.getValueAsBoolean();
    } else if ("playerName".equals(fieldName)) {
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("ritHandStrength".equals(fieldName)) {
      instance.setRitHandStrength(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDSTRENGTH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("seatID".equals(fieldName)) {
      // A value that cannot be converted to an int reads as 0.
      instance.setSeatID(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ShowdownContenders object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount, isWinner and seatID are primitives, so they appear in every output, even for a
    // contender whose JSON lacked them.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (object.getHandStrength() != null) {
      jsonGenerator.writeFieldName("handStrength");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDSTRENGTH__JSONOBJECTMAPPER.serialize(object.getHandStrength(), jsonGenerator, true);
    }
    if (object.getHoleCards() != null) {
      jsonGenerator.writeStringField("holeCards", object.getHoleCards());
    }
    jsonGenerator.writeBooleanField("isWinner", object.isWinner());
    if (object.getPlayerName() != null) {
      jsonGenerator.writeStringField("playerName", object.getPlayerName());
    }
    if (object.getRitHandStrength() != null) {
      jsonGenerator.writeFieldName("ritHandStrength");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HANDSTRENGTH__JSONOBJECTMAPPER.serialize(object.getRitHandStrength(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("seatID", object.getSeatID());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
