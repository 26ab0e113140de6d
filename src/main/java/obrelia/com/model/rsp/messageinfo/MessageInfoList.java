/*
 * Binds Result's type parameter to ListBean. Each message entry has an id, title, content, time
 * and a PageActionBean. PageActionBean in turn carries five page-related strings and a PageFrom
 * object. Nothing in these classes acts on those values or checks them.
 */
package obrelia.com.model.rsp.messageinfo;

import java.io.Serializable;
import obrelia.com.model.rsp.Result;

import obrelia.com.model.compont.page.PageFrom;

/**
 * 消息列表
 */
public class MessageInfoList extends Result<MessageInfoList.ListBean> implements Serializable {

    /**
     * Static nested, so entries exist without a MessageInfoList instance.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String content;
        /**
         * time is free text, so ordering entries by it needs parsing.
         */
        private String time;
        /**
         * Null until setPageAction runs, so reading its fields without a check can throw
         * NullPointerException.
         */
        private PageActionBean pageAction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public PageActionBean getPageAction() {
            return pageAction;
        }

        public void setPageAction(PageActionBean pageAction) {
            this.pageAction = pageAction;
        }

        /**
         * Implements Serializable like its enclosing classes, so a whole ListBean can go through
         * Java serialization. That also requires pageFrom to be null or of a serializable type.
         */
        public static class PageActionBean implements Serializable {
            /**
             * loginKbn, pageId, pageType, pageTitle and pageTag are all strings stored as
             * received; no value is checked here.
             */
            private String loginKbn;
            private String pageId;
            private String pageType;
            private String pageTitle;
            private String pageTag;
            /**
             * The only non-string field of this bean; it is null until setPageFrom runs.
             */
            private PageFrom pageFrom;

            public String getLoginKbn() {
                return loginKbn;
            }

            public void setLoginKbn(String loginKbn) {
                this.loginKbn = loginKbn;
            }

            public String getPageId() {
                return pageId;
            }

            public void setPageId(String pageId) {
                this.pageId = pageId;
            }

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }

            public String getPageTitle() {
                return pageTitle;
            }

            public void setPageTitle(String pageTitle) {
                this.pageTitle = pageTitle;
            }

            public String getPageTag() {
                return pageTag;
            }

            public void setPageTag(String pageTag) {
                this.pageTag = pageTag;
            }

            public PageFrom getPageFrom() {
                return pageFrom;
            }

            public void setPageFrom(PageFrom pageFrom) {
                this.pageFrom = pageFrom;
            }
        }
    }
}
