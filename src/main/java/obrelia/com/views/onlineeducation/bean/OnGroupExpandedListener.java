/*
 * Single-method callback that reports a group's position when that group is expanded.
 */
package obrelia.com.views.onlineeducation.bean;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
