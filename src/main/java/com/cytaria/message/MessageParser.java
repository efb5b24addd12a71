/*
 * Pulls the "code" or "message" field from a server reply, and falls back when the reply is not
 * JSON or lacks the field.
 */
package com.cytaria.message;

import org.json.JSONObject;

/** Reads the server's messages: {"code": "...", "message": "..."}, or plain text. */
public class MessageParser {
    public String getErrorCode(String message) {
        // Gives an empty string when the reply has no code.
        return field(message, "code", "");
    }

    public String parse(String data) {
        // Plain text such as "Server busy" is not JSON and comes back unchanged.
        return field(data, "message", data);
    }

    private static String field(String json, String name, String otherwise) {
        try {
            return new JSONObject(json).optString(name, otherwise);
        } catch (Exception e) {
            return otherwise;
        }
    }
}
