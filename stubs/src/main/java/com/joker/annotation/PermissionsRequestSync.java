// Small stand-in for Permissions4M's @PermissionsRequestSync: permissions an activity asks for at start.
package com.joker.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PermissionsRequestSync {
    String[] permission();

    int[] value();
}
