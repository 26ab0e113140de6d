/*
 * Binds Result to ListBean, one pending questionnaire with title, content and type, plus three
 * reference strings: courseNo, employeeNo and configId.
 */
package obrelia.com.model.rsp.questionnaire;

import java.io.Serializable;
import obrelia.com.model.rsp.Result;

/**
 * 待完成问卷列表
 */
public class QuestionnaireList extends Result<QuestionnaireList.ListBean> implements Serializable {

    /**
     * Static and Serializable, so entries can be built and serialized without the outer list.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String content;
        /**
         * type is free text; this class does not restrict it to any set of values.
         */
        private String type;
        /**
         * courseNo, employeeNo and configId are stored as strings, so leading zeros survive, but
         * numeric comparison needs parsing.
         */
        private String courseNo;
        private String employeeNo;
        private String configId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourseNo() {
            return courseNo;
        }

        public void setCourseNo(String courseNo) {
            this.courseNo = courseNo;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public void setEmployeeNo(String employeeNo) {
            this.employeeNo = employeeNo;
        }

        public String getConfigId() {
            return configId;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }
    }
}
