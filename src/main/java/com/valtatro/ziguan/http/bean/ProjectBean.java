package com.valtatro.ziguan.http.bean;

import java.util.List;

/**
 * Holds a status number, a message, a nextPage number and a list of ListBean rows describing
 * projects. Each row keeps every field as a String or an int, plus a boolean collection flag,
 * while five getters hand String fields back typed as Object. The list reference is stored and
 * returned as is, so outside changes to it show through here, and it stays null until setList is
 * called.
 */
public class ProjectBean {

    private int status;
    private String message;
    /**
     * Defaults to 0 when unset. Nothing in this class advances it or checks it against the list
     * size.
     */
    private int nextPage;
    /**
     * Null until set and possibly empty, so callers need both checks before indexing into it.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested row type, separate from MyProjectBean.ListBean despite the shared names, so
     * values must be copied field by field between the two.
     */
    public static class ListBean {
        private int ID;
        private String CompName;
        private String CompNature;
        private String RegCapital;
        private String MainMan;
        private String ContactMan;
        private String Phone;
        private String Mobile;
        private String ProjName;
        private String ProjOverview;
        private String ProjArea;
        private String Industry;
        private String FinancingMoney;
        private String Financingmethod;
        private String CapitalUse;
        private String CreateTime;
        private String PublishTime;
        /**
         * Counters start at 0 and have no range check, so a setter may store a negative count.
         */
        private int PVCount;
        private int CollectCount;
        private int Status;
        /**
         * The only field that the other row type lacks. It is false until setCollection(true), and
         * changing it does not change CollectCount.
         */
        private boolean collection;

        public boolean isCollection() {
            return collection;
        }

        /**
         * Only writes the flag; no list or counter elsewhere in this bean is updated along with
         * it.
         */
        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public int getID() {  //项目的id
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getCompName() {
            return CompName;
        }

        public void setCompName(String CompName) {
            this.CompName = CompName;
        }

        public String getCompNature() {
            return CompNature;
        }

        public void setCompNature(String CompNature) {
            this.CompNature = CompNature;
        }

        /**
         * The field is a String but the return type is Object, so callers get a String only after
         * a cast or String.valueOf, while the setter still takes a String.
         */
        public Object getRegCapital() { //注册资金
            return RegCapital;
        }

        public void setRegCapital(String RegCapital) {
            this.RegCapital = RegCapital;
        }

        public String getMainMan() {
            return MainMan;
        }

        public void setMainMan(String MainMan) {
            this.MainMan = MainMan;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public void setContactMan(String ContactMan) {
            this.ContactMan = ContactMan;
        }

        /**
         * Returns Object over a String field, as getRegCapital does, and getMobile,
         * getProjOverview and getCreateTime follow the same pattern.
         */
        public Object getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public Object getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getProjName() {
            return ProjName;
        }

        public void setProjName(String ProjName) {
            this.ProjName = ProjName;
        }

        public Object getProjOverview() {
            return ProjOverview;
        }

        public void setProjOverview(String ProjOverview) {
            this.ProjOverview = ProjOverview;
        }

        public String getProjArea() {  //项目的地区
            return ProjArea;
        }

        public void setProjArea(String ProjArea) {
            this.ProjArea = ProjArea;
        }

        public String getIndustry() {  //行业
            return Industry;
        }

        public void setIndustry(String Industry) {
            this.Industry = Industry;
        }

        public String getFinancingMoney() {   //融资金额
            return FinancingMoney;
        }

        public void setFinancingMoney(String FinancingMoney) {
            this.FinancingMoney = FinancingMoney;
        }

        public String getFinancingmethod() {
            return Financingmethod;
        }

        public void setFinancingmethod(String Financingmethod) {
            this.Financingmethod = Financingmethod;
        }

        public String getCapitalUse() {
            return CapitalUse;
        }

        public void setCapitalUse(String CapitalUse) {
            this.CapitalUse = CapitalUse;
        }

        /**
         * Returns Object while getPublishTime returns String, though both fields are Strings, so
         * comparing the two times needs a cast on this one.
         */
        public Object getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public int getPVCount() {
            return PVCount;
        }

        public void setPVCount(int PVCount) {
            this.PVCount = PVCount;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
