// Stand-in for yanzhenjie Album 2.x AlbumConfig (not served in a fitting version): the app-wide album settings (its image loader).
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {
    private final AlbumLoader loader;

    private AlbumConfig(AlbumLoader loader) {
        this.loader = loader;
    }

    public AlbumLoader getAlbumLoader() {
        return loader;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private AlbumLoader loader;

        public Builder setAlbumLoader(AlbumLoader loader) {
            this.loader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(loader);
        }
    }
}
