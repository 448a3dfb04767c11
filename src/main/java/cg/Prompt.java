package cg;

/** The rule of a choice field: the chosen choices. */
public abstract class Prompt extends chatmodel.InputField {
    public org.json.JSONArray choices;

    protected Prompt(int displayType) {
        super(displayType);
    }

    @Override
    public int type() {
        return 7;
    }
}
