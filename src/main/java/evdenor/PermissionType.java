package evdenor;

import android.Manifest;

/**
 * Type of permission
 */
public enum PermissionType {
    /** Precise location permission.*/
    LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    /** Coarse location permission */
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    /** Background location permission */
    LOCATION_BACKGROUND(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
    /** Push notification permission */
    PUSH_NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS);

    /**
     * Name of the permission
     */
    public final String permissionName;

    /**
     * Keeps the manifest permission string that each constant maps to.
     */
    PermissionType(String permissionName) {
        this.permissionName = permissionName;
    }

}
