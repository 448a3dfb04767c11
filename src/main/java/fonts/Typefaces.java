package fonts;

import android.graphics.Typeface;

/** The bold weight (700) of the default typeface. */
public final class Typefaces {
    public static Typeface bold() {
        return Typeface.create(Typeface.DEFAULT, 700, false);
    }
}
