/*
 * Callback handing an implementer the AddQue result of adding a question.
 */
package obrelia.com.iview.view.queandans;

import obrelia.com.model.rsp.ques.AddQue;

/** 添加问题 */
public interface AddQueVI {
    void addQue(AddQue addQue);
}
