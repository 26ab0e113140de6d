/*
 * Builds starting data for the meal forms and turns the edited forms back into a meal grouping.
 * initViewGel makes the four titled sections that the adapters edit. setMyAs then places those
 * same lists by position into an ItemGelBean, so edits made on the rows carry over without
 * copying.
 */
package obrelia.com.views.examGeneral;

import java.util.ArrayList;
import java.util.List;

public class GelUtils {

    //假数据

    public static ExamGelBean initGel() {
        // One list holding the same ChildGel twice is set as all four carbohydrate meals, so a
        // change to one row or one meal shows in every row and every meal; protein is left unset.
        ExamGelBean bean = new ExamGelBean();
        List<ChildGel> list = new ArrayList<>();
        ChildGel childGel = new ChildGel();
        childGel.setFood("0");
        childGel.setAmount("0");
        list.add(childGel);
        list.add(childGel);

        bean.setCarbohydrates(new ItemGelBean());
        bean.getCarbohydrates().setBreakfast(list);
        bean.getCarbohydrates().setLunch(list);
        bean.getCarbohydrates().setExtra_meal(list);
        bean.getCarbohydrates().setDinner(list);






        return bean;
    }

    public  static List<GelViewBean> initViewGel() {
        List<GelViewBean> mlist = new ArrayList<>();

        // Unlike initGel, each section gets its own list and two distinct rows, so an edit stays
        // in the row where it was made.
        List<ChildGel> list1 = new ArrayList<>();
        List<ChildGel> list2 = new ArrayList<>();
        List<ChildGel> list3 = new ArrayList<>();
        List<ChildGel> list4 = new ArrayList<>();

        ChildGel childGel = new ChildGel();
        childGel.setFood("");
        childGel.setAmount("");
        ChildGel childGel1 = new ChildGel();
        childGel1.setFood("");
        childGel1.setAmount("");

        ChildGel childGel2 = new ChildGel();
        childGel2.setFood("");
        childGel2.setAmount("");
        ChildGel childGel3 = new ChildGel();
        childGel3.setFood("");
        childGel3.setAmount("");

        ChildGel childGel4 = new ChildGel();
        childGel4.setFood("");
        childGel4.setAmount("");
        ChildGel childGel5 = new ChildGel();
        childGel5.setFood("");
        childGel5.setAmount("");

        ChildGel childGel6 = new ChildGel();
        childGel6.setFood("");
        childGel6.setAmount("");
        ChildGel childGel7 = new ChildGel();
        childGel7.setFood("");
        childGel7.setAmount("");

        list1.add(childGel);
        list1.add(childGel1);
        list2.add(childGel2);
        list2.add(childGel3);
        list3.add(childGel4);
        list3.add(childGel5);
        list4.add(childGel6);
        list4.add(childGel7);

        // Sections are added in the order breakfast, lunch, extra meal, dinner, which is the index
        // order that setMyAs relies on.
        GelViewBean gelViewBean = new GelViewBean("早餐",list1);

        GelViewBean gelViewBean2 = new GelViewBean("午餐",list2);

        GelViewBean gelViewBean3 = new GelViewBean("加餐",list3);

        GelViewBean gelViewBean4 = new GelViewBean("晚餐",list4);

        mlist.add(gelViewBean);
        mlist.add(gelViewBean2);
        mlist.add(gelViewBean3);
        mlist.add(gelViewBean4);

        return mlist;
    }


    public static ItemGelBean setMyAs(List<GelViewBean> mlist) {
        ItemGelBean itemGelBean = new ItemGelBean();
        // Needs at least four sections in that order, or get throws IndexOutOfBoundsException. The
        // lists are shared, not copied.
        itemGelBean.setBreakfast(mlist.get(0).getList());
        itemGelBean.setLunch(mlist.get(1).getList());
        itemGelBean.setExtra_meal(mlist.get(2).getList());
        itemGelBean.setDinner(mlist.get(3).getList());

        return itemGelBean;
    }



}
