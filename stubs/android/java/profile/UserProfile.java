// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package profile;

import java.util.Map;

/**
 * The chat user's profile (id, name, e-mail and custom properties). The SDK keeps one shared
 * profile, null until it has one.
 */
public class UserProfile {

    static UserProfile shared;

    public Object userId;
    public Object firstName;
    public Object lastName;
    public Object email;
    public Map<String, Object> properties;

    public static UserProfile shared() {
        return shared;
    }
}
