/*
 * Wraps a status number and a message around one nested DetailBean that holds the full record of a
 * project: company data, project description, financing terms and create, update and check fields.
 * Each accessor reads or writes a single private field with no validation or conversion. The
 * detail reference is null until setDetail runs, and getDetail returns the stored instance itself,
 * so callers share it and may change it. DetailBean mixes int, double, String and Object types,
 * and two of its getters widen String fields to Object.
 */
package com.valtatro.ziguan.http.bean;

public class ProjectDetailBean {

    /**
     * Null until set, so read it only after a null check, or a NullPointerException follows on the
     * first getter call.
     */
    private DetailBean detail;
    private int status;
    private String message;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Keeps the given reference without copying it; null is accepted and clears the detail.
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
     * Static nested, so a DetailBean needs no outer instance. It shares many field names with
     * MoneyDetailBean.DetailBean, but the two are distinct types whose field types differ: for
     * example, _updatemanid and _isindex are int here and Object there.
     */
    public static class DetailBean {

        private int _id;           //项目的id
        private String _compname;
        private String _businessrange;  //业务范围
        private String _compnature;
        /**
         * Held as a double, so a missing value and a true zero both read 0.0, and sums carry
         * binary rounding, such as 0.1 plus 0.2 giving 0.30000000000000004.
         */
        private double _regcapital;
        private String _mainman;
        private String _contactman;
        private String _phone;
        private String _mobile;     //联系方式
        private String _projname;   //项目名称
        private String _projoverview;   //项目概述
        private String _projadvantage;  //项目优势
        private String _projarea;       //项目area
        private String _industry;               //行业
        private String _projectaffiliation;
        private String _projectprogress;        //项目进度
        /**
         * The amount is kept as text, like _totalmoney, so parse it before any arithmetic and
         * handle null or non-numeric text first.
         */
        private String _financingmoney;         //融资额
        private String _financingmethod;        //融资方式
        private String _capitaluse;             //资金用途
        private String _stockfinacing;          //股权融资(股份)
        private String _debtfinacing;           //负债融资(债务)
        /**
         * Separate from the outer status and never synced with it; defaults to 0.
         */
        private int _status;
        private String _remark;
        /**
         * Times are plain strings with no parsing here, so any ordering or arithmetic on them
         * needs conversion by the caller.
         */
        private String  _createtime;
        /**
         * A String field whose getter returns Object while its setter takes a String. _checkmanid
         * follows the same pattern, whereas _updatemanid is an int.
         */
        private String _createmanid;  //ID
        private String _createman;
        private String _updatetime;
        private String _updateman;
        /**
         * Primitive int, so an unset value reads 0, unlike the String-held creator and checker ids
         * beside it.
         */
        private int _updatemanid;
        private String _checktime;
        private String _checkmanid;
        private String _checkman;
        private int _sortid;
        private int _pvcount;
        /**
         * Typed Object, so any boxed number, a string or null may be stored, and the runtime type
         * must be tested before casting.
         */
        private Object _uvcount;
        private int _collectcount;
        /**
         * An int here, where MoneyDetailBean.DetailBean types the same name as Object, so code
         * handling both must convert accordingly.
         */
        private int _isindex;
        /**
         * _financingmain, _availableinfo, _compoverview and _teamoverview are free text with no
         * length or format limit applied here.
         */
        private String _financingmain;
        private String _availableinfo;
        /**
         * Text, like _financingmoney. Nothing links the two, so a total is never recomputed from
         * other fields.
         */
        private String _totalmoney;
        private String _compoverview;
        private String _teamoverview;

