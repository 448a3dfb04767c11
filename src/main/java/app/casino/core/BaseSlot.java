/*
 * Abstract base that keeps a fixed index and count; each subclass binds itself to an SqlDatabase.
 */
package app.casino.core;

import sqlite.SqlDatabase;

public abstract class BaseSlot {

    public final int index;
    public final int count;

    public BaseSlot(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public abstract void bind(SqlDatabase db);
}
