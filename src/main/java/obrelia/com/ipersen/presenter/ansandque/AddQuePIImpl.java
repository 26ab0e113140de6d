/*
 * Posts a new question through NetUtil and gives the result to the bound AddQueVI. The callback
 * parses the reply with addQueRes, which checks the generic Result envelope with
 * NetUtils.isSuccess and decodes the body as AddQue only when that check passes. On failure the
 * view receives null, so AddQueVI.addQue must accept null.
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

import obrelia.com.ipersen.present.ansandque.AddQuePI;
import obrelia.com.iview.view.queandans.AddQueVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.ques.AddQue;
import obrelia.com.net.NetUtils;

public class AddQuePIImpl implements AddQuePI {
    private AddQueVI addQueVI;
    private Context context;

    public AddQuePIImpl(AddQueVI addQueVI) {
        this.addQueVI = addQueVI;
    }
    public AddQuePIImpl(AddQueVI addQueVI, Context context) {
        this.addQueVI = addQueVI;
        this.context = context;
    }
    @Override
    public void addQue(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                // The first callback argument is ignored; only the second string, which may be
                // null, is parsed.
                addQueVI.addQue(addQueRes(s1));
            }
        });
    }

    /**
     * Decodes the same text twice, first loosely to read success, then fully into AddQue; returns
     * null otherwise.
     */
    private AddQue addQueRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AddQue.class);
        } else {
            return null;
        }
    }
}
