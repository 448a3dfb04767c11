package format

/** The compact format options; [instance] is the one shared set, made when first used. */
class CompactFormatOptions private constructor() {
    companion object {
        @JvmField
        val instance = CompactFormatOptions()
    }
}
