package obrelia.com.act.viewpager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import obrelia.com.R;
import obrelia.com.views.custom.ViewPagerAdapter;

/**
 * The gallery of views.custom for string paths: "pics" holds a JSON array of image URLs and
 * "currentpoi" the start page. Tapping a page closes it.
 */
public class ViewGallyAc extends obrelia.com.views.custom.ViewGallyAc implements ViewPagerAdapter.IClk {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> pics = new ArrayList<>();
        List<String> list = JSON.parseArray(getIntent().getStringExtra("pics"), String.class);
        if (list != null) {
            pics.addAll(list);
        }
        int current = getIntent().getIntExtra("currentpoi", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.img_view_pager);
        pager.setAdapter(new ViewPagerAdapter(this, pics));
        if (current < pics.size()) {
            pager.setCurrentItem(current);
        }
    }

    @Override
    public void clkFinish() {
        finish();
    }
}
