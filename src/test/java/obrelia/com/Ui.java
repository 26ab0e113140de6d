package obrelia.com;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Small screen helpers for tests: the app's toast text (xToa and the staff app's toast show a custom view), typing,
 *  clicking, lists laid out so their rows exist, a fragment by class. */
public final class Ui {
    private Ui() {
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        TextView v = t.getView() == null ? null : t.getView().findViewById(R.id.toasr_textview);
        if (v == null && t.getView() != null) v = t.getView().findViewById(com.misavia.idcsollib.R.id.ninetd_toasr_textview);
        return v != null ? v.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks the nearest clickable view holding this text. */
    public static void clickText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppTestBase.idle();
    }

    /** The first visible view showing this text. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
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

    /** Clicks a view of the dialog shown last. */
    public static void inDialog(int id) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppTestBase.idle();
    }

    public static <T extends Activity> T lay(T act) {
        lay(act.getWindow().getDecorView());
        return act;
    }

    static void lay(View v) {
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 4000);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lay(((ViewGroup) v).getChildAt(i));
    }

    /** Row i of a list, scrolled to and laid out. */
    public static View row(View list, int i) {
        ((RecyclerView) list).scrollToPosition(i);
        lay(list);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Clicks row i of a list, or the view with this id in it (0: the row itself). */
    public static void click(View list, int row, int id) {
        View item = row(list, row);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    public static View frag(FragmentActivity act, Class<? extends Fragment> cls, int nth) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && nth-- == 0) return f.getView();
        return null;
    }
}
