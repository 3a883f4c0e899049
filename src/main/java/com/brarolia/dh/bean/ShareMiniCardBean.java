/*
 * Holds a mini program card share read from the page's JSON: title, description, userName, path
 * and imgb64. Each field has only a getter, and a missing key leaves its field null.
 */
package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A mini program card share from the page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareMiniCardBean {

    private String title;
    private String description;
    private String userName;
    private String path;
    private String imgb64;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getImgb64() {
        return imgb64;
    }
}
