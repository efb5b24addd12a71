/*
 * Maps a DepositDataEntity to and from a flat JSON object of ten string fields, using Jackson's
 * streaming parser and generator under LoganSquare's JsonMapper contract. parse walks the object's
 * keys and hands each value to parseField, which calls the matching setter; serialize writes the
 * same keys back. JSON keys mix camelCase and snake_case: order_amount and user_id become
 * orderAmount and userId.
 */
package com.cytaria.network.entity.cashier;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DepositDataEntity$$JsonObjectMapper extends JsonMapper<DepositDataEntity> {

  @Override
  public DepositDataEntity parse(JsonParser jsonParser) throws IOException {
    DepositDataEntity instance = new DepositDataEntity();
    // A parser that has not been advanced has no current token yet. Stepping once lets parse work
    // both at top level and when a caller has already placed the parser on the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null, a string or an array, yields null instead of an
    // empty entity. skipChildren consumes a whole array, so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and then moves to its value. The skipChildren after
    // parseField passes over the whole value of an unknown key that holds an object or array; on a
    // scalar it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DepositDataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here fall through and are ignored.
    if ("appId".equals(fieldName)) {
      instance.setAppId(jsonParser.getValueAsString(null));
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("error".equals(fieldName)) {
      instance.setError(jsonParser.getValueAsString(null));
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("notifyUrl".equals(fieldName)) {
      instance.setNotifyUrl(jsonParser.getValueAsString(null));
    } else if ("orderId".equals(fieldName)) {
      instance.setOrderId(jsonParser.getValueAsString(null));
    } else if ("order_amount".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and returns the
      // text of numbers and booleans. So "order_amount": 12.5 is stored as "12.5".
      instance.setOrderAmount(jsonParser.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    } else if ("user_id".equals(fieldName)) {
      instance.setUserId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DepositDataEntity object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // When this is false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so parsing the output leaves
    // them null again.
    if (object.getAppId() != null) {
      jsonGenerator.writeStringField("appId", object.getAppId());
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getError() != null) {
      jsonGenerator.writeStringField("error", object.getError());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNotifyUrl() != null) {
      jsonGenerator.writeStringField("notifyUrl", object.getNotifyUrl());
    }
    if (object.getOrderId() != null) {
      jsonGenerator.writeStringField("orderId", object.getOrderId());
    }
    if (object.getOrderAmount() != null) {
      jsonGenerator.writeStringField("order_amount", object.getOrderAmount());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (object.getUserId() != null) {
      jsonGenerator.writeStringField("user_id", object.getUserId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
