/*
 * Holder for a banner's two strings, which LoganSquare maps to "banner_url" and "url_segment"
 * through these accessors.
 */
package com.cytaria.lobby.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LobbyBannersEntity {

    /**
     * Both fields stay null until they are set or parsed.
     */
    @JsonField(name = "banner_url")
    String bannerUrl;

    @JsonField(name = "url_segment")
    String urlSegment;


    public String getUrlSegment() {
        return urlSegment;
    }

    public void setUrlSegment(String urlSegment) {
        this.urlSegment = urlSegment;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
