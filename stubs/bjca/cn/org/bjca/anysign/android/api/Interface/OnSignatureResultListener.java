// Stand-in for BJCA AnySign OnSignatureResultListener (vendor SDK, not served): signature dialog callbacks.
package cn.org.bjca.anysign.android.api.Interface;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;

public interface OnSignatureResultListener {
    void onSignResult(SignResult signResult);

    void onDismiss(int dismissType, SignatureType signatureType);

    void onCancel(int signIndex, SignatureType signatureType);
}
