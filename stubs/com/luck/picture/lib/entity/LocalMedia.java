/*
 * Stand-in for PictureSelector's picked media item: its paths. The getters keep the one-letter
 * names the app calls: q() the final (compressed) path, H() the real path, M() the video
 * thumbnail path. Whoever picks the media fills the real path with setRealPath; nothing sets the
 * compressed or thumbnail path, so q() and M() answer null.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String realPath;
    private String compressPath;
    private String videoThumbnailPath;

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String q() {
        return compressPath;
    }

    public String H() {
        return realPath;
    }

    public String M() {
        return videoThumbnailPath;
    }
}
