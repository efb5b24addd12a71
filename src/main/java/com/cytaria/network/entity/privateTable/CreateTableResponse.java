/*
 * Holds five string values taken from one JSON object: table id, pin, link, message and image URL.
 * The annotations tie each field to its JSON key, and the paired mapper reads and writes them
 * through the accessors. Any field whose key is missing stays null.
 */
package com.cytaria.network.entity.privateTable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class CreateTableResponse {
    @JsonField(name = "table_id")
    private String tableId;

    @JsonField(name = "pin")
    private String pin;

    @JsonField(name = "link")
    private String link;

    /**
     * Stored as message here but exchanged under the key msg.
     */
    @JsonField(name = "msg")
    private String message;

    @JsonField(name = "img_url")
    private String imageUrl;

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // The link value is labelled deepLink in this text, so log output doesn't use the JSON key
        // link.
        return "CreateTableResponse{" +
                "tableId='" + tableId + '\'' +
                ", pin='" + pin + '\'' +
                ", deepLink='" + link + '\'' +
                ", message='" + message + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
