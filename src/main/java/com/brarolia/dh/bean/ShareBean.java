/*
 * Jackson fills title, description and link from the page's JSON. There are no setters, and a
 * missing key leaves its field null.
 */
package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A link share from the page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareBean {

    private String title;
    private String description;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
