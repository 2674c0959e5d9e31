// Small stand-in for Permissions4M: starts an activity's $$PermissionsProxy, which asks for the permissions.
package com.joker.api;

import android.app.Activity;

import com.joker.api.wrapper.AnnotationWrapper;

public class Permissions4M {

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
