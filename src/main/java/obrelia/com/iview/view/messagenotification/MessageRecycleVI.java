/*
 * Callbacks a message recycle-bin screen implements: one takes the message list, three take
 * MessageDelete replies for deleteAllMessage, reductionMessage and sureDeleteMessage.
 */
package obrelia.com.iview.view.messagenotification;

import obrelia.com.model.rsp.messageinfo.MessageDelete;
import obrelia.com.model.rsp.messageinfo.MessageInfoList;

/** 消息回收站 */
public interface MessageRecycleVI {
    void messageList(MessageInfoList messageInfoList);

    void deleteAllMessage(MessageDelete messageDelete);

    void reductionMessage(MessageDelete messageDelete);

    void sureDeleteMessage(MessageDelete messageDelete);
}
