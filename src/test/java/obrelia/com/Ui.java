package obrelia.com;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Small screen helpers for tests: the app's toast text (xToa shows a custom view), typing and clicking. */
public final class Ui {
    private Ui() {
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView v = t.getView() == null ? null : t.getView().findViewById(R.id.toasr_textview);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks the nearest clickable view holding this text. */
    public static void clickText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AppTestBase.idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The latest shown dialog that holds this view id. */
    public static Dialog dialogWith(int id) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && l.get(i).findViewById(id) != null) return l.get(i);
        return null;
    }

    public static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        AppTestBase.idle();
    }
}
