/*
 * Reads and writes a PokerType as a JSON object with two string keys: gt for the game type, and
 * id. parse advances to the object and hands each key's value to parseField. serialize writes only
 * non-null values, so an unset field leaves its key out.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PokerType$$JsonObjectMapper extends JsonMapper<PokerType> {

	@Override
	public PokerType parse(JsonParser jsonParser) throws IOException {
		PokerType instance = new PokerType();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value yields null rather than an empty PokerType, and a nested array is
		// skipped so the parser stays aligned.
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
	public void parseField(PokerType instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("gt".equals(fieldName)) {
			instance.setGameType(jsonParser.getValueAsString(null));
		} else if ("id".equals(fieldName)) {
			instance.setId(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(PokerType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getGameType() != null) {
			jsonGenerator.writeStringField("gt", object.getGameType());
		}
		if (object.getId() != null) {
			jsonGenerator.writeStringField("id", object.getId());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
