package obrelia.com.customview.swipemenulistview;

/** Fills the menu of one row; the menu carries the row's adapter view type. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
