/*
 * Reads and writes a RegistrationInfoBU as a flat JSON object of three integers, "prize_pool",
 * "reg_fee" and "total", using the same open-object and per-key loop as the other mappers in this
 * package.
 */
package com.cytaria.network.entity.registration;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RegistrationInfoBU$$JsonObjectMapper extends JsonMapper<RegistrationInfoBU> {

  @Override
  public RegistrationInfoBU parse(JsonParser jsonParser) throws IOException {
    RegistrationInfoBU instance = new RegistrationInfoBU();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null gives a null result instead of an instance with zeroed
    // fields.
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
  public void parseField(RegistrationInfoBU instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("prize_pool".equals(fieldName)) {
      // getValueAsInt converts the current value and falls back to 0 when it cannot, so for
      // example "reg_fee": null stores 0, while a key that is absent never calls its setter at
      // all.
      instance.setPrizePool(jsonParser.getValueAsInt());
    } else if ("reg_fee".equals(fieldName)) {
      instance.setRegFee(jsonParser.getValueAsInt());
    } else if ("total".equals(fieldName)) {
      instance.setTotal(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(RegistrationInfoBU object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All three keys are written on every call, with no null checks, because these getters return
    // numbers rather than objects that could be null.
    jsonGenerator.writeNumberField("prize_pool", object.getPrizePool());
    jsonGenerator.writeNumberField("reg_fee", object.getRegFee());
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
