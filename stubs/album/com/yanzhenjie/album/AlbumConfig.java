// Stand-in for yanzhenjie Album 2.x AlbumConfig (not served in a fitting version): the app-wide album settings.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {
    private AlbumConfig() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setAlbumLoader(AlbumLoader loader) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig();
        }
    }
}
