// Stand-in for the Polyv player SDK listener IPolyvOnCompletionListener2 (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
