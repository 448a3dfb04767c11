package screens

/**
 * A screen that can tell the user the device has no memory left.
 */
interface MemoryWarningHost {
    fun showNoMemoryMessage()
}
