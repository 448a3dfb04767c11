package cg;

/** The rule of a file field: the chosen file, if any. */
public abstract class FileRule extends chatmodel.InputField {
    public Object file;

    protected FileRule(int displayType) {
        super(displayType);
    }

    @Override
    public int type() {
        return 6;
    }
}
