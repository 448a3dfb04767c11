package app.tasks2

/**
 * The measurement service that the tasks run for; it holds the service's logger.
 */
class CasinoRepository(
    @JvmField val logger: EventLogger
) {

    companion object {

        /**
         * Throws IllegalStateException when the component has not been created yet.
         */
        @JvmStatic
        fun checkInitialized(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
