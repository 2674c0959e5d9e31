package com.valtatro.ziguan;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.wrapper.AnnotationWrapper;

public class MainActivity$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<MainActivity> {
    @Override
    public void startSyncRequestPermissionsMethod(com.valtatro.ziguan.MainActivity o) {
        Permissions4M.requestPermission(o, "null", 0);
    }

    @Override
    public void intent(com.valtatro.ziguan.MainActivity o, int requestCode, Intent intent) {
    }

    @Override
    public void granted(com.valtatro.ziguan.MainActivity o, int requestCode) {
    }

    @Override
    public void rationale(com.valtatro.ziguan.MainActivity o, int requestCode) {
    }

    @Override
    public boolean customRationale(com.valtatro.ziguan.MainActivity o, int requestCode) {
        return false;
    }

    @Override
    public void denied(com.valtatro.ziguan.MainActivity o, int requestCode) {
    }

}
