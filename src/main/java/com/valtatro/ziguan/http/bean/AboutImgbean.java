/*
 * Response for the about page's pictures: a status code and a list of entries, each carrying one
 * image URL.
 */
package com.valtatro.ziguan.http.bean;

import java.util.List;

public class AboutImgbean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
