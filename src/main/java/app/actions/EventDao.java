package app.actions;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;

import converter.ListConverter;

/**
 * Room access for event rows and the bet_boost_single_event rows of an event. The statements
 * delete standard events by region (19) or sport (26), live events by sport (27), all standard
 * events (23) or one event (25); set the overlay flag by sport (20) and the match tracker (21);
 * reset the standard order (24); and delete the market boosts (22).
 */
public final class EventDao {
    public final MeridianDatabase_Impl database;
    public final ListConverter converters = new ListConverter(3);
    public final RowInsertionAdapter insertAdapter;
    public final RowInsertionAdapter boostInsertAdapter;
    public final CasinoEventStatement deleteStandardByRegionStatement;
    public final CasinoEventStatement overlayStatement;
    public final CasinoEventStatement matchTrackerStatement;
    public final CasinoEventStatement deleteBoostsStatement;
    public final CasinoEventStatement deleteStandardStatement;
    public final CasinoEventStatement resetOrderStatement;
    public final CasinoEventStatement deleteStatement;
    public final CasinoEventStatement deleteStandardBySportStatement;
    public final CasinoEventStatement deleteLiveBySportStatement;

    public EventDao(MeridianDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new RowInsertionAdapter(this, database, 6);
        this.boostInsertAdapter = new RowInsertionAdapter(this, database, 19);
        this.deleteStandardByRegionStatement = new CasinoEventStatement(database, 19);
        this.overlayStatement = new CasinoEventStatement(database, 20);
        this.matchTrackerStatement = new CasinoEventStatement(database, 21);
        this.deleteBoostsStatement = new CasinoEventStatement(database, 22);
        this.deleteStandardStatement = new CasinoEventStatement(database, 23);
        this.resetOrderStatement = new CasinoEventStatement(database, 24);
        this.deleteStatement = new CasinoEventStatement(database, 25);
        this.deleteStandardBySportStatement = new CasinoEventStatement(database, 26);
        this.deleteLiveBySportStatement = new CasinoEventStatement(database, 27);
    }
}
