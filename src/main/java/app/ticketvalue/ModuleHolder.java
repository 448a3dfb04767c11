/*
 * Subclass of f1_2 that only keeps the AppGateway given at construction in a final field.
 */
package app.ticketvalue;

import com.google.android.gms.internal.measurement.f1_2;

import app.chat.support.AppGateway;

public final class ModuleHolder extends f1_2 {
    public final AppGateway module;

    public ModuleHolder(AppGateway gateway) {
        super();
        this.module = gateway;
    }
}
