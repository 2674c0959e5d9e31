/*
 * Holds a status number, a message, a title and a list of ListBean rows, each row being a flat
 * record of company and project fields with getters and setters. The outer object stores the list
 * reference as given and returns that same reference, so adding to or clearing the list from
 * outside changes this bean's content. The list is null until setList runs. Its ListBean is a
 * separate nested type from ProjectBean.ListBean even though their member names match, so values
 * must be copied field by field between the two.
 */
package com.valtatro.ziguan.http.bean;

import java.util.List;

public class MyProjectBean {
    private int status;
    private String message;
    private String title;
    /**
     * May be null or empty, so a loop over getList needs a null check first, otherwise a
     * NullPointerException follows.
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can exist without an outer bean. Six fields are typed Object rather
     * than String, so reading them as text needs a cast or toString, and calling toString on null
     * throws.
     */
    public static class ListBean {
        private int ID;
        private String CompName;
        private String CompNature;
        /**
         * Typed Object here, while ProjectBean.ListBean stores the same name as a String and
         * ProjectDetailBean stores regcapital as a double.
         */
        private Object RegCapital;
        private Object MainMan;
        private String ContactMan;
        private Object Phone;
        private Object Mobile;
        private String ProjName;
        private Object ProjOverview;
        private String ProjArea;
        private String Industry;
        /**
         * Money and method are held as strings, so numeric work needs parsing, with null and
         * non-numeric text handled before it.
         */
        private String FinancingMoney;
        private String Financingmethod;
        private String CapitalUse;
        private String CreateTime;
        /**
         * Typed Object, unlike the String CreateTime beside it, so the two times cannot be
         * compared until this one is converted.
         */
        private Object PublishTime;
        /**
         * Primitive counters read 0 when unset, so a missing value looks the same as a real zero.
         */
        private int PVCount;
        private int CollectCount;
        /**
         * Row-level status is kept apart from the outer status, and neither setter touches the
         * other.
         */
        private int Status;

        public int getID() {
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

        public Object getRegCapital() {
            return RegCapital;
        }

        /**
         * Accepts any object, so getRegCapital returns whatever type the last caller stored.
         */
        public void setRegCapital(Object RegCapital) {
            this.RegCapital = RegCapital;
        }

        public Object getMainMan() {
            return MainMan;
        }

        public void setMainMan(Object MainMan) {
            this.MainMan = MainMan;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public void setContactMan(String ContactMan) {
            this.ContactMan = ContactMan;
        }

        public Object getPhone() {
            return Phone;
        }

        public void setPhone(Object Phone) {
            this.Phone = Phone;
        }

        public Object getMobile() {
            return Mobile;
        }

        public void setMobile(Object Mobile) {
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

        public void setProjOverview(Object ProjOverview) {
            this.ProjOverview = ProjOverview;
        }

        public String getProjArea() {
            return ProjArea;
        }

        public void setProjArea(String ProjArea) {
            this.ProjArea = ProjArea;
        }

        public String getIndustry() {
            return Industry;
        }

        public void setIndustry(String Industry) {
            this.Industry = Industry;
        }

        public String getFinancingMoney() {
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(Object PublishTime) {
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
