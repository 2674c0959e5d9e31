/*
 * Holds one page of money-pool entries together with a status code and the next page number. Each
 * entry is an investment listing with text fields, view and collect counters, and a per-user
 * collected flag. Only the counter and the flag can be changed after the entry is filled.
 */
package com.valtatro.ziguan.http.bean;

import java.util.List;

/**
 * One page of the money pool. nextPage 0 means there is no further page.
 */
public class MoneyListBean {

    /**
     * Returned as stored; this class gives no meaning to its values.
     */
    private int status;
    private int nextPage;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Null unless something has filled the field, so callers must check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int ID;
        private String CompName;
        private String ContactMan;
        private String InvestName;
        private String InvestBusiness;
        private String InvestArea;
        /**
         * The amount is kept as text, so no numeric comparison or sum happens here.
         */
        private String InvestMoney;
        private String InvestMethed;
        private String CapitalMain;
        private String CreateTime;
        private int PVCount;
        private int CollectCount;
        /** Whether the current user has collected this item. */
        private boolean collection;

        public int getID() {
            return ID;
        }

        public String getCompName() {
            return CompName;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public String getInvestName() {
            return InvestName;
        }

        public String getInvestBusiness() {
            return InvestBusiness;
        }

        public String getInvestArea() {
            return InvestArea;
        }

        public String getInvestMoney() {
            return InvestMoney;
        }

        public String getInvestMethed() {
            return InvestMethed;
        }

        public String getCapitalMain() {
            return CapitalMain;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getPVCount() {
            return PVCount;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        /**
         * Stores the value as given, with no bounds check. It does not touch collection, so a
         * caller that toggles an item must update both.
         */
        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        public boolean isCollection() {
            return collection;
        }

        /**
         * Changes only the flag; CollectCount stays as it was.
         */
        public void setCollection(boolean collection) {
            this.collection = collection;
        }
    }
}
