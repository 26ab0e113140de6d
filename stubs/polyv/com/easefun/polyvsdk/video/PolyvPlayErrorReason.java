// Stand-in for the Polyv player SDK PolyvPlayErrorReason (vendor SDK, not served): play error codes and their annotation.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    public static final int VID_ERROR = 20001;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
