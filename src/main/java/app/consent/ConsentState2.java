/*
 * Holds an enabled flag, consent settings and a database config. All three are final fields that
 * the constructor sets once.
 */
package app.consent;

import config.DatabaseConfig;

import settings.ConsentSettings;

public final class ConsentState2 {

    public final boolean enabled;
    public final ConsentSettings settings;
    public final DatabaseConfig trackingConfig;

    public ConsentState2(boolean enabled, ConsentSettings settings, DatabaseConfig trackingConfig) {
        this.enabled = enabled;
        this.settings = settings;
        this.trackingConfig = trackingConfig;
    }

}
