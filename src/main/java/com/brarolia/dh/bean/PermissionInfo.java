/*
 * Carries nine permission flags, each with its own getter and setter. A flag stays false until
 * something sets it, so a new instance reports that nothing has been granted.
 */
package com.brarolia.dh.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Which permissions the app holds, as reported to the page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissionInfo {

    /**
     * Jackson names each property after its is-getter, so isOpenCamera becomes the JSON key
     * openCamera. Renaming a getter renames the key the page reads.
     */
    private boolean openCamera;
    /**
     * There is one gallery flag for each media kind (photo, video, audio), so each can be reported
     * on its own.
     */
    private boolean openGalleryPhoto;
    private boolean openGalleryVideo;
    private boolean openGalleryAudio;
    private boolean openStorage;
    /**
     * This flag is separate from openGalleryAudio, and each must be set by itself.
     */
    private boolean openAudio;
    private boolean openNotice;
    private boolean openContacts;
    private boolean openLocation;

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isOpenGalleryPhoto() {
        return openGalleryPhoto;
    }

    public void setOpenGalleryPhoto(boolean openGalleryPhoto) {
        this.openGalleryPhoto = openGalleryPhoto;
    }

    public boolean isOpenGalleryVideo() {
        return openGalleryVideo;
    }

    public void setOpenGalleryVideo(boolean openGalleryVideo) {
        this.openGalleryVideo = openGalleryVideo;
    }

    public boolean isOpenGalleryAudio() {
        return openGalleryAudio;
    }

    public void setOpenGalleryAudio(boolean openGalleryAudio) {
        this.openGalleryAudio = openGalleryAudio;
    }

    public boolean isOpenStorage() {
        return openStorage;
    }

    public void setOpenStorage(boolean openStorage) {
        this.openStorage = openStorage;
    }

    public boolean isOpenAudio() {
        return openAudio;
    }

    public void setOpenAudio(boolean openAudio) {
        this.openAudio = openAudio;
    }

    public boolean isOpenNotice() {
        return openNotice;
    }

    public void setOpenNotice(boolean openNotice) {
        this.openNotice = openNotice;
    }

    public boolean isOpenContacts() {
        return openContacts;
    }

    public void setOpenContacts(boolean openContacts) {
        this.openContacts = openContacts;
    }

    public boolean isOpenLocation() {
        return openLocation;
    }

    /**
     * Only the setters change a flag, and nothing here derives one flag from another.
     */
    public void setOpenLocation(boolean openLocation) {
        this.openLocation = openLocation;
    }
}
