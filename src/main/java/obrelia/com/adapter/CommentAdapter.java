/*
 * Comment list adapter that passes its context and CommentBean list unchanged to CommentAda for
 * row binding.
 */
package obrelia.com.adapter;

import android.content.Context;

import java.util.ArrayList;

import obrelia.com.model.CommentBean;

/** 活动评论列表 (rows bound by CommentAda) */
public class CommentAdapter extends CommentAda {

    public CommentAdapter(Context context, ArrayList<CommentBean> list) {
        super(context, list);
    }
}
