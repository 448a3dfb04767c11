package messaging

import listeners.CallbackPair

/**
 * State of the IM verification in progress: the controller and callback that get its outcome.
 */
object MessagingFlow {
    @JvmStatic
    lateinit var mCompleteListener: CallbackPair
}
