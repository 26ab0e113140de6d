// Stand-in for the Polyv player SDK listener IPolyvOnVideoSRTListener (com.easefun.polyvsdk, vendor SDK, not served).
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

public interface IPolyvOnVideoSRTListener {
    void onVideoSRT(PolyvSRTItemVO currentSrtInfo);
}
