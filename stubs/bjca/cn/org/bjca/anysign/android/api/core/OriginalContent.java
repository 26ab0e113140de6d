// Stand-in for BJCA AnySign OriginalContent (vendor SDK, not served): the document to sign.
package cn.org.bjca.anysign.android.api.core;

public class OriginalContent {
    final int type;
    final byte[] content;
    final String businessId, templateId;

    public OriginalContent(int type, byte[] content, String businessId, String templateId) {
        this.type = type;
        this.content = content;
        this.businessId = businessId;
        this.templateId = templateId;
    }
}
