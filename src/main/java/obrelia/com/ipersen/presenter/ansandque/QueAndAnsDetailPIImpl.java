/*
 * Drives the question detail screen and its answers. getQueAndAnsDetail, getAnsList and addPraise
 * each post a NetSet through NetUtil and deliver the parsed reply to QueAndAnsDetailVI. The
 * callbacks ignore their first string and parse the second, whose annotation allows null. Every
 * parser reads the body as Result<Object>, checks it with NetUtils.isSuccess, and only then
 * decodes the concrete class; failures reach the view as null.
 */
package obrelia.com.ipersen.presenter.ansandque;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.net.NetBlock;
import com.garsazo.lib.net.NetUtil;
import com.garsazo.lib.net.model.NetSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.ipersen.present.ansandque.QueAndAnsDetailPI;
import obrelia.com.iview.view.queandans.QueAndAnsDetailVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.AnsList;
import obrelia.com.model.rsp.ques.QueAndAnsDetail;
import obrelia.com.net.NetUtils;

//问题和回复详情的实现类
public class QueAndAnsDetailPIImpl implements QueAndAnsDetailPI {
    /**
     * Target of all three callbacks; both constructors require it, while the Context is optional.
     */
    private QueAndAnsDetailVI queAndAnsDetailVI;
    private Context context;
    public QueAndAnsDetailPIImpl(QueAndAnsDetailVI queAndAnsDetailVI) {
        this.queAndAnsDetailVI = queAndAnsDetailVI;
    }
    public QueAndAnsDetailPIImpl(QueAndAnsDetailVI queAndAnsDetailVI,Context context) {
        this.queAndAnsDetailVI = queAndAnsDetailVI;
        this.context = context;
    }
    @Override
    public void getQueAndAnsDetail(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                queAndAnsDetailVI.queAndAnsDetail(queAndAnsDetailRes(s1));
            }
        });
    }

    /**
     * On success, decodes the whole body again as QueAndAnsDetail.
     */
    private QueAndAnsDetail queAndAnsDetailRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, QueAndAnsDetail.class);
        } else {
            return null;
        }
    }

    @Override
    public void getAnsList(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                // The answer list is a separate request from the detail, and the view gets each
                // through its own callback.
                queAndAnsDetailVI.ansList(ansListRes(s1));
            }
        });
    }

    /**
     * Returns null when the envelope is rejected, so the view never sees the reason for a failure.
     */
    private AnsList ansListRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AnsList.class);
        } else {
            return null;
        }
    }

    @Override
    public void addPraise(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                queAndAnsDetailVI.addPraise(addPraiseRes(s1));
            }
        });
    }

    /**
     * Same praise parser as in the list presenters, returning null on failure.
     */
    private AddPraise addPraiseRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AddPraise.class);
        } else {
            return null;
        }
    }
}
