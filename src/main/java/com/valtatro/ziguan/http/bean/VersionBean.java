package com.valtatro.ziguan.http.bean;

/**
 * type "1" asks for the version check; version looks like "v1.0".
 */
public class VersionBean {

    private String type;
    private String version;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
