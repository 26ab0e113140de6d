/*
 * Two callbacks: one delivers a QueList for the question list, the other an AddPraise result.
 */
package obrelia.com.iview.view.queandans;

import obrelia.com.model.rsp.ques.AddPraise;
import obrelia.com.model.rsp.ques.QueList;

/** 问题列表 */
public interface AllQuesListVI {
    void getAllQueList(QueList queList);

    void addPraise(AddPraise addPraise);
}
