/*
 * Holds a WeChat user's nickname, head image and union id, and it can be built by hand through its
 * setters. The getter getHead_img keeps the JSON key as head_img.
 */
package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The signed-in WeChat user handed to the page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthUserInfo {

    private String nickname;
    private String head_img;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
