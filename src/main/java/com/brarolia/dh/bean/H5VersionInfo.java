package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The server's H5 bundle version: a secret key that changes with each bundle, its zip URL and whether to offer the reload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class H5VersionInfo {

    private String secretKey;
    private String htmlUrl;
    private String popSwitch;

    public String getSecretKey() {
        return secretKey;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getPopSwitch() {
        return popSwitch;
    }
}
