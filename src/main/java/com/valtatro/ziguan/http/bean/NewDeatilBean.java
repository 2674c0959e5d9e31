/*
 * Response for one news article: a status code plus the article's title, writer, publication time
 * and HTML content, held in a nested detail object.
 */
package com.valtatro.ziguan.http.bean;

public class NewDeatilBean {

    private int status;
    private DetailBean detail;

    public int getStatus() {
        return status;
    }

    /**
     * Null unless the response filled it, so check it before reading the article.
     */
    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String Title;
        private String Writer;
        private String PubTime;
        /** HTML text. */
        private String Content;

        public String getTitle() {
            return Title;
        }

        public String getWriter() {
            return Writer;
        }

        public String getPubTime() {
            return PubTime;
        }

        public String getContent() {
            return Content;
        }
    }
}
