package app.tasks

import app.chat.support.AppGateway
import request.RequestData
import java.util.Arrays
import java.util.TreeMap
import java.util.regex.Pattern

/**
 * The deep links' shared base (deeplink.*Link): each link reads its parameters from a
 * [RequestData] (bindService) and gives them by name ([map]) under its [prefix]. The class was
 * merged with library internals (a config module, an event emitter, kotlin-reflect and animation
 * classes) that their own libraries serve; only the links' part and the plain helpers stay here.
 *
 * Each constructor fixes kind and stores a kind-specific object in data. Methods cast data to the
 * type they need, so calling one meant for another kind throws ClassCastException.
 */
abstract class BaseDataContainer {

    var data: Any? = null

    val kind: Int

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    constructor(service: RequestData?, gateway: AppGateway?) {
        this.kind = 5
        this.data = gateway
    }

    /**
     * Kind 13 holds a case-insensitive map, and every other kind holds a string list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The keys "Key" and "key" share one entry.
            13 -> data = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            else -> data = ArrayList<String>()
        }
    }

    /**
     * The link's parameters by name, sent under [prefix].
     */
    abstract val map: HashMap<String, String?>

    abstract val prefix: String

    abstract fun bindService(service: RequestData)

    open fun putValue(key: String, value: String) {
        (this.data as TreeMap<String, String>)[key] = value
    }

    open fun getConfigValue(key: String): String {
        return (this.data as TreeMap<String, String>)[key]?: ""
    }

    override fun toString(): String {
        // Only kind 8 renders its values, and an empty list renders as "".
        if (this.kind != 8) return super.toString()

        val sb = StringBuilder()
        if((data as List<*>).isNotEmpty()) {
            sb.append("values=")
            sb.append(Arrays.toString((data as List<*>).toTypedArray()))
        }

        return sb.toString()
    }

    companion object {

        /**
         * Always throws. Codes 1 and 2 build a return-value message with IllegalStateException;
         * any other code builds a parameter message with IllegalArgumentException.
         */
        @JvmStatic
        fun throwReceiverNull(code: Int) {
            val format = if (code != 1 && code != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (code != 1 && code != 2) 3 else 2)
            if (code != 1 && code != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (code != 1) {
                if (code != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (code != 1 && code != 2) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (code != 1 && code != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }

        /**
         * Always throws. Code 1 means an IllegalStateException for getAnnotations; any other code
         * means an IllegalArgumentException for the annotations parameter.
         */
        @JvmStatic
        fun throwAnnotationsNull(code: Int) {
            val format = if (code != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (code != 1) 3 else 2)
            if (code != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (code != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (code != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (code != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }

        // Compares dot-separated numeric versions part by part; parts that only [other] has are ignored.
        @JvmStatic
        fun compareVersions(version: String, other: String): Int {
            val parts = Pattern.compile("\\.").split(version)
            val otherParts = Pattern.compile("\\.").split(other)
            // Fewer parts with a smaller first part is already older.
            if (parts.size < otherParts.size && parts[0].toInt() < otherParts[0].toInt()) {
                return -1
            }
            var index = 0
            // "1.2" against "1.10" gives -1 because parts compare as numbers, and "1" against
            // "1.5" gives 0.
            while (index < parts.size || index < otherParts.size) {
                if (index < parts.size && index < otherParts.size) {
                    if (parts[index].toInt() < otherParts[index].toInt()) {
                        return -1
                    }
                    if (parts[index].toInt() > otherParts[index].toInt()) {
                        return 1
                    }
                } else if (index < parts.size && parts[index].toInt() != 0) {
                    return 1
                }
                index++
            }
            return 0
        }
    }
}
