package app.network

/**
 * The process-wide configuration of the cellular (IPification) check. Looking it up creates it on
 * first use.
 */
class CellularConfig private constructor() {

    companion object {

        @Volatile
        private var instance: CellularConfig? = null

        @JvmStatic
        fun getInstance(): CellularConfig =
            instance ?: synchronized(this) { instance ?: CellularConfig().also { instance = it } }
    }
}
