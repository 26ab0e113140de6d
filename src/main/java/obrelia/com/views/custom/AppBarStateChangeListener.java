/*
 * Turns the app bar's continuous offset callbacks into three discrete states and forwards only
 * changes to the subclass's onStateChanged. The last reported state is kept in mCurrentState.
 */
package obrelia.com.views.custom;

import android.support.design.widget.AppBarLayout;

/** Reports when the app bar becomes fully expanded, fully collapsed, or in between (IDLE). */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Offsets arrive on every scroll step, so repeats of the same state are dropped. Because
        // the field starts at IDLE, the first callback fires only once the bar is fully expanded
        // or collapsed.
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
