/*
 * Stand-in for PictureSelector's picked media item: its paths. The getters keep the one-letter
 * names the app calls: q() the final (compressed) path, H() the real path, M() the video
 * thumbnail path. Whoever picks the media fills them with the setters.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String realPath;
    private String compressPath;
    private String videoThumbnailPath;

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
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
