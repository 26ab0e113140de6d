// Stand-in for yanzhenjie Album 2.x AlbumFile (not served in a fitting version): a picked file's local path and media type.
package com.yanzhenjie.album;

public class AlbumFile {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private final String path;
    private final int mediaType;

    public AlbumFile(String path, int mediaType) {
        this.path = path;
        this.mediaType = mediaType;
    }

    public String getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }
}
