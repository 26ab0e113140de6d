// Stand-in for the Polyv player SDK listener IPolyvOnGestureRightDownListener (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean start, boolean end);
}
