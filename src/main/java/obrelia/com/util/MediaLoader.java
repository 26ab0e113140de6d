/*
 * Loads images for the album picker through Glide: the AlbumFile overload reduces to the file's
 * path, and the String overload hands that path or URL to Glide, bound to the ImageView's context.
 */
package obrelia.com.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册图片加载器，使用Glide加载图片
 *
 */

public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
