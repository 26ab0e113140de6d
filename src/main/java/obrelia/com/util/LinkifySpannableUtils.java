package obrelia.com.util;

import android.content.Context;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Makes phone numbers, web and mail addresses in a TextView's text clickable.
 */
public class LinkifySpannableUtils {

    private static final LinkifySpannableUtils INSTANCE = new LinkifySpannableUtils();

    public static LinkifySpannableUtils getInstance() {
        return INSTANCE;
    }

    public void setSpan(Context context, TextView textView) {
        Linkify.addLinks(textView, Linkify.PHONE_NUMBERS | Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    }
}
