package app.tasks2

/**
 * Checks on the components of the measurement service.
 */
object ComponentChecks {

    /**
     * Throws IllegalStateException when the component has not been registered (is null).
     */
    @JvmStatic
    fun checkRegistered(component: Any?) {
        if (component == null) throw IllegalStateException("Component not created")
    }
}
