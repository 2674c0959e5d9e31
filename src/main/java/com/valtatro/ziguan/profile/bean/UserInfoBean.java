package com.valtatro.ziguan.profile.bean;

/**
 * The logged-in user. type is a UserType ordinal (1 project side … 4 money team).
 */
public class UserInfoBean {

    private int userid;
    private int type;
    private String name;
    private String email;
    private String sex;
    private String company;
    private String job;
    private String working;
    private String headpath;

    public int getUserid() {
        return userid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWorking() {
        return working;
    }

    public void setWorking(String working) {
        this.working = working;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }
}
