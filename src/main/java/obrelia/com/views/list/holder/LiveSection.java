/*
 * Entry for a grouped list, built either as a header row holding a title string or as a content
 * row wrapping one Live.
 */
package obrelia.com.views.list.holder;

import com.chad.library.adapter.base.entity.SectionEntity;

import obrelia.com.model.rsp.Live;

/**
 * 直播课程分组多item点击处理对象
 *
 */

public class LiveSection extends SectionEntity<Live> {

    public LiveSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LiveSection(Live live) {
        super(live);
    }
}
