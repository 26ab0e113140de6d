package obrelia.com.content;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** Test-side helpers: lists laid out so their rows exist, a fragment by class. */
public final class Ui {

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

    public static void click(RecyclerView list, int row, int id) {
        lay(list);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    public static View frag(FragmentActivity act, Class<? extends Fragment> cls, int nth) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && nth-- == 0) return f.getView();
        return null;
    }
}
