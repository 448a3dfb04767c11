package textinput

import android.text.Editable
import androidx.emoji2.text.SpannableBuilder

/**
 * Editable factory shared by every emoji-aware field. When the platform's layout change watcher
 * class was found, new editables are built so that watcher keeps working with emoji spans;
 * otherwise the platform's own editable is used.
 */
class SpanEditableFactory : Editable.Factory() {

    override fun newEditable(source: CharSequence?): Editable {
        val cls = watcherClass
        return if (cls != null) SpannableBuilder.create(cls, source ?: "") else super.newEditable(source)
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: Editable.Factory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
