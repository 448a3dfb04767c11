package preferences

/**
 * One stored user preference: its name, its value and its type (1 number, 2 string, 3 boolean;
 * 0 until the type key is read).
 */
class PreferenceEntry {

    @JvmField
    var name: String? = null

    @JvmField
    var value: Any? = null

    @JvmField
    var type: Int = 0
}
