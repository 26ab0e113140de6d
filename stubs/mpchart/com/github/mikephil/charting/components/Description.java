// Stand-in for MPAndroidChart 3.0.x Description (not served): the chart's caption, which can be switched off.
package com.github.mikephil.charting.components;

public class Description {
    boolean enabled = true;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
}
