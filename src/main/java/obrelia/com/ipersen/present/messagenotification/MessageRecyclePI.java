/*
 * Contract for the recycle bin: getMessageList, reductionMessage, sureDeleteMessage and
 * deleteAllMessage, each driven by a NetSet.
 */
package obrelia.com.ipersen.present.messagenotification;

import com.garsazo.lib.net.model.NetSet;

//消息回收站
public interface MessageRecyclePI {
    void getMessageList(NetSet netSet);
    void reductionMessage(NetSet netSet);
    void sureDeleteMessage(NetSet netSet);
    void deleteAllMessage(NetSet netSet);
}
