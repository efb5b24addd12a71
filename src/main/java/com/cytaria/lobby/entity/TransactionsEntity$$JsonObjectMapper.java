/*
 * Converts TransactionsEntity, which wraps a list of TransactionHistory records, to and from JSON.
 * parseField reads the transactions array and hands each element to the TransactionHistory mapper,
 * while serialize writes the list back through that same mapper.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TransactionsEntity$$JsonObjectMapper extends JsonMapper<TransactionsEntity> {
  /**
   * Looked up once when this class is initialised, then reused for every element that is read or
   * written.
   */
  private static final JsonMapper<TransactionHistory> TRANSACTION_HISTORY_MAPPER = LoganSquare.mapperFor(TransactionHistory.class);

  @Override
  public TransactionsEntity parse(JsonParser jsonParser) throws java.io.IOException {
    TransactionsEntity instance = new TransactionsEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(TransactionsEntity instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("transactions".equals(fieldName)) {
      // Any non-array value, including JSON null, sets transactions to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<TransactionHistory> collection1 = new java.util.ArrayList<TransactionHistory>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The element mapper reads the whole object and leaves the parser on its closing brace,
          // so nextToken moves to the next element; a non-object element is skipped and added as
          // null.
          TransactionHistory item = TRANSACTION_HISTORY_MAPPER.parse(jsonParser);
          collection1.add(item);
        }
        instance.setTransactions(collection1);
      } else {
        instance.setTransactions(null);
      }
    }
  }

  @Override
  public void serialize(TransactionsEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<TransactionHistory> lists = object.getTransactions();
    if (lists != null) {
      jsonGenerator.writeFieldName("transactions");
      jsonGenerator.writeStartArray();

      for (TransactionHistory lists_item : lists) {
        // Null entries are dropped, and passing true makes each record write its own braces, so a
        // list of three records with one null is written as an array of two objects.
        if (lists_item != null) {
          TRANSACTION_HISTORY_MAPPER.serialize(lists_item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
