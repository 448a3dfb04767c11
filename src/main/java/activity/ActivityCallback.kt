package activity

/**
 * A callback that acts on its [activity], picked by [kind]: 2 shows the ticket button again when
 * a page shown over the main screen closes; 25 is the app distribution's listener (the activity
 * is set after creation), and starts the app again once a new version is installed.
 */
class ActivityCallback(var activity: BaseActivity?, val kind: Int) : () -> Unit {

    constructor(kind: Int) : this(null, kind)

    override fun invoke() {
        when (kind) {
            2 -> activity?.showTicketButton(true)
            25 -> activity?.restart()
        }
    }
}
