package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A text share from the page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareMiniBean {

    private String text;

    public String getText() {
        return text;
    }
}
