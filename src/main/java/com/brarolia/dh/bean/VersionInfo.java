package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's app version: the new version, the versions it applies to, the update type ("3" forced), the apk URL and the notes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionInfo {

    private String newVersion;
    private String updateScope;
    private String updateType;
    private String url;
    private String content;

    public String getNewVersion() {
        return newVersion;
    }

    public String getUpdateScope() {
        return updateScope;
    }

    public String getUpdateType() {
        return updateType;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
