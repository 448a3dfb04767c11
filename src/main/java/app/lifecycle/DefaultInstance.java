/*
 * A stateless CreationExtras key whose one shared instance is held in a static field.
 */
package app.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultInstance implements CreationExtras.Key {
    public static final DefaultInstance instance = new DefaultInstance();
}
