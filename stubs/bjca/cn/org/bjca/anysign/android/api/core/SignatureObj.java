// Stand-in for BJCA AnySign SignatureObj (vendor SDK, not served): one signature to collect (index, rule, signer, image and dialog sizes).
package cn.org.bjca.anysign.android.api.core;

public class SignatureObj {
    final int index;
    public Signer Signer;
    public SignRule SignRule;
    public int single_width, single_height, single_dialog_width, single_dialog_height;
    public boolean enableSignatureRecording;
    public boolean nessesary = true;

    public SignatureObj(int index, SignRule rule, Signer signer) {
        this.index = index;
        this.SignRule = rule;
        this.Signer = signer;
    }
}
