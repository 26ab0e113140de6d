/*
 * Callback handing an implementer the QuestionnaireList for the satisfaction survey list.
 */
package obrelia.com.iview.view.questionnaire;

import obrelia.com.model.rsp.questionnaire.QuestionnaireList;

/** 满意度调查列表 */
public interface QuestionnaireListVi {
    void questionnaireList(QuestionnaireList questionnaireList);
}
