/*
 * Stand-in for PictureSelector's picked media item: its paths, under the library's getter names.
 * Whoever picks the media fills the real path with setRealPath; nothing sets the compressed or
 * thumbnail path, so getCompressPath() and getVideoThumbnailPath() answer null.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String realPath;
    private String compressPath;
    private String videoThumbnailPath;

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }
}
