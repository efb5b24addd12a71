/*
 * Maps the balances object, which has eight numeric keys, to and from UserBalances. parse walks
 * the object's fields, and parseField reads each recognised key with getValueAsDouble and stores
 * it through its setter. serialize writes all eight keys every time because the fields are
 * primitives. The key strings appear in both parseField and serialize, so renaming a key means
 * editing both.
 */
package com.cytaria.network.entity.profile;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserBalances$$JsonObjectMapper extends JsonMapper<UserBalances> {
  @Override
  public UserBalances parse(JsonParser jsonParser) throws IOException {
    UserBalances instance = new UserBalances();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // If the object closes immediately, every balance keeps the default of 0.0.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unrecognised keys so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserBalances instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gmz_bonus".equals(fieldName)) {
      // A JSON number is read directly and a numeric string such as "12.5" is parsed to 12.5; null
      // or non-numeric text yields 0.0.
      instance.setGmzBonus(jsonParser.getValueAsDouble());
    } else if ("gmz_deposit".equals(fieldName)) {
      instance.setGmzDeposit(jsonParser.getValueAsDouble());
    } else if ("gmz_instant_cash".equals(fieldName)) {
      instance.setGmzInstantCash(jsonParser.getValueAsDouble());
    } else if ("gmz_winning".equals(fieldName)) {
      instance.setGmzWinning(jsonParser.getValueAsDouble());
    } else if ("poker_bonus".equals(fieldName)) {
      instance.setPokerBonus(jsonParser.getValueAsDouble());
    } else if ("poker_deposit".equals(fieldName)) {
      instance.setPokerDeposit(jsonParser.getValueAsDouble());
    } else if ("poker_winning".equals(fieldName)) {
      instance.setPokerWinning(jsonParser.getValueAsDouble());
    } else if ("user_money_real".equals(fieldName)) {
      instance.setUserMoneyReal(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(UserBalances object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Zero balances are written as 0.0 rather than left out, so the output always has all eight
    // keys.
    jsonGenerator.writeNumberField("gmz_bonus", object.getGmzBonus());
    jsonGenerator.writeNumberField("gmz_deposit", object.getGmzDeposit());
    jsonGenerator.writeNumberField("gmz_instant_cash", object.getGmzInstantCash());
    jsonGenerator.writeNumberField("gmz_winning", object.getGmzWinning());
    jsonGenerator.writeNumberField("poker_bonus", object.getPokerBonus());
    jsonGenerator.writeNumberField("poker_deposit", object.getPokerDeposit());
    jsonGenerator.writeNumberField("poker_winning", object.getPokerWinning());
    jsonGenerator.writeNumberField("user_money_real", object.getUserMoneyReal());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
