package obrelia.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.misavia.idcsollib.model.IdcsHandler;
import com.misavia.idcsollib.util.IdcsUtil;

/**
 * Activity base without an action bar: same setup as BaseActWithActionbar (stack, layout,
 * injection).
 */
public class BaseActNoActionBar extends Activity {

    protected void onCreate(Bundle savedInstanceState, Context context, int contentViewId) {
        Activity thisAc = (Activity) context;
        IdcsUtil.addAcStack(thisAc);
        setContentView(contentViewId);
        IdcsUtil.inject(thisAc);
    }

    /**
     * Subclasses call this from onDestroy so queued replies with these codes are not delivered.
     */
    protected void onDestroy(IdcsHandler idcsHandler, int... msgWhat) {
        for (int what : msgWhat) {
            idcsHandler.removeMessages(what);
        }
    }
}
