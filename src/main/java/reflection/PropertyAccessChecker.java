/*
 * Reports whether a property's backing field and accessors all have their accessible flag set,
 * also checking the setter when the property is mutable. It returns false at the first one that
 * does not.
 */
package reflection;

import properties.ViewModelFactoryLambda;

import java.lang.reflect.AccessibleObject;

import kotlin.reflect.KMutableProperty;

public abstract class PropertyAccessChecker {
    // A missing backing field or accessor counts as accessible
    public static final boolean isPropertyAccessible(ViewModelFactoryLambda property) {
        if (property instanceof KMutableProperty) {
            AccessibleObject backingField = AccessibleObjects.backingField(property);
            // isAccessible reads the flag set by setAccessible, not whether normal Java access
            // rules would permit the access.
            if (backingField != null && !backingField.isAccessible()) {
                return false;
            }
            AccessibleObject getter = AccessibleObjects.accessor(property.getGetter());
            if (getter != null && !getter.isAccessible()) {
                return false;
            }
            // The cast cannot fail here because the instanceof test above already held, and only
            // this branch checks a setter.
            AccessibleObject setter = AccessibleObjects.accessor(((KMutableProperty) property).getSetter());
            if (setter != null && !setter.isAccessible()) {
                return false;
            }
        } else {
            AccessibleObject backingField = AccessibleObjects.backingField(property);
            if (backingField != null && !backingField.isAccessible()) {
                return false;
            }
            AccessibleObject getter = AccessibleObjects.accessor(property.getGetter());
            if (getter != null && !getter.isAccessible()) {
                return false;
            }
        }
        return true;
    }
}
