package sqlite;

/**
 * Builds an open helper from a configuration; the caller closes it.
 */
public interface OpenHelperFactory {

    OpenHelper create(SqlConfiguration configuration);
}
