// Stand-in for BJCA AnySign SignatureType (vendor SDK, not served): kind of signature a callback is about.
package cn.org.bjca.anysign.android.api.core.domain;

public enum SignatureType {
    SIGN_TYPE_SIGN
}
