package format

/** The default format options; [instance] is the one shared set, made when first used. */
class DefaultFormatOptions private constructor() {
    companion object {
        @JvmField
        val instance = DefaultFormatOptions()
    }
}
