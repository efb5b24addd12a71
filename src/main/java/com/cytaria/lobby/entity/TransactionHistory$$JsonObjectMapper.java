/*
 * Converts TransactionHistory to and from JSON, treating all seven fields as strings. parse moves
 * to the object, loops over its keys and hands each one to parseField, which matches it against
 * the known names and calls the setter. skipChildren after each call drops any nested value that
 * was not consumed. serialize writes a field only when its getter returns non-null, so unset
 * fields leave no key behind.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TransactionHistory$$JsonObjectMapper extends JsonMapper<TransactionHistory> {

  @Override
  public TransactionHistory parse(JsonParser jsonParser) throws java.io.IOException {
    TransactionHistory instance = new TransactionHistory();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransactionHistory instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsString(null) gives a JSON number or boolean as its text and a JSON null or
      // nested object as null, so the number 12.5 is stored as "12.5".
      instance.setAmount(jsonParser.getValueAsString(null));
    } else if ("comments".equals(fieldName)) {
      instance.setComments(jsonParser.getValueAsString(null));
    } else if ("context".equals(fieldName)) {
      instance.setContext(jsonParser.getValueAsString(null));
    } else if ("created_at".equals(fieldName)) {
      instance.setCreatedAt(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    } else if ("transaction_id".equals(fieldName)) {
      instance.setTransactionId(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TransactionHistory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every value goes out as a string, so an amount read from the number 12.5 is written back
    // quoted as "12.5".
    if (object.getAmount() != null) {
      jsonGenerator.writeStringField("amount", object.getAmount());
    }
    if (object.getComments() != null) {
      jsonGenerator.writeStringField("comments", object.getComments());
    }
    if (object.getContext() != null) {
      jsonGenerator.writeStringField("context", object.getContext());
    }
    if (object.getCreatedAt() != null) {
      jsonGenerator.writeStringField("created_at", object.getCreatedAt());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (object.getTransactionId() != null) {
      jsonGenerator.writeStringField("transaction_id", object.getTransactionId());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
