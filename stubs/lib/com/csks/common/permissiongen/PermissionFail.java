/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * marks the method the base activity calls when the permissions asked with this request code
 * were refused.
 */
package com.csks.common.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
