// Stand-in for BJCA AnySign CachetObj (vendor SDK, not served): a company seal to add (seal id, owner, time-stamp flag).
package cn.org.bjca.anysign.android.api.core;

public class CachetObj {
    final String tid;
    final Signer signer;
    public boolean IsTSS = true;

    public CachetObj(String tid, Signer signer) {
        this.tid = tid;
        this.signer = signer;
    }
}
