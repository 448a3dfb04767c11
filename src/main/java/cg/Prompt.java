package cg;

/** The rule of a choice field: the chosen choices. */
public final class Prompt extends FieldRule {
    public org.json.JSONArray choices;

    @Override
    public int type() {
        return 7;
    }
}
