// Stand-in for BJCA AnySign SignResult (vendor SDK, not served): the drawn signature image and the index of its SignatureObj.
package cn.org.bjca.anysign.android.api.core.domain;

import android.graphics.Bitmap;

public class SignResult {
    public Bitmap signature;
    public int signIndex;

    public SignResult(Bitmap signature, int signIndex) {
        this.signature = signature;
        this.signIndex = signIndex;
    }
}
