// Stand-in for the Polyv player SDK listener IPolyvOnGestureClickListener (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureClickListener {
    void callback(boolean start, boolean end);
}
