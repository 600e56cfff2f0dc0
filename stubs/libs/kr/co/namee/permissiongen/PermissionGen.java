// Stand-in for PermissionGen (kr.co.namee.permissiongen.PermissionGen): asks the runtime permissions
// that are not granted yet through ActivityCompat / the support Fragment, and calls the target's
// method annotated @PermissionSuccess(requestCode) when all are granted (at once when they already
// are) or @PermissionFail(requestCode) when one is refused, by reflection.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> denied = findDenied(activity, permissions);
        if (denied.isEmpty()) {
            doExecute(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void needPermission(Fragment fragment, int requestCode, String[] permissions) {
        List<String> denied = findDenied(fragment.getActivity(), permissions);
        if (denied.isEmpty()) {
            doExecute(fragment, requestCode, true);
        } else {
            fragment.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        doExecute(activity, requestCode, allGranted(grantResults));
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        doExecute(fragment, requestCode, allGranted(grantResults));
    }

    private static List<String> findDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 调用 target 上 requestCode 对应的 @PermissionSuccess / @PermissionFail 方法 */
    private static void doExecute(Object target, int requestCode, boolean granted) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (matches(method, requestCode, granted)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                    return;
                }
            }
        }
    }

    private static boolean matches(Method method, int requestCode, boolean granted) {
        if (granted) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            return success != null && success.requestCode() == requestCode;
        }
        PermissionFail fail = method.getAnnotation(PermissionFail.class);
        return fail != null && fail.requestCode() == requestCode;
    }
}
