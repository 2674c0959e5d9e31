/*
 * Pairs a status number and a message with one nested DetailBean record of company, investment and
 * create, update and check fields, all reached through plain getters and setters. Nothing here
 * computes, validates or converts: each accessor reads or writes exactly one private field. The
 * outer object owns a single DetailBean reference that stays null until setDetail is called, so
 * callers must check getDetail before reading from it. Ints and the double start at zero and the
 * other fields start at null.
 */
package com.valtatro.ziguan.http.bean;

public class MoneyDetailBean {

    /**
     * Null until set. getDetail hands back this same instance, so edits made through the returned
     * object change what this bean holds.
     */
    private DetailBean detail;
    /**
     * Defaults to 0 when never set. Nothing here ties a value to a meaning, so its codes come from
     * whoever fills the bean.
     */
    private int status;
    private String message;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Stores the given reference, including null, without copying it, so the caller and this bean
     * share one DetailBean afterwards.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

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

    /**
     * Static nested class, so its instances hold no link to an outer MoneyDetailBean and can be
     * built and passed around on their own. Field names keep a leading underscore, and their
     * getters and setters repeat it, as in get_compname. Field types mix int, double, String and
     * Object.
     */
    public static class DetailBean {
        private int _id;
        private String _compname;
        private String _compnature;
        /**
         * The only numeric money-like field. As a double it carries binary rounding, so for
         * example 0.1 plus 0.2 gives 0.30000000000000004, and it reads 0.0 when never set.
         */
        private double _regcapital;
        private String _mainman;
        private String _contactman;
        private String _phone;
        private String _mobile;
        private String _compoverview;
        private String _investname;
        private String _investbusiness;
        private String _investarea;
        /**
         * Kept as text, unlike _regcapital, so any sum or comparison needs parsing first, and a
         * null value must be handled before that.
         */
        private String _investmoney;
        private String _investtype;
        private String _investaffiliation;
        private String _investrequire;
        private String _investcase;
        private String _lupfrontfee;
        private String _investmethed;
        private String _availableinfo;
        private String _debtfinacing;
        private String _stockfinacing;
        private String _capitalmain;
        /**
         * Separate from the outer status field. The two are stored independently and nothing here
         * keeps them in step.
         */
        private int _status;
        private String _remark;
        /**
         * Times are held as plain strings with no parsing or format check here, so sorting them as
         * text only gives time order if the stored format sorts that way.
         */
        private String _createtime;
        private int _createmanid;
        private String _createman;
        private String _updatetime;
        private String _updateman;
        /**
         * Declared as Object, so it can hold any boxed number, a string or null. A caller must
         * test the runtime type before casting, or a ClassCastException follows.
         */
        private Object _updatemanid;
        private String _checktime;
        private Object _checkmanid;
        private String _checkman;
        /**
         * Counters default to 0, and their setters also accept negative values because no range
         * check exists.
         */
        private int _sortid;
        private int _pvcount;
        /**
         * Typed Object, like _updatemanid, while the neighbouring _pvcount and _collectcount are
         * int. Code that reads all the counts together must treat this one differently.
         */
        private Object _uvcount;
        private int _collectcount;
        private Object _isindex;

        /**
         * Returns 0 when no id was set, which cannot be told apart from a stored 0.
         */
        public int get_id() {
            return _id;
        }

        public void set_id(int _id) {
            this._id = _id;
        }

        public String get_compname() {
            return _compname;
        }

        public void set_compname(String _compname) {
            this._compname = _compname;
        }

        public String get_compnature() {
            return _compnature;
        }

        public void set_compnature(String _compnature) {
            this._compnature = _compnature;
        }

        /**
         * Returns the primitive double, so an absent value and a real zero both read as 0.0 and
         * cannot be told apart here.
         */
        public double get_regcapital() {
            return _regcapital;
        }

        public void set_regcapital(double _regcapital) {
            this._regcapital = _regcapital;
        }

        public String get_mainman() {
            return _mainman;
        }

        public void set_mainman(String _mainman) {
            this._mainman = _mainman;
        }

        public String get_contactman() {
            return _contactman;
        }

        public void set_contactman(String _contactman) {
            this._contactman = _contactman;
        }

        public String get_phone() {
            return _phone;
        }

        public void set_phone(String _phone) {
            this._phone = _phone;
        }

        public String get_mobile() {
            return _mobile;
        }

        public void set_mobile(String _mobile) {
            this._mobile = _mobile;
        }

        public String get_compoverview() {
            return _compoverview;
        }

        public void set_compoverview(String _compoverview) {
            this._compoverview = _compoverview;
        }

        public String get_investname() {
            return _investname;
        }

        public void set_investname(String _investname) {
            this._investname = _investname;
        }

