// Small stand-in for Permissions4M's AnnotationWrapper: the contract of the generated <Activity>$$PermissionsProxy.
package com.joker.api.wrapper;

import android.content.Intent;

public class AnnotationWrapper {
    public interface PermissionsProxy<T> {
        void startSyncRequestPermissionsMethod(T object);

        void intent(T object, int requestCode, Intent intent);

        void granted(T object, int requestCode);

        void rationale(T object, int requestCode);

        boolean customRationale(T object, int requestCode);

        void denied(T object, int requestCode);
    }
}
