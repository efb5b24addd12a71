/*
 * Converts TournamentTicketEntity to and from JSON using the Jackson streaming API. parse steps
 * through the object's fields and hands each key to parseField, which sets the matching property,
 * and skipChildren in parse skips any nested value under an unmatched key. serialize writes cnt
 * and expiry on every call, each string field only when it is non-null, and t_list as an array
 * only when the list exists.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;

public final class TournamentTicketEntity$$JsonObjectMapper extends JsonMapper<TournamentTicketEntity> {

    @Override
    public TournamentTicketEntity parse(JsonParser jsonParser) throws java.io.IOException {
        TournamentTicketEntity instance = new TournamentTicketEntity();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input is skipped and null is returned.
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
    public void parseField(TournamentTicketEntity instance, String fieldName, JsonParser jsonParser)
            throws java.io.IOException {
        if ("cnt".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be read as a number, for example
            // a JSON null.
            instance.setCnt(jsonParser.getValueAsInt());
        } else if ("expiry".equals(fieldName)) {
            instance.setExpiry(jsonParser.getValueAsLong());
        } else if ("key".equals(fieldName)) {
            instance.setKey(jsonParser.getValueAsString(null));
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("status".equals(fieldName)) {
            instance.setStatus(jsonParser.getValueAsString(null));
        } else if ("t_id".equals(fieldName)) {
            instance.setT_id(jsonParser.getValueAsString(null));
        } else if ("t_list".equals(fieldName)) {
            // Any non-array value, including JSON null, sets t_list to null rather than to an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as text, and a JSON null element is added as a null
                    // entry.
                    String item = jsonParser.getValueAsString(null);
                    collection.add(item);
                }
                instance.setT_list(collection);
            } else {
                instance.setT_list(null);
            }
        }
    }

    @Override
    public void serialize(TournamentTicketEntity object, JsonGenerator jsonGenerator,
                          boolean writeStartAndEnd) throws java.io.IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("cnt", object.getCnt());
        jsonGenerator.writeNumberField("expiry", object.getExpiry());
        if (object.getKey() != null) {
            jsonGenerator.writeStringField("key", object.getKey());
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (object.getStatus() != null) {
            jsonGenerator.writeStringField("status", object.getStatus());
        }
        if (object.getT_id() != null) {
            jsonGenerator.writeStringField("t_id", object.getT_id());
        }
        // Null entries are left out of the written array, so the list "a", null, "b" is written as
        // ["a","b"] and is two elements long when read back.
        java.util.List<String> lists = object.getT_list();
        if (lists != null) {
            jsonGenerator.writeFieldName("t_list");
            jsonGenerator.writeStartArray();
            for (String lists_item : lists) {
                if (lists_item != null) {
                    jsonGenerator.writeString(lists_item);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
