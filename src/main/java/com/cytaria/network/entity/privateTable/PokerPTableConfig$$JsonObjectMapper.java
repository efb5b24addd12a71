/*
 * Reads and writes a PokerPTableConfig as a JSON object: blinds under sb and bb, a default amount
 * under iad, an id, and a list of BuyInEntity under bi. parse walks the keys and sends each value
 * to parseField, which converts it to the setter's type. Nested buy-ins go through the shared
 * BuyInEntity mapper in both directions. These short keys appear only in this mapper, since the
 * entity carries no key annotations.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PokerPTableConfig$$JsonObjectMapper extends JsonMapper<PokerPTableConfig> {
    private static final JsonMapper<com.cytaria.network.entity.privateTable.BuyInEntity> BUY_IN_ENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.cytaria.network.entity.privateTable.BuyInEntity.class);

    @Override
    public PokerPTableConfig parse(JsonParser jsonParser) throws IOException {
        PokerPTableConfig instance = new PokerPTableConfig();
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
    public void parseField(PokerPTableConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bb".equals(fieldName)) {
            // getValueAsDouble returns 0.0 for a value it cannot read as a number, such as null or
            // a nested object; a string like "2.5" becomes 2.5.
            instance.setBigBlind(jsonParser.getValueAsDouble());
        } else if ("bi".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<BuyInEntity> buyIns = new ArrayList<BuyInEntity>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    buyIns.add(BUY_IN_ENTITY__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setBuyIns(buyIns);
            } else {
                instance.setBuyIns(null);
            }
        } else if ("iad".equals(fieldName)) {
            // getValueAsInt drops the fraction of a decimal, so 100.9 is stored as 100, and
            // returns 0 for values it cannot convert.
            instance.setInitialAmountDefault(jsonParser.getValueAsInt());
        } else if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsString(null));
        } else if ("sb".equals(fieldName)) {
            instance.setSmallBlind(jsonParser.getValueAsDouble());
        }
    }

    @Override
    public void serialize(PokerPTableConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written, even when never set, so a config parsed without bb
        // still writes "bb":0.0 and a round trip adds keys that weren't in the input.
        jsonGenerator.writeNumberField("bb", object.getBigBlind());
        List<BuyInEntity> lbuyIns = object.getBuyIns();
        // A null buy-in list leaves out bi entirely, and null elements are skipped.
        if (lbuyIns != null) {
            jsonGenerator.writeFieldName("bi");
            jsonGenerator.writeStartArray();
            for (BuyInEntity lbuyInsElement : lbuyIns) {
                if (lbuyInsElement != null) {
                    BUY_IN_ENTITY__JSONOBJECTMAPPER.serialize(lbuyInsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("iad", object.getInitialAmountDefault());
        if (object.getId() != null) {
            jsonGenerator.writeStringField("id", object.getId());
        }
        jsonGenerator.writeNumberField("sb", object.getSmallBlind());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
