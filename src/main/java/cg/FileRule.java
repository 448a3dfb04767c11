package cg;

/** The rule of a file field: the chosen file, if any. */
public final class FileRule extends FieldRule {
    public Object file;

    @Override
    public int type() {
        return 6;
    }
}
