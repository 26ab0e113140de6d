/*
 * Contract with a single call, getQuestionnaireFragList, that takes a NetSet.
 */
package obrelia.com.ipersen.present.questionnaire;

import com.garsazo.lib.net.model.NetSet;

//问卷列表数据
public interface QuestionnaireListPI {
    void getQuestionnaireFragList(NetSet netSet);
}
