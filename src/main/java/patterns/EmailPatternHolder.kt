package patterns

import android.util.Patterns
import java.util.regex.Pattern

/**
 * The pattern an email address must match in the forms.
 */
object EmailPatternHolder {

    @JvmField
    val pattern: Pattern = Patterns.EMAIL_ADDRESS
}
