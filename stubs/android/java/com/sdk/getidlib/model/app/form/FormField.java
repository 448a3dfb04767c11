// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.app.form;

/** One field of the SDK's form and the value the user gave it, as text. */
public class FormField {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
