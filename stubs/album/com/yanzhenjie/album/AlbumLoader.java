// Stand-in for yanzhenjie Album 2.x AlbumLoader (not served in a fitting version): how the album shows thumbnails.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
