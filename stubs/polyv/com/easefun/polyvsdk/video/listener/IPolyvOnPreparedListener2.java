// Stand-in for the Polyv player SDK listener IPolyvOnPreparedListener2 (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
