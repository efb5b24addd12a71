/*
 * Reads and writes a MyTableResponse as a JSON object holding three arrays of PokerRoomsEntity
 * under all, owned and unlocked, plus two counts under cp and ct kept as strings. parse loops over
 * the object's keys and passes each value to parseField. Array elements go to the shared
 * PokerRoomsEntity mapper, which serialize also uses to write them back. Unlisted keys are
 * skipped, and absent keys leave the matching field null.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.cytaria.lobby.entity.PokerRoomsEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyTableResponse$$JsonObjectMapper extends JsonMapper<MyTableResponse> {
	/**
	 * Looked up once when this class loads and shared by all three lists for both parsing and
	 * writing.
	 */
	private static final JsonMapper<com.cytaria.lobby.entity.PokerRoomsEntity> POKER_ROOMS_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.cytaria.lobby.entity.PokerRoomsEntity.class);

	@Override
	public MyTableResponse parse(JsonParser jsonParser) throws IOException {
		MyTableResponse instance = new MyTableResponse();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Leaves the parser on the last token of the value. After a fully read array it does
			// nothing; for an unknown nested object or array it skips the whole value.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MyTableResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("all".equals(fieldName)) {
			// Only a JSON array fills the list, and [] gives an empty list; null or any other
			// value for all sets the field to null rather than to an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<PokerRoomsEntity> allGames = new ArrayList<PokerRoomsEntity>();
				// Each turn steps onto the next element's first token and lets the element mapper
				// consume that element; the loop ends on the array's closing bracket.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					allGames.add(POKER_ROOMS_ENTITY__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setAllGamesList(allGames);
			} else {
				instance.setAllGamesList(null);
			}
		} else if ("cp".equals(fieldName)) {
			// getValueAsString turns a number such as 12 into "12" and a JSON null into null.
			instance.setAllPlayerCount(jsonParser.getValueAsString(null));
		} else if ("ct".equals(fieldName)) {
			instance.setAllTableCount(jsonParser.getValueAsString(null));
		} else if ("owned".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<PokerRoomsEntity> createdGames = new ArrayList<PokerRoomsEntity>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					createdGames.add(POKER_ROOMS_ENTITY__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setCreatedGameList(createdGames);
			} else {
				instance.setCreatedGameList(null);
			}
		} else if ("unlocked".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<PokerRoomsEntity> joinedGames = new ArrayList<PokerRoomsEntity>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					joinedGames.add(POKER_ROOMS_ENTITY__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setJoinedGameList(joinedGames);
			} else {
				instance.setJoinedGameList(null);
			}
		}
	}

	@Override
	public void serialize(MyTableResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null list writes no all key at all, and null elements are dropped, so [a, null, b] is
		// written as two objects and reads back with size 2.
		List<PokerRoomsEntity> list = object.getAllGamesList();
		if (list != null) {
			jsonGenerator.writeFieldName("all");
			jsonGenerator.writeStartArray();
			for (PokerRoomsEntity lObject : list) {
				if (lObject != null) {
					POKER_ROOMS_ENTITY__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getAllPlayerCount() != null) {
			jsonGenerator.writeStringField("cp", object.getAllPlayerCount());
		}
		if (object.getAllTableCount() != null) {
			jsonGenerator.writeStringField("ct", object.getAllTableCount());
		}
		// Same rule as for all: a null list writes no owned key, and null entries are skipped.
		List<PokerRoomsEntity> createdGames = object.getCreatedGameList();
		if (createdGames != null) {
			jsonGenerator.writeFieldName("owned");
			jsonGenerator.writeStartArray();
			for (PokerRoomsEntity lObject : createdGames) {
				if (lObject != null) {
					POKER_ROOMS_ENTITY__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<PokerRoomsEntity> joinedGames = object.getJoinedGameList();
		if (joinedGames != null) {
			jsonGenerator.writeFieldName("unlocked");
			jsonGenerator.writeStartArray();
			for (PokerRoomsEntity lObject : joinedGames) {
				if (lObject != null) {
					POKER_ROOMS_ENTITY__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
