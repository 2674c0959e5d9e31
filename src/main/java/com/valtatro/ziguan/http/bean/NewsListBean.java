/*
 * Response for the news list: a status code and entries that carry an id, title, writer,
 * publication time and summary.
 */
package com.valtatro.ziguan.http.bean;

import java.util.List;

public class NewsListBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int ID;
        private String Title;
        private String Writer;
        private String PubTime;
        private String Summary;

        /**
         * The entry's numeric id. It is 0 when nothing set it, because an int field defaults to
         * zero.
         */
        public int getID() {
            return ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getWriter() {
            return Writer;
        }

        public String getPubTime() {
            return PubTime;
        }

        public String getSummary() {
            return Summary;
        }
    }
}
