/*
 * Models a questionnaire response. It has a result of any type, a code and message pair, and a
 * list of items. Each item carries two separate option lists, checkbox-style ckOptions and
 * radio-style rdOptions. Every class here is a serializable bean with plain accessors. The
 * overridden toString methods build one readable string by nesting, because each list prints its
 * elements through their own toString. No values are parsed or validated, and flags such as
 * isChecked stay strings.
 */
package obrelia.com.model.rsp.questionnaire;

import java.io.Serializable;
import java.util.List;

public class QuestionnaireQuelistInfo implements Serializable {

    /**
     * Declared as Object, so any value can be stored here. Readers must check its runtime type
     * before casting.
     */
    private Object result;
    /**
     * Kept as text. Any success test is a string comparison done by the caller.
     */
    private String rspCode;
    private String rspMsg;
    private List<ListBean> list;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /**
     * Prints a null field as "null". With rspCode "0", rspMsg "ok" and result and list both null,
     * it gives QuestionnaireQuelistInfo{result=null, rspCode='0', rspMsg='ok', list=null}. A
     * non-null list appears in brackets, and each element is printed by ListBean.toString.
     */
    @Override
    public String toString() {
        return "QuestionnaireQuelistInfo{" +
                "result=" + result +
                ", rspCode='" + rspCode + '\'' +
                ", rspMsg='" + rspMsg + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * One questionnaire item. It holds its options in two independent lists, and nothing here
     * requires that either list be non-null or that only one be filled.
     */
    public static class ListBean implements Serializable {

        private String itemAddContent;
        private String itemComment;
        private String itemName;
        /**
         * String identifier of the item. RdOptionsBean has its own itemNo field, but nothing here
         * keeps the two in step.
         */
        private String itemNo;
        private List<CkOptionsBean> ckOptions;
        private List<RdOptionsBean> rdOptions;

        public String getItemAddContent() {
            return itemAddContent;
        }

        public void setItemAddContent(String itemAddContent) {
            this.itemAddContent = itemAddContent;
        }

        public String getItemComment() {
            return itemComment;
        }

        public void setItemComment(String itemComment) {
            this.itemComment = itemComment;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public List<CkOptionsBean> getCkOptions() {
            return ckOptions;
        }

        public void setCkOptions(List<CkOptionsBean> ckOptions) {
            this.ckOptions = ckOptions;
        }

        public List<RdOptionsBean> getRdOptions() {
            return rdOptions;
        }

        public void setRdOptions(List<RdOptionsBean> rdOptions) {
            this.rdOptions = rdOptions;
        }

        /**
         * Appends both option lists through their elements' toString. An item with many options
         * therefore produces a long string.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "itemAddContent='" + itemAddContent + '\'' +
                    ", itemComment='" + itemComment + '\'' +
                    ", itemName='" + itemName + '\'' +
                    ", itemNo='" + itemNo + '\'' +
                    ", ckOptions=" + ckOptions +
                    ", rdOptions=" + rdOptions +
                    '}';
        }

        /**
         * A radio-style option. Beyond the five option strings it shares with CkOptionsBean, it
         * carries itemNo and a mutable int pos.
         */
        public static class RdOptionsBean implements Serializable {
            private String itemNo;
            /**
             * Public and starts at -1, so code can read or write it directly as well as through
             * getPos and setPos. A value of -1 stays until something assigns it.
             */
            public int pos = -1;

            public String getItemNo() {
                return itemNo;
            }

            public void setItemNo(String itemNo) {
                this.itemNo = itemNo;
            }

            public int getPos() {
                return pos;
            }

            public void setPos(int pos) {
                this.pos = pos;
            }

            /**
             * These fields are declared after the methods above, but that changes nothing. They
             * behave like ordinary private fields, starting as null.
             */
            private String isChecked;
            private String isOther;
            private String optionName;
            private String optionNo;
            private String optionScore;

            public String getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(String isChecked) {
                this.isChecked = isChecked;
            }

            public String getIsOther() {
                return isOther;
            }

            public void setIsOther(String isOther) {
                this.isOther = isOther;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getOptionNo() {
                return optionNo;
            }

            public void setOptionNo(String optionNo) {
                this.optionNo = optionNo;
            }

            public String getOptionScore() {
                return optionScore;
            }

            public void setOptionScore(String optionScore) {
                this.optionScore = optionScore;
            }

            /**
             * Lists only the five option strings. itemNo and pos are left out, so two options that
             * differ only in those values print the same.
             */
            @Override
            public String toString() {
                return "RdOptionsBean{" +
                        "isChecked='" + isChecked + '\'' +
                        ", isOther='" + isOther + '\'' +
                        ", optionName='" + optionName + '\'' +
                        ", optionNo='" + optionNo + '\'' +
                        ", optionScore='" + optionScore + '\'' +
                        '}';
            }
        }

        /**
         * Same five string fields as RdOptionsBean, but without itemNo or pos. Code that handles
         * both option kinds cannot share a type, because neither class extends the other.
         */
        public static class CkOptionsBean implements Serializable {

            private String isChecked;
            private String isOther;
            private String optionName;
            private String optionNo;
            private String optionScore;

            public String getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(String isChecked) {
                this.isChecked = isChecked;
            }

            public String getIsOther() {
                return isOther;
            }

            public void setIsOther(String isOther) {
                this.isOther = isOther;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getOptionNo() {
                return optionNo;
            }

            public void setOptionNo(String optionNo) {
                this.optionNo = optionNo;
            }

            public String getOptionScore() {
                return optionScore;
            }

            public void setOptionScore(String optionScore) {
                this.optionScore = optionScore;
            }

            @Override
            public String toString() {
                return "CkOptionsBean{" +
                        "isChecked='" + isChecked + '\'' +
                        ", isOther='" + isOther + '\'' +
                        ", optionName='" + optionName + '\'' +
                        ", optionNo='" + optionNo + '\'' +
                        ", optionScore='" + optionScore + '\'' +
                        '}';
            }
        }

    }

}
