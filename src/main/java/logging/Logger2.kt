package logging

/**
 * The cellular check's running log: each step appends a line to [log], which is kept for the
 * whole process.
 */
class Logger2 private constructor() {

    val tag: String = "Logger2 "

    var log: String = ""

    fun log(message: String) {
        log += message
    }

    companion object {

        private val instance = Logger2()

        @JvmStatic
        fun getInstance(): Logger2 = instance
    }
}
