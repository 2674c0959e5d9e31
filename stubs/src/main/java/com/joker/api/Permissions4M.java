// Small stand-in for Permissions4M: asks for runtime permissions, and starts an activity's $$PermissionsProxy.
package com.joker.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.joker.api.wrapper.AnnotationWrapper;

public class Permissions4M {

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** Loads <activity class>$$PermissionsProxy and lets it start its requests. */
    @SuppressWarnings("unchecked")
    public static void syncRequestPermissions(Activity activity) {
        try {
            Class<?> proxyClass = Class.forName(activity.getClass().getName() + "$$PermissionsProxy");
            AnnotationWrapper.PermissionsProxy<Activity> proxy =
                    (AnnotationWrapper.PermissionsProxy<Activity>) proxyClass.newInstance();
            proxy.startSyncRequestPermissionsMethod(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No permissions proxy for " + activity.getClass().getName(), e);
        }
    }
}
