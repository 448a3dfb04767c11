/*
 * Builds a lookup table, sized by the length of the array returned from i.e(4). Its first four
 * slots map position n to n+1. That array needs at least four entries, since only NoSuchFieldError
 * is caught.
 */
package shapes;

import r.i;

public abstract class ShapeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[i.e(4).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
