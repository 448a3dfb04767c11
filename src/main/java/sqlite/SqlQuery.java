package sqlite;

/**
 * A query's SQL text and argument count, bound onto a program.
 */
public interface SqlQuery {

    String getSql();

    int getArgCount();

    void bindTo(SqlProgram statement);
}
