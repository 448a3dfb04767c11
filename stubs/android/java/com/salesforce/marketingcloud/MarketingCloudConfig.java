// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

/**
 * The push module's settings; the values are taken and kept, nothing uses them.
 */
public final class MarketingCloudConfig {
    private MarketingCloudConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Collects the settings of a {@link MarketingCloudConfig}. */
    public static final class Builder {
        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean enabled) {
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            return this;
        }

        public Builder setSenderId(String senderId) {
            return this;
        }

        public Builder setMarketingCloudServerUrl(String url) {
            return this;
        }

        public Builder setMid(String mid) {
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig();
        }
    }
}
