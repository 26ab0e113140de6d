// Stand-in for the Polyv player SDK listener IPolyvOnErrorListener2 (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    boolean onError();
}
