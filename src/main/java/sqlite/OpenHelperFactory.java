/*
 * Builds an OpenHelper from a SupportSQLiteOpenHelper configuration.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperFactory {

    OpenHelper create(SupportSQLiteOpenHelper.Configuration configuration);
}
