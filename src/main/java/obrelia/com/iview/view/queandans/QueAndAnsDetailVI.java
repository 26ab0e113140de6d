/*
 * Callbacks for a question's detail together with its answer list, one each for the
 * QueAndAnsDetail, the AnsList and an AddPraise result.
 */
package obrelia.com.iview.view.queandans;

import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.AnsList;
import obrelia.com.model.rsp.ques.QueAndAnsDetail;

/** 问题详情及回答列表 */
public interface QueAndAnsDetailVI {
    void queAndAnsDetail(QueAndAnsDetail queAndAnsDetail);

    void ansList(AnsList ansList);

    void addPraise(AddPraise addPraise);
}
