// Stand-in for BJCA AnySign Signer (vendor SDK, not served): who signs (name, ID number, ID type).
package cn.org.bjca.anysign.android.api.core;

public class Signer {
    public enum SignerCardType { TYPE_IDENTITY_CARD, TYPE_PASSPORT_CARD }

    final String name, idNo;
    final SignerCardType cardType;

    public Signer(String name, String idNo, SignerCardType cardType) {
        this.name = name;
        this.idNo = idNo;
        this.cardType = cardType;
    }

    public Signer(String name, String idNo) {
        this(name, idNo, SignerCardType.TYPE_IDENTITY_CARD);
    }
}
