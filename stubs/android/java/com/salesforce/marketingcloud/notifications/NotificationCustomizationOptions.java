// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.notifications;

/**
 * How pushed notifications look: only their small icon.
 */
public final class NotificationCustomizationOptions {
    public final int smallIconResId;

    private NotificationCustomizationOptions(int smallIconResId) {
        this.smallIconResId = smallIconResId;
    }

    public static NotificationCustomizationOptions create(int smallIconResId) {
        return new NotificationCustomizationOptions(smallIconResId);
    }
}
