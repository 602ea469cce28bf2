/*
 * Stand-in for HiPermission's callback (not served by any registry reachable here).
 */
package me.weyye.hipermission;

public interface PermissionCallback {

    /** The worker closed the request without granting all. */
    void onClose();

    /** Every permission is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
