package inject

/**
 * Builds its delegate's instance once, on the first [get], and returns that same instance on every
 * later call. Two threads calling [get] at once still build it only once.
 */
class CachedProvider private constructor(private var delegate: Provider?) : Provider {

    @Volatile
    private var instance: Any? = UNSET

    override fun get(): Any? {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = delegate!!.get()
                    instance = result
                    // The delegate is no longer needed once the instance exists.
                    delegate = null
                }
            }
        }
        return result
    }

    companion object {
        private val UNSET = Any()

        @JvmStatic
        fun of(delegate: Provider): Provider = CachedProvider(delegate)
    }
}
