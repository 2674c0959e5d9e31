/*
 * Plain data holder for a status, message and title plus a list of nested records, each record
 * carrying company and investment details, counters and its own status. Both classes only store
 * values through getters and setters and do no checks or conversions. Field names are written with
 * the exact casing used in keys such as "CompName". If a reflection-based JSON mapper such as the
 * Gson used elsewhere in this code fills these objects, it matches those field names as written,
 * so renaming a field changes which key it reads.
 */
package com.valtatro.ziguan.http.bean;

import java.util.List;

/**
 * Top-level wrapper: a numeric status and text fields beside the list of records.
 */
public class PurposeMoneyBean {

    /**
     * Outer status; it is separate from each record's own Status field.
     */
    private int status;
    private String message;
    private String title;
    /**
     * Stays null until setList is called, so callers should check it before iterating; an empty
     * list and a null list are different states.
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
     * One record in the list. Most values are strings, a few are numbers, and some are left as
     * Object.
     */
    public static class ListBean {

        /**
         * Numeric identifier of the record; defaults to 0 when never set.
         */
        private int ID;
        private String CompName;
        private String CompNature;
        /**
         * Held as a double, while InvestMoney below is a String, so the two amounts cannot be
         * compared without parsing the string first.
         */
        private double RegCapital;
        /**
         * Typed as Object, like Mobile, Phone and PublishTime, so any value type can be stored
         * here; code reading it must check the runtime type before casting.
         */
        private Object MainMan;
        private Object Mobile;
        private Object Phone;
        private String ContactMan;
        private String InvestName;
        private String InvestBusiness;
        private String InvestArea;
        /**
         * Kept as text, not a number, so it may hold formatting that arithmetic cannot use
         * directly.
         */
        private String InvestMoney;
        private String InvestType;
        /**
         * The field and accessor names keep this spelling; changing it would also change the key
         * name a name-based mapper looks for.
         */
        private String InvestMethed;
        private String CapitalMain;
        private String InvestAffiliation;
        private String InvestRequire;
        /**
         * Time kept as raw text; no date parsing happens in this class.
         */
        private String CreateTime;
        private Object PublishTime;
        /**
         * Count fields are primitive ints, so an absent value reads as 0 rather than null.
         */
        private int PVCount;
        private int CollectCount;
        /**
         * Numeric status of this record, with StatusName holding its text form; the class does not
         * keep the two in sync.
         */
        private int Status;
        private String StatusName;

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

        public double getRegCapital() {
            return RegCapital;
        }

        public void setRegCapital(double RegCapital) {
            this.RegCapital = RegCapital;
        }

        public Object getMainMan() {
            return MainMan;
        }

        public void setMainMan(Object MainMan) {
            this.MainMan = MainMan;
        }

        public Object getMobile() {
            return Mobile;
        }

        public void setMobile(Object Mobile) {
            this.Mobile = Mobile;
        }

        public Object getPhone() {
            return Phone;
        }

        public void setPhone(Object Phone) {
            this.Phone = Phone;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public void setContactMan(String ContactMan) {
            this.ContactMan = ContactMan;
        }

        public String getInvestName() {
            return InvestName;
        }

        public void setInvestName(String InvestName) {
            this.InvestName = InvestName;
        }

        public String getInvestBusiness() {
            return InvestBusiness;
        }

        public void setInvestBusiness(String InvestBusiness) {
            this.InvestBusiness = InvestBusiness;
        }

        public String getInvestArea() {
            return InvestArea;
        }

        public void setInvestArea(String InvestArea) {
            this.InvestArea = InvestArea;
        }

        public String getInvestMoney() {
            return InvestMoney;
        }

        public void setInvestMoney(String InvestMoney) {
            this.InvestMoney = InvestMoney;
        }

        public String getInvestType() {
            return InvestType;
        }

        public void setInvestType(String InvestType) {
            this.InvestType = InvestType;
        }

        public String getInvestMethed() {
            return InvestMethed;
        }

        public void setInvestMethed(String InvestMethed) {
            this.InvestMethed = InvestMethed;
        }

        public String getCapitalMain() {
            return CapitalMain;
        }

        public void setCapitalMain(String CapitalMain) {
            this.CapitalMain = CapitalMain;
        }

        public String getInvestAffiliation() {
            return InvestAffiliation;
        }

        public void setInvestAffiliation(String InvestAffiliation) {
            this.InvestAffiliation = InvestAffiliation;
        }

        public String getInvestRequire() {
            return InvestRequire;
        }

        public void setInvestRequire(String InvestRequire) {
            this.InvestRequire = InvestRequire;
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

        /**
         * Returns this record's Status, not the outer wrapper's status.
         */
        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }
    }
}
