/*
 * Adds search-field and right-icon helpers to the toolbar screen base; each one looks its view up
 * by id and does nothing when the layout lacks that view.
 */
package obrelia.com.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import obrelia.com.R;

/**
 * AbActWthBar whose toolbar also has a search field (tool_edit) and a right icon (tool_right_img).
 */
public class AbActWithBarSearch extends AbActWthBar {

    public void setToolBarRightImg(int resId, int visibility) {
        ImageView img = findViewById(R.id.tool_right_img);
        if (img != null) {
            img.setImageResource(resId);
            img.setVisibility(visibility);
        }
    }

    @Override
    public void setToolBarRightListener(View.OnClickListener listener) {
        // The super call keeps the right-text listener, so one listener serves both the text and
        // the icon.
        super.setToolBarRightListener(listener);
        View img = findViewById(R.id.tool_right_img);
        if (img != null) {
            img.setOnClickListener(listener);
        }
    }

    /**
     * The trimmed search text, "" when there is none.
     */
    public String getToolBarEdit() {
        EditText edit = findViewById(R.id.tool_edit);
        // A missing field reads as "", just like an empty or blank one after trimming.
        return edit == null ? "" : edit.getText().toString().trim();
    }

    public void setToolBarEdit(String text) {
        EditText edit = findViewById(R.id.tool_edit);
        if (edit != null) {
            edit.setText(text);
            // Moves the cursor to the end so typing continues after the set text.
            edit.setSelection(edit.getText().length());
        }
    }

    public void clearToolBarEdit() {
        setToolBarEdit("");
    }
}
