// Stand-in for the Polyv player SDK listener IPolyvOnGestureLeftDownListener (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureLeftDownListener {
    void callback(boolean start, boolean end);
}
