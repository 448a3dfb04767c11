package app.actions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.flow.EventQueryBlock;
import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.EventModel;
import be.evvaria.meridianbet.core.room.model.GameModel;
import be.evvaria.meridianbet.core.room.model.SelectionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
    /**
     * The bet radar coverage of each event that came with one (the table has no column for it),
     * given back with the event by id: the stream's look-up reads the match's bet radar id.
     */
    static final Map<Long, EventModel.BetRadar> betRadars = new ConcurrentHashMap<>();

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

    // Type 1 rows are standard (prematch) events and type 2 rows live ones, as in the delete
    // statements above. The reads below are blocking; the repository calls them off the main
    // thread. Their queries are released when the reading EventQueryBlock is collected.

    private List<EventModel> read(String sql, long... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            query.bindLong(i + 1, args[i]);
        }
        return new EventQueryBlock(this, query, 0).call();
    }

    private void write(String sql, long... args) {
        SupportSQLiteStatement statement = database.compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                statement.bindLong(i + 1, args[i]);
            }
            statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    private static void closeStatement(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (Exception ignored) {
        }
    }

    /** Sets the state of the event [eventId]. */
    public void updateEventState(long eventId, int state) {
        SupportSQLiteStatement statement = database.compileStatement("UPDATE event SET state = ? WHERE id = ?");
        try {
            statement.bindLong(1, state);
            statement.bindLong(2, eventId);
            statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    /** Deletes every event row. */
    public void clearEvents() {
        write("DELETE FROM event");
    }

    /** Deletes the placeholder rows the lists show while a page loads. */
    public void clearLoading() {
        SupportSQLiteStatement statement = database.compileStatement("DELETE FROM event WHERE state = ?");
        try {
            statement.bindString(1, EventModel.LOADING_STATE);
            statement.executeUpdateDelete();
        } finally {
            closeStatement(statement);
        }
    }

    /** Deletes every bet_boost_single_event row. */
    public void clearAll() {
        write("DELETE FROM bet_boost_single_event");
    }

    public EventModel getEventById(long eventId) {
        List<EventModel> events = read("SELECT * FROM event WHERE id = ? LIMIT 1", eventId);
        if (!events.isEmpty()) events.get(0).setBetRadar(betRadars.get(eventId));
        return events.isEmpty() ? null : events.get(0);
    }

    public List<EventModel> getEventsByIds(List<Long> ids) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM event WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        long[] args = new long[ids.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = ids.get(i);
        }
        return read(sql.toString(), args);
    }

    public List<EventModel> getSortedEvents() {
        return read("SELECT * FROM event ORDER BY orderStandard ASC");
    }

    public List<EventModel> getEventsBySportId(long sportId) {
        return read("SELECT * FROM event WHERE sportId = ?", sportId);
    }

    public List<EventModel> getLiveEvents() {
        return read("SELECT * FROM event WHERE type = 2 ORDER BY setEventOrder ASC");
    }

    public List<EventModel> getLiveEventsBySport(long sportId) {
        return read("SELECT * FROM event WHERE type = 2 AND sportId = ? ORDER BY setEventOrder ASC", sportId);
    }

    public List<EventModel> getPrematchEventsBySport(long sportId) {
        return read("SELECT * FROM event WHERE type = 1 AND sportId = ? ORDER BY orderBySportFilter ASC", sportId);
    }

    public List<EventModel> getActiveEventsByLeague(long sportId, long leagueId) {
        return read("SELECT * FROM event WHERE sportId = ? AND leagueId = ? ORDER BY orderStandard ASC", sportId, leagueId);
    }

    public List<Long> getEventIdsBySport(long sportId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM event WHERE sportId = ?", 1);
        query.bindLong(1, sportId);
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            ArrayList<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List<EventModel> getTopLiveEvents(long sportId) {
        return read("SELECT * FROM event WHERE type = 2 AND sportId = ? AND isTopStandard = 1 ORDER BY setEventOrder ASC", sportId);
    }

    public List<EventModel> getTopStandardEvents() {
        return read("SELECT * FROM event WHERE type = 1 AND isTopStandard = 1 ORDER BY orderStandard ASC");
    }

    /**
     * Stores the markets that came with the events (their games and selections), replacing rows
     * with the same id; callers run it inside their transaction, before the events.
     */
    private void saveMarkets(List<EventModel> events) {
        List<GameModel> games = new ArrayList<>();
        List<SelectionModel> selections = new ArrayList<>();
        for (EventModel event : events) {
            if (event.getBetRadar() != null) betRadars.put(event.getId(), event.getBetRadar());
            games.addAll(event.getGroups());
            for (GameModel game : event.getGroups()) selections.addAll(game.getSelections());
        }
        database.gameDao().insertAdapter.insert(games);
        database.selectionDao().insertAdapter.insert(selections);
    }

    /** Stores the events with their markets, replacing rows with the same id, in one transaction. */
    public void saveEvents(List<EventModel> events) {
        database.beginTransaction();
        try {
            saveMarkets(events);
            insertAdapter.insert(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Replaces every event row with the given events, in one transaction. */
    public void replaceAllEvents(List<EventModel> events) {
        database.beginTransaction();
        try {
            write("DELETE FROM event");
            insertAdapter.insert(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Replaces the standard events of the sport with the given events and their markets, in one
     * transaction.
     */
    public void saveEventsForSport(List<EventModel> events, long sportId) {
        database.beginTransaction();
        try {
            write("DELETE FROM event WHERE type = 1 AND sportId = ?", sportId);
            saveMarkets(events);
            insertAdapter.insert(events);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Deletes the given events of the sport, in one transaction. */
    public void removeEventsForSport(List<EventModel> events, long sportId) {
        database.beginTransaction();
        try {
            for (EventModel event : events) {
                write("DELETE FROM event WHERE id = ? AND sportId = ?", event.getId(), sportId);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
