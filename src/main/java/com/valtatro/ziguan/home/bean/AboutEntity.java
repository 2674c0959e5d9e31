/*
 * Holds one row for AboutAdapter, which picks the layout from the type that getItemType returns.
 */
package com.valtatro.ziguan.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AboutEntity implements MultiItemEntity {

    public int type;
    public List<String> mDatas;
    /**
     * AboutAdapter shows resID for every type, content only for type 1 and mDatas only for type 3.
     */
    public int resID;
    public String content;

    public AboutEntity(int type, int resID, String content, List<String> mDatas) {
        this.type = type;
        this.mDatas = mDatas;
        this.resID = resID;
        this.content = content;
    }


    @Override
    public int getItemType() {
        return type;
    }
}
