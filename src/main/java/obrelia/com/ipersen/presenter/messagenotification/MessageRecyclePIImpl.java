/*
 * Backs a message recycle view with four requests: a listing and three operations whose responses
 * parse as MessageDelete. Each public method posts its NetSet through NetUtil.doPost. Its callback
 * logs the body, passes it to a private parser and hands the result to the matching
 * MessageRecycleVI method. Every parser first decodes the body as a generic Result to test it with
 * NetUtils.isSuccess. It then decodes the body again as the concrete type, returning null when the
 * test fails. The listing yields MessageInfoList. The callbacks share only the view reference.
 */
package obrelia.com.ipersen.presenter.messagenotification;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garsazo.lib.net.NetBlock;
import com.garsazo.lib.net.NetUtil;
import com.garsazo.lib.net.model.NetSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import obrelia.com.ipersen.present.messagenotification.MessageRecyclePI;
import obrelia.com.iview.view.messagenotification.MessageRecycleVI;
import obrelia.com.model.rsp.Result;
import obrelia.com.model.rsp.messageinfo.MessageDelete;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;
import obrelia.com.net.NetUtils;

/**
 * 删除的消息列表
 */
public class MessageRecyclePIImpl implements MessageRecyclePI {

    /**
     * Single view used by all four callbacks. Both constructors set it.
     */
    private MessageRecycleVI messageRecycleVI;
    private Context context;

    public MessageRecyclePIImpl(MessageRecycleVI messageRecycleVI) {
        this.messageRecycleVI = messageRecycleVI;
    }

    public MessageRecyclePIImpl(MessageRecycleVI messageRecycleVI, Context context) {
        this.messageRecycleVI = messageRecycleVI;
        this.context = context;
    }

    @Override
    public void getMessageList(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // The view is called even when parsing yields null, so messageList must handle
                // null.
                messageRecycleVI.messageList(messageListRes(body));
            }
        });
    }

    /**
     * 消息列表
     */
    private MessageInfoList messageListRes(String string) {

        // Generic decode only to read the status. The payload type is not needed for
        // NetUtils.isSuccess.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, MessageInfoList.class);
        }
        return null;
    }

    @Override
    public void deleteAllMessage(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // deleteAllMessage on the view gets a MessageDelete on success and null otherwise.
                messageRecycleVI.deleteAllMessage(deleteAllMessageRes(body));
            }
        });
    }

    /**
     * 清空消息提示
     */
    private MessageDelete deleteAllMessageRes(String string) {

        // deleteAllMessageRes, reductionMessageRes and sureDeleteMessageRes all produce
        // MessageDelete. The view tells the outcomes apart only by which of its methods is called.
        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, MessageDelete.class);
        }
        return null;
    }

    @Override
    public void reductionMessage(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // The same null-on-failure contract applies to reductionMessage on the view.
                messageRecycleVI.reductionMessage(reductionMessageRes(body));
            }
        });
    }

    /**
     * 恢复消息
     */
    private MessageDelete reductionMessageRes(String string) {

        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, MessageDelete.class);
        }
        return null;
    }

    @Override
    public void sureDeleteMessage(NetSet api) {
        NetUtil.INSTANCE.doPost(api, new NetBlock() {
            @Override
            public void block(@NotNull String code, @Nullable String body) {
                Log.e("----", String.valueOf(body));
                // sureDeleteMessage on the view receives the parsed MessageDelete, or null when
                // the envelope check fails.
                messageRecycleVI.sureDeleteMessage(sureDeleteMessageRes(body));
            }
        });
    }

    /**
     * 确认删除
     */
    private MessageDelete sureDeleteMessageRes(String string) {

        Result<Object> result = JSON.parseObject(string, new TypeReference<Result<Object>>() {
        });
        if (NetUtils.isSuccess(result)) { // 数据拼装处理
            // 解析数据
            return JSON.parseObject(string, MessageDelete.class);
        }
        // As in the other parsers, failure is signalled only by null. No error detail from the
        // envelope is passed on.
        return null;
    }
}
