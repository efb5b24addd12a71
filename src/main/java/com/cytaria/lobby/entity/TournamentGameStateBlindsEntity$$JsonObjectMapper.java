/*
 * Maps an object that holds a "blinds" array of blind levels. parseField builds an ArrayList by
 * handing each array element to the blind level mapper kept in a static field, and serialize
 * writes the list back through the same mapper. Keys other than "blinds" are skipped by parse's
 * skipChildren step.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TournamentGameStateBlindsEntity$$JsonObjectMapper extends JsonMapper<TournamentGameStateBlindsEntity> {
  private static final JsonMapper<TournamentGameStateBlindLevelEntity> COM_POCKET52_LOBBY_ENTITY_TOURNAMENTGAMESTATEBLINDLEVELENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(TournamentGameStateBlindLevelEntity.class);

  @Override
  public TournamentGameStateBlindsEntity parse(JsonParser jsonParser) throws IOException {
    TournamentGameStateBlindsEntity instance = new TournamentGameStateBlindsEntity();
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
  public void parseField(TournamentGameStateBlindsEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blinds".equals(fieldName)) {
      ArrayList<TournamentGameStateBlindLevelEntity> blinds;
      // A "blinds" value that is not an array, such as null, sets the list to null rather than to
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        blinds = new ArrayList<TournamentGameStateBlindLevelEntity>();
        // Each parse call starts on the element's first token and leaves the parser on that
        // element's last token, so the next nextToken reaches the following element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TournamentGameStateBlindLevelEntity blindLevel;
          blindLevel = COM_POCKET52_LOBBY_ENTITY_TOURNAMENTGAMESTATEBLINDLEVELENTITY__JSONOBJECTMAPPER.parse(jsonParser);
          // A null element is added as null; for example, [null, {...}] gives a two-entry list.
          blinds.add(blindLevel);
        }
      } else {
        blinds = null;
      }
      instance.setBlinds(blinds);
    }
  }

  @Override
  public void serialize(TournamentGameStateBlindsEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TournamentGameStateBlindLevelEntity> blinds = object.getBlinds();
    // A null list writes no key at all, while an empty list writes "blinds":[].
    if (blinds != null) {
      jsonGenerator.writeFieldName("blinds");
      jsonGenerator.writeStartArray();
      for (TournamentGameStateBlindLevelEntity blindLevel : blinds) {
        // Null levels are dropped, so the two-entry list from [null, {...}] serializes with a
        // single element.
        if (blindLevel != null) {
          COM_POCKET52_LOBBY_ENTITY_TOURNAMENTGAMESTATEBLINDLEVELENTITY__JSONOBJECTMAPPER.serialize(blindLevel, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
