package app.chat.ui;

import android.os.Binder;

import oracle.cloud.bots.mobile.core.internals.BotsService;

/**
 * A {@link android.os.Binder} that holds the {@link BotsService}.
 */

public final class BotsServiceBinder extends Binder {

    /**
     * Final, so a bound client always sees the service given at construction.
     */
    public final BotsService service;

    /**
     * Constructs {@link BotsServiceBinder}.
     * @param service {@link BotsService}.
     */
    public BotsServiceBinder(BotsService service) {
        this.service = service;
    }

}
