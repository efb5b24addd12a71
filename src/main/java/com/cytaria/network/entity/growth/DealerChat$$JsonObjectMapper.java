/*
 * Reads and writes DealerChat JSON with seven keys, using Jackson's streaming API. parseField sets
 * most values through setters but assigns idxShow and userMessage directly to fields, and those
 * fields come from the JSON keys isIdxShow and isUserMessage. serialize writes the numbers and
 * booleans every time and the strings only when they are non-null.
 */
package com.cytaria.network.entity.growth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DealerChat$$JsonObjectMapper extends JsonMapper<DealerChat> {

  @Override
  public DealerChat parse(JsonParser jsonParser) throws IOException {
    DealerChat instance = new DealerChat();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null, so a caller must check the result before using it.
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
  public void parseField(DealerChat instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("idx".equals(fieldName)) {
      // A missing idx keeps whatever value a new DealerChat starts with, while JSON null sets it
      // to 0.
      instance.setIdx(jsonParser.getValueAsInt());
    } else if ("isIdxShow".equals(fieldName)) {
      // The JSON key keeps its "is" prefix while the field does not. JSON null gives false.
      instance.idxShow = jsonParser.getValueAsBoolean();
    } else if ("isUserMessage".equals(fieldName)) {
      instance.userMessage = jsonParser.getValueAsBoolean();
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    } else if ("seatId".equals(fieldName)) {
      instance.setSeatId(jsonParser.getValueAsInt());
    } else if ("userId".equals(fieldName)) {
      instance.setUserId(jsonParser.getValueAsString(null));
    } else if ("userName".equals(fieldName)) {
      instance.setUserName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DealerChat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // idx, the two flags and seatId are always written; isIdxShow() and isUserMessage() supply the
    // values that parse stored directly in the fields.
    jsonGenerator.writeNumberField("idx", object.getIdx());
    jsonGenerator.writeBooleanField("isIdxShow", object.isIdxShow());
    jsonGenerator.writeBooleanField("isUserMessage", object.isUserMessage());
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    jsonGenerator.writeNumberField("seatId", object.getSeatId());
    // Null strings are left out, so parsing the output again leaves them null.
    if (object.getUserId() != null) {
      jsonGenerator.writeStringField("userId", object.getUserId());
    }
    if (object.getUserName() != null) {
      jsonGenerator.writeStringField("userName", object.getUserName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
