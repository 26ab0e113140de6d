// Stand-in for yanzhenjie Album 2.x Action (com.yanzhenjie:album; no served version has both API shapes the app uses): a result callback.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
