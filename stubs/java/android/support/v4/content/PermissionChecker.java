// Bridge for the grantor library (built before androidx): the pre-androidx PermissionChecker it calls, handed on
// to androidx.core.
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