        /**
         * Returns 0 when the id was never set, which looks the same as a stored 0.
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

        public String get_businessrange() {
            return _businessrange;
        }

        public void set_businessrange(String _businessrange) {
            this._businessrange = _businessrange;
        }

        public String get_compnature() {
            return _compnature;
        }

        public void set_compnature(String _compnature) {
            this._compnature = _compnature;
        }

        /**
         * Returns the primitive, so it is never null; see _regcapital for what a 0.0 can mean.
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

        public String get_projname() {
            return _projname;
        }

        public void set_projname(String _projname) {
            this._projname = _projname;
        }

        public String get_projoverview() {
            return _projoverview;
        }

        public void set_projoverview(String _projoverview) {
            this._projoverview = _projoverview;
        }

        public String get_projadvantage() {
            return _projadvantage;
        }

        public void set_projadvantage(String _projadvantage) {
            this._projadvantage = _projadvantage;
        }

        public String get_projarea() {
            return _projarea;
        }

        public void set_projarea(String _projarea) {
            this._projarea = _projarea;
        }

        public String get_industry() {
            return _industry;
        }

        public void set_industry(String _industry) {
            this._industry = _industry;
        }

        public String get_projectaffiliation() {
            return _projectaffiliation;
        }

        public void set_projectaffiliation(String _projectaffiliation) {
            this._projectaffiliation = _projectaffiliation;
        }

        public String get_projectprogress() {
            return _projectprogress;
        }

        public void set_projectprogress(String _projectprogress) {
            this._projectprogress = _projectprogress;
        }

        public String get_financingmoney() {
            return _financingmoney;
        }

        public void set_financingmoney(String _financingmoney) {
            this._financingmoney = _financingmoney;
        }

        public String get_financingmethod() {
            return _financingmethod;
        }

        public void set_financingmethod(String _financingmethod) {
            this._financingmethod = _financingmethod;
        }

        public String get_capitaluse() {
            return _capitaluse;
        }

        public void set_capitaluse(String _capitaluse) {
            this._capitaluse = _capitaluse;
        }

        public String get_stockfinacing() {
            return _stockfinacing;
        }

        public void set_stockfinacing(String _stockfinacing) {
            this._stockfinacing = _stockfinacing;
        }

        public String get_debtfinacing() {
            return _debtfinacing;
        }

        public void set_debtfinacing(String _debtfinacing) {
            this._debtfinacing = _debtfinacing;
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

        /**
         * Widened to Object though the field is a String, so a cast to String is needed and yields
         * the stored text or null.
         */
        public Object get_createmanid() {
            return _createmanid;
        }

        /**
         * Stores the text as given, and the matching getter widens it back to Object.
         */
        public void set_createmanid(String _createmanid) {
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

        public int get_updatemanid() {
            return _updatemanid;
        }

        /**
         * Takes a primitive int, so null cannot be stored, and an absent id can only be
         * represented by some chosen number.
         */
        public void set_updatemanid(int _updatemanid) {
            this._updatemanid = _updatemanid;
        }

        public String get_checktime() {
            return _checktime;
        }

        public void set_checktime(String _checktime) {
            this._checktime = _checktime;
        }

        /**
         * Widens a String field to Object, the same as get_createmanid.
         */
        public Object get_checkmanid() {
            return _checkmanid;
        }

        public void set_checkmanid(String _checkmanid) {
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

        /**
         * Accepts any object, so get_uvcount returns whatever type was stored last.
         */
        public void set_uvcount(Object _uvcount) {
            this._uvcount = _uvcount;
        }

        public int get_collectcount() {
            return _collectcount;
        }

        /**
         * No range check, so negative counts are stored as given.
         */
        public void set_collectcount(int _collectcount) {
            this._collectcount = _collectcount;
        }

        /**
         * Returns a primitive int, so an unset value reads 0.
         */
        public int get_isindex() {
            return _isindex;
        }

        public void set_isindex(int _isindex) {
            this._isindex = _isindex;
        }

        public String get_financingmain() {
            return _financingmain;
        }

        public void set_financingmain(String _financingmain) {
            this._financingmain = _financingmain;
        }

        public String get_availableinfo() {
            return _availableinfo;
        }

        public void set_availableinfo(String _availableinfo) {
            this._availableinfo = _availableinfo;
        }

        public String get_totalmoney() {
            return _totalmoney;
        }

        /**
         * Stores the string as is with no numeric check, so any text is accepted as a total.
         */
        public void set_totalmoney(String _totalmoney) {
            this._totalmoney = _totalmoney;
        }

        public String get_compoverview() {
            return _compoverview;
        }

        public void set_compoverview(String _compoverview) {
            this._compoverview = _compoverview;
        }

        public String get_teamoverview() {
            return _teamoverview;
        }

        public void set_teamoverview(String _teamoverview) {
            this._teamoverview = _teamoverview;
        }
    }
}
