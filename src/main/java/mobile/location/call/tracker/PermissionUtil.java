package mobile.location.call.tracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Permission check helper class.
 */
public abstract class PermissionUtil {

    /**
     * Check that all given permissions have been granted by verifying that each entry in the given array is of the
     * value {@link PackageManager#PERMISSION_GRANTED}.
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            // An empty array returns true, since no entry fails.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the Activity has access to all given permissions.
     */
    @SuppressLint("NewApi")
    public static boolean hasSelfPermission(Activity activity, String[] permissions) {
            // Like the single-permission overload, true below MNC. An empty array returns true.
            if (!isMNC()) {
                return true;
            }
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        return true;
    }

    /**
     * Returns true if the Activity has access to a given permission.
     * Always returns true on platforms below MNC, because permissions are not required.
     */
    @SuppressLint("NewApi")
    public static boolean hasSelfPermission(Activity activity, String permission) {
      // Short-circuits, so checkSelfPermission runs only when isMNC() is true.
      return !isMNC() || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true if the platform codename is "MNC" or the release is API 23 (M) or later.
     */
    public static boolean isMNC() {
        return  "MNC".equals(Build.VERSION.CODENAME) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
