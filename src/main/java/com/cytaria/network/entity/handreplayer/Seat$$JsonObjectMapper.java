/*
 * Converts a Seat to and from JSON. parse reads one object key by key, and parseField assigns
 * domainIdx, holeCards through the HoleCards mapper, isDomainIdxShow, playerName, positionName,
 * seatID and stackSize. serialize writes the same seven keys; it skips holeCards, playerName and
 * positionName when they are null and always writes the numeric and boolean ones.
 */
package com.cytaria.network.entity.handreplayer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Seat$$JsonObjectMapper extends JsonMapper<Seat> {
  private static final JsonMapper<HoleCards> COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HOLECARDS__JSONOBJECTMAPPER = LoganSquare.mapperFor(HoleCards.class);

  @Override
  public Seat parse(JsonParser jsonParser) throws IOException {
    Seat instance = new Seat();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null, and Init's seats list then holds that null
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unrecognised key's object or array value, so its inner keys are not taken as Seat
      // fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Seat instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("domainIdx".equals(fieldName)) {
      instance.setDomainIdx(jsonParser.getValueAsInt());
    } else if ("holeCards".equals(fieldName)) {
      // A null or non-object holeCards value leaves holeCards null.
      instance.setHoleCards(COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HOLECARDS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("isDomainIdxShow".equals(fieldName)) {
      // Stored on the field without a setter. Key order does not matter, because getPlayerName
      // checks the flag only when it is called.
      instance.isDomainIdxShow = jsonParser.getValueAsBoolean();
    } else if ("playerName".equals(fieldName)) {
      instance.setPlayerName(jsonParser.getValueAsString(null));
    } else if ("positionName".equals(fieldName)) {
      instance.setPositionName(jsonParser.getValueAsString(null));
    } else if ("seatID".equals(fieldName)) {
      instance.setSeatID(jsonParser.getValueAsInt());
    } else if ("stackSize".equals(fieldName)) {
      // Read as a double and then narrowed to float, so 1234.5 stays exact but 0.1 is rounded.
      instance.setStackSize((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(Seat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // domainIdx, isDomainIdxShow, seatID and stackSize are written every time; a seat parsed
    // without them writes 0, false, 0 and 0.0.
    jsonGenerator.writeNumberField("domainIdx", object.getDomainIdx());
    if (object.getHoleCards() != null) {
      jsonGenerator.writeFieldName("holeCards");
      COM_POCKET52_NETWORK_ENTITY_HANDREPLAYER_HOLECARDS__JSONOBJECTMAPPER.serialize(object.getHoleCards(), jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("isDomainIdxShow", object.isDomainIdxShow());
    // The raw name is written, without the "[domainIdx]" that getPlayerName adds, so parsing
    // the output back gives the same name.
    if (object.playerName != null) {
      jsonGenerator.writeStringField("playerName", object.playerName);
    }
    if (object.getPositionName() != null) {
      jsonGenerator.writeStringField("positionName", object.getPositionName());
    }
    jsonGenerator.writeNumberField("seatID", object.getSeatID());
    jsonGenerator.writeNumberField("stackSize", object.getStackSize());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
