package sqlite;

/**
 * A compiled program with the ways to run it and read results.
 */
public interface SqlExecutable extends SqlProgram {

    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();
}