        public String get_investbusiness() {
            return _investbusiness;
        }

        public void set_investbusiness(String _investbusiness) {
            this._investbusiness = _investbusiness;
        }

        public String get_investarea() {
            return _investarea;
        }

        public void set_investarea(String _investarea) {
            this._investarea = _investarea;
        }

        public String get_investmoney() {
            return _investmoney;
        }

        public void set_investmoney(String _investmoney) {
            this._investmoney = _investmoney;
        }

        public String get_investtype() {
            return _investtype;
        }

        public void set_investtype(String _investtype) {
            this._investtype = _investtype;
        }

        public String get_investaffiliation() {
            return _investaffiliation;
        }

        public void set_investaffiliation(String _investaffiliation) {
            this._investaffiliation = _investaffiliation;
        }

        public String get_investrequire() {
            return _investrequire;
        }

        public void set_investrequire(String _investrequire) {
            this._investrequire = _investrequire;
        }

        public String get_investcase() {
            return _investcase;
        }

        public void set_investcase(String _investcase) {
            this._investcase = _investcase;
        }

        public String get_lupfrontfee() {
            return _lupfrontfee;
        }

        public void set_lupfrontfee(String _lupfrontfee) {
            this._lupfrontfee = _lupfrontfee;
        }

        public String get_investmethed() {
            return _investmethed;
        }

        public void set_investmethed(String _investmethed) {
            this._investmethed = _investmethed;
        }

        public String get_availableinfo() {
            return _availableinfo;
        }

        public void set_availableinfo(String _availableinfo) {
            this._availableinfo = _availableinfo;
        }

        public String get_debtfinacing() {
            return _debtfinacing;
        }

        public void set_debtfinacing(String _debtfinacing) {
            this._debtfinacing = _debtfinacing;
        }

        public String get_stockfinacing() {
            return _stockfinacing;
        }

        public void set_stockfinacing(String _stockfinacing) {
            this._stockfinacing = _stockfinacing;
        }

        public String get_capitalmain() {
            return _capitalmain;
        }

        public void set_capitalmain(String _capitalmain) {
            this._capitalmain = _capitalmain;
        }

        public int get_status() {
            return _status;
        }

        public void set_status(int _status) {
            this._status = _status;
        }

        public String get_remark() {
            return _remark;
        }

        public void set_remark(String _remark) {
            this._remark = _remark;
        }

        public String get_createtime() {
            return _createtime;
        }

        public void set_createtime(String _createtime) {
            this._createtime = _createtime;
        }

        public int get_createmanid() {
            return _createmanid;
        }

        public void set_createmanid(int _createmanid) {
            this._createmanid = _createmanid;
        }

        public String get_createman() {
            return _createman;
        }

        public void set_createman(String _createman) {
            this._createman = _createman;
        }

        public String get_updatetime() {
            return _updatetime;
        }

        public void set_updatetime(String _updatetime) {
            this._updatetime = _updatetime;
        }

        public String get_updateman() {
            return _updateman;
        }

        public void set_updateman(String _updateman) {
            this._updateman = _updateman;
        }

        /**
         * Returns the raw Object, whereas get_createmanid returns an int.
         */
        public Object get_updatemanid() {
            return _updatemanid;
        }

        public void set_updatemanid(Object _updatemanid) {
            this._updatemanid = _updatemanid;
        }

        public String get_checktime() {
            return _checktime;
        }

        public void set_checktime(String _checktime) {
            this._checktime = _checktime;
        }

        /**
         * Follows the same Object contract as get_updatemanid, so cast only after an instanceof
         * check.
         */
        public Object get_checkmanid() {
            return _checkmanid;
        }

        public void set_checkmanid(Object _checkmanid) {
            this._checkmanid = _checkmanid;
        }

        public String get_checkman() {
            return _checkman;
        }

        public void set_checkman(String _checkman) {
            this._checkman = _checkman;
        }

        public int get_sortid() {
            return _sortid;
        }

        public void set_sortid(int _sortid) {
            this._sortid = _sortid;
        }

        public int get_pvcount() {
            return _pvcount;
        }

        public void set_pvcount(int _pvcount) {
            this._pvcount = _pvcount;
        }

        public Object get_uvcount() {
            return _uvcount;
        }

        public void set_uvcount(Object _uvcount) {
            this._uvcount = _uvcount;
        }

        public int get_collectcount() {
            return _collectcount;
        }

        public void set_collectcount(int _collectcount) {
            this._collectcount = _collectcount;
        }

        public Object get_isindex() {
            return _isindex;
        }

        /**
         * Accepts any value, so a later get_isindex call may return a type the caller does not
         * expect.
         */
        public void set_isindex(Object _isindex) {
            this._isindex = _isindex;
        }

    }
}
