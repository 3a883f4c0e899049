/*
 * Holds one ad placement from the list that ApiService.getAdConfig returns. Jackson fills the
 * private fields from the JSON, and there are no setters, so the app can only read them.
 */
package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One ad placement from the server's ad config.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdBean {

    private String status;
    private String mediaId;
    private String name;
    private String advertPlacementId;

    public String getStatus() {
        return status;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public String getAdvertPlacementId() {
        return advertPlacementId;
    }
}
