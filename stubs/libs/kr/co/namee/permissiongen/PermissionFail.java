// Stand-in for PermissionGen's @PermissionFail (kr.co.namee.permissiongen.PermissionFail): marks the
// method PermissionGen calls when the permissions asked under requestCode are refused.
package kr.co.namee.permissiongen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionFail {
    int requestCode();
}
