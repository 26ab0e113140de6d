/*
 * Extends NewAlert with two View.OnClickListener slots, lfClk and rtbClk. Each is null until set,
 * and its getter hands it back unchanged.
 */
package obrelia.com.model.rsp;

import android.view.View;

public class NewAlertMax extends NewAlert{
    private View.OnClickListener lfClk;
    private View.OnClickListener rtbClk;


    public View.OnClickListener getLfClk() {
        return lfClk;
    }

    public void setLfClk(View.OnClickListener lfClk) {
        this.lfClk = lfClk;
    }

    public View.OnClickListener getRtbClk() {
        return rtbClk;
    }

    public void setRtbClk(View.OnClickListener rtbClk) {
        this.rtbClk = rtbClk;
    }
}
