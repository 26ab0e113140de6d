/*
 * Four callbacks of the answer detail view, each handed one object: an AnsDetail, an EvaList, an
 * AddEva or an AddPraise.
 */
package obrelia.com.iview.view.queandans;

import obrelia.com.model.rsp.ques.AddEva;
import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.AnsDetail;
import obrelia.com.model.rsp.ques.EvaList;

/** 回答详情 */
public interface AnsDetailVI {
    void ansDetail(AnsDetail ansDetail);

    void evaList(EvaList evaList);

    void addEva(AddEva addEva);

    void addPraise(AddPraise addPraise);
}
