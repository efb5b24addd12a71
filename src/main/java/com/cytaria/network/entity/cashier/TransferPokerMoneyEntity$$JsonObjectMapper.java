/*
 * Reads and writes TransferPokerMoneyEntity for LoganSquare as a JSON object with one number
 * field, "amount".
 */
package com.cytaria.network.entity.cashier;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class TransferPokerMoneyEntity$$JsonObjectMapper extends JsonMapper<TransferPokerMoneyEntity> {
  @Override
  public TransferPokerMoneyEntity parse(JsonParser jsonParser) throws IOException {
    TransferPokerMoneyEntity instance = new TransferPokerMoneyEntity();
    // A fresh parser has no current token yet, so it steps onto the first one.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Anything but an object, such as an array or null, is skipped and parsed as null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested value of an unknown field, so the loop resumes at the next
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferPokerMoneyEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored; a missing amount stays 0.0, and a value Jackson cannot read as a
    // number also gives 0.0.
    if ("amount".equals(fieldName)) instance.setAmount(jsonParser.getValueAsDouble());
  }

  @Override
  public void serialize(TransferPokerMoneyEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False when the object is written inside an enclosing one.
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
