/*
 * Posts an answer through the shared NetUtil and hands the typed reply to the bound AddAnsVI.
 * addAns starts the post, and its callback passes the raw body to addAnsRes. addAnsRes first reads
 * the body as a generic Result to check for success and only then parses it again as AddAns. A
 * failed result reaches the view as null.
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

import obrelia.com.ipersen.present.ansandque.AddAnsPI;
import obrelia.com.iview.view.queandans.AddAnsVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.ques.AddAns;
import obrelia.com.net.NetUtils;

//回复提交的实现类
public class AddAnsPIImpl implements AddAnsPI {
    private AddAnsVI addAnsVI;
    private Context context;
    public AddAnsPIImpl(AddAnsVI response) {
        this.addAnsVI = response;
    }
    public AddAnsPIImpl(AddAnsVI response, Context context) {
        this.addAnsVI = response;
        this.context = context;
    }
    @Override
    public void addAns(NetSet netSet) {
        NetUtil.INSTANCE.doPost(netSet, new NetBlock() {
            @Override
            public void block(@NotNull String s, @Nullable String s1) {
                // Only the second callback string, which its annotation allows to be null, is
                // parsed; the first is ignored.
                addAnsVI.addAns(addAnsRes(s1));
            }
        });
    }

    /**
     * Parses twice. The Result<Object> pass only checks the envelope, so the second pass into
     * AddAns runs only on success; otherwise it returns null.
     */
    private AddAns addAnsRes(String s) {
        Result<Object> json = JSON.parseObject(s, new TypeReference<Result<Object>>(){});
        if (NetUtils.isSuccess(json)) {
            return JSON.parseObject(s, AddAns.class);
        } else {
            return null;
        }
    }
}
