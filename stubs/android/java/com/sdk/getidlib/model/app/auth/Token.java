// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.app.auth;

/** The token that authorises one verification flow. */
public class Token {
    private final String value;

    public Token(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
