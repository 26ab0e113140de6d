/*
 * Callback that receives the AddAns reply of an add-answer request.
 */
package obrelia.com.iview.view.queandans;

import obrelia.com.model.rsp.ques.AddAns;

/** 添加回答 */
public interface AddAnsVI {
    void addAns(AddAns addAns);
}
