// Stand-in for BJCA AnySign SignRule (vendor SDK, not served): where in the document a signature goes (by keyword).
package cn.org.bjca.anysign.android.api.core;

public class SignRule {
    public enum SignRuleType { TYPE_KEY_WORD }

    final SignRuleType type;
    KWRule kwRule;

    private SignRule(SignRuleType type) {
        this.type = type;
    }

    public static SignRule getInstance(SignRuleType type) {
        return new SignRule(type);
    }

    public void setKWRule(KWRule rule) {
        kwRule = rule;
    }

    public static class KWRule {
        public enum SigAlignMethod { to_right_of_keyword }

        final String keyword;
        final SigAlignMethod align;
        final int offset, pageNo, kwIndex;

        public KWRule(String keyword, SigAlignMethod align, int offset, int pageNo, int kwIndex) {
            this.keyword = keyword;
            this.align = align;
            this.offset = offset;
            this.pageNo = pageNo;
            this.kwIndex = kwIndex;
        }
    }
}
