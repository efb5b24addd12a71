/*
 * Converts between a JSON object and a CreateTableResponse using five string keys: link, img_url,
 * msg, pin and table_id. parse walks the object's fields and hands each value to parseField, which
 * picks the setter by key. serialize writes the same keys back from the getters. Key names must
 * match in both methods, so a key renamed in one must be renamed in the other.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateTableResponse$$JsonObjectMapper extends JsonMapper<CreateTableResponse> {

	@Override
	public CreateTableResponse parse(JsonParser jsonParser) throws IOException {
		CreateTableResponse instance = new CreateTableResponse();
		// A fresh parser has no current token yet, so it is advanced once to reach the opening
		// brace.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as JSON null or an array, yields null; skipChildren
		// moves past a whole array so the caller's parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Unknown keys are ignored, and if such a value is an object or array, this jumps to
			// its closing token so the next loop turn starts on a field name; for
			// {"pin":"7","x":{"a":1}} pin becomes "7" and x is skipped whole.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(CreateTableResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("link".equals(fieldName)) {
			instance.setLink(jsonParser.getValueAsString(null));
		} else if ("img_url".equals(fieldName)) {
			instance.setImageUrl(jsonParser.getValueAsString(null));
		} else if ("msg".equals(fieldName)) {
			instance.setMessage(jsonParser.getValueAsString(null));
		} else if ("pin".equals(fieldName)) {
			instance.setPin(jsonParser.getValueAsString(null));
		} else if ("table_id".equals(fieldName)) {
			instance.setTableId(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(CreateTableResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null fields are left out, so parsing the output restores them as null.
		if (object.getLink() != null) {
			jsonGenerator.writeStringField("link", object.getLink());
		}
		if (object.getImageUrl() != null) {
			jsonGenerator.writeStringField("img_url", object.getImageUrl());
		}
		if (object.getMessage() != null) {
			jsonGenerator.writeStringField("msg", object.getMessage());
		}
		if (object.getPin() != null) {
			jsonGenerator.writeStringField("pin", object.getPin());
		}
		if (object.getTableId() != null) {
			jsonGenerator.writeStringField("table_id", object.getTableId());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
