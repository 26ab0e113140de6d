package obrelia.com.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsazo.lib.event.xAppMsg;
import com.garsazo.lib.event.xEbs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * Fragment base: inflates the @ContentView layout with xutils injection unless the subclass builds
 * its own view, and leaves the bus on destroy.
 */
public class BaseFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * App messages; fragments override this to react to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(xAppMsg msg) {
    }

    @Override
    public void onDestroy() {
        xEbs.unRegister(this);
        super.onDestroy();
    }
}
