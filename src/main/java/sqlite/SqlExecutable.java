/*
 * Extends a bindable SQLite program with ways to run it and read its single result.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlExecutable extends SupportSQLiteProgram {

    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();
}
