/*
 * Connects the permission library to MainActivity: it reads the @PermissionsRequestSync annotation
 * on MainActivity and asks for all listed permissions in a single system request. The result
 * callbacks do nothing, and customRationale answers false.
 */
package com.valtatro.ziguan;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import com.joker.annotation.PermissionsRequestSync;
import com.joker.api.wrapper.AnnotationWrapper;

public class MainActivity$$PermissionsProxy implements AnnotationWrapper.PermissionsProxy<MainActivity> {
    @Override
    public void startSyncRequestPermissionsMethod(com.valtatro.ziguan.MainActivity o) {
        // MainActivity must carry this annotation; without it sync is null and the next line
        // throws.
        PermissionsRequestSync sync = MainActivity.class.getAnnotation(PermissionsRequestSync.class);
        // All three permissions go into one request under the first code, CAMERA_CODE (0x10); the
        // other two codes are not passed.
        ActivityCompat.requestPermissions(o, sync.permission(), sync.value()[0]);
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
