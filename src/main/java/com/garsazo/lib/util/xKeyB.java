/*
 * Shows or hides the soft keyboard for a given text view through the system InputMethodManager,
 * which it fetches from the app context.
 */
package com.garsazo.lib.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garsazo.lib.app.x;

public class xKeyB {

    public static void openKeybord(TextView editText){
        InputMethodManager imm= (InputMethodManager) x.ctx().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When showSoftInput reports false, toggleSoftInput is used as a fallback to force the
        // keyboard open.
        boolean shown = imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);
        if (!shown) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
    public static void closeKeybord(EditText editText){
        InputMethodManager imm = (InputMethodManager) x.ctx().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view must be attached to a window
        // for this to have any effect.
        imm .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
