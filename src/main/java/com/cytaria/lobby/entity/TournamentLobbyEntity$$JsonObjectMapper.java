/*
 * Maps the lobby wrapper object whose only recognised key is "state", delegating the nested value
 * to the TournamentLobbyStateEntity mapper held in a static field. Other keys are skipped by
 * parse's skipChildren step, and serialize writes "state" only when it is non-null.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TournamentLobbyEntity$$JsonObjectMapper extends JsonMapper<TournamentLobbyEntity> {
  private static final JsonMapper<TournamentLobbyStateEntity> COM_POCKET52_LOBBY_ENTITY_TOURNAMENTLOBBYSTATEENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TournamentLobbyStateEntity.class);

  @Override
  public TournamentLobbyEntity parse(JsonParser jsonParser) throws IOException {
    TournamentLobbyEntity instance = new TournamentLobbyEntity();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TournamentLobbyEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("state".equals(fieldName)) {
      // A non-object "state" value, such as null, makes the nested parse return null, so the state
      // is set to null.
      instance.setState(COM_POCKET52_LOBBY_ENTITY_TOURNAMENTLOBBYSTATEENTITY__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(TournamentLobbyEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getState() != null) {
      jsonGenerator.writeFieldName("state");
      // Passing true makes the nested mapper write its own braces after the key.
      COM_POCKET52_LOBBY_ENTITY_TOURNAMENTLOBBYSTATEENTITY__JSONOBJECTMAPPER.serialize(object.getState(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
