/*
 * Supplies fixed data for choice questions: numbered answer rows, four groups of name/code
 * options, the lookup from an option name back to its code, and a numeric input limit for an
 * EditText. getSlist and setAnserSelect must stay in step, as each name's code in setAnserSelect
 * equals its position in its getSlist group.
 */
package obrelia.com.views.examcalculate;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.model.rsp.Pair;
import obrelia.com.model.test.model.ExamRes;
import obrelia.com.views.bodyinfo.chart.DecimalDigitsInputFilter;

public class AnserUtils {

    /**
     * Question numbers run from "1" as text, so count 3 gives "1", "2", "3"; zero or less gives an
     * empty list.
     */
    public static List<ExamRes> getAsList(int count) {
        List<ExamRes> list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            ExamRes pair = new ExamRes();
            pair.setQ_no((i + 1) + "");
            list.add(pair);
        }
        return list;

    }

    /**
     * Type 1 gives three pairs, 2 gives two, 3 gives four, and any other value the seven-pair
     * group; each code is the pair's position as text.
     */
    public static List<Pair> getSlist(int type) {
        List<Pair> list = new ArrayList<>();
        Pair p = new Pair();
        Pair p1 = new Pair();
        Pair p2 = new Pair();
        Pair p3 = new Pair();
        Pair p4 = new Pair();
        Pair p5 = new Pair();
        Pair p6 = new Pair();

        if (type == 1) {
            p.setName("熟米饭");
            p.setCode("0");
            p1.setName("玉米");
            p1.setCode("1");
            p2.setName("紫薯");
            p2.setCode("2");

            list.add(p);
            list.add(p1);
            list.add(p2);
        } else if (type == 2) {
            p.setName("橙子");
            p.setCode("0");
            p1.setName("西瓜");
            p1.setCode("1");
            list.add(p);
            list.add(p1);
        } else if (type == 3) {
            p.setName("胡萝卜");
            p.setCode("0");
            p1.setName("西兰花");
            p1.setCode("1");
            p2.setName("菠菜");
            p2.setCode("2");
            p3.setName("洋葱");
            p3.setCode("3");
            list.add(p);
            list.add(p1);
            list.add(p2);
            list.add(p3);
        } else {
            p.setName("豆腐");
            p.setCode("0");
            p1.setName("鸡胸肉");
            p1.setCode("1");
            p2.setName("瘦牛肉");
            p2.setCode("2");
            p3.setName("明虾");
            p3.setCode("3");
            p4.setName("鸡蛋");
            p4.setCode("4");
            p5.setName("脱脂奶");
            p5.setCode("5");
            p6.setName("蛋白粉");
            p6.setCode("6");

            list.add(p);
            list.add(p1);
            list.add(p2);
            list.add(p3);
            list.add(p4);
            list.add(p5);
            list.add(p6);
        }


        return list;

    }

    /**
     * A name in no group returns the empty string; names differ across groups, so at most one test
     * matches, e.g. the fourth type-3 option yields "3".
     */
    public static String setAnserSelect(String anser) {
        String select = "";
        if (anser.equals("熟米饭") || anser.equals("橙子") || anser.equals("胡萝卜") || anser.equals("豆腐")) {
            select = "0";
        }
        if (anser.equals("玉米") || anser.equals("西瓜") || anser.equals("西兰花") || anser.equals("鸡胸肉")) {
            select = "1";
        }
        if (anser.equals("紫薯") || anser.equals("菠菜") || anser.equals("瘦牛肉")) {
            select = "2";
        }
        if (anser.equals("洋葱") || anser.equals("明虾")) {
            select = "3";
        }
        if (anser.equals("鸡蛋")) {
            select = "4";
        }
        if (anser.equals("脱脂奶")) {
            select = "5";
        }
        if (anser.equals("蛋白粉")) {
            select = "6";
        }

        return select;
    }

    /**
     * Size 0 allows only the digits 0-9, so no decimal point can be typed; other sizes install a
     * DecimalDigitsInputFilter instead. The branches set different properties, so a later call
     * keeps what an earlier one set.
     */
    public static void setInputSize(EditText editText,int size){
        if(size==0){
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }else {
            editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(size)});
        }


    }



}
