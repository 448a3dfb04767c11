/*
 * Describes SQL text with its argument count and binds those arguments onto a program.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlQuery {

    String getSql();

    int getArgCount();

    void bindTo(SupportSQLiteProgram statement);
}
