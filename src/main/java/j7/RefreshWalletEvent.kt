package j7

/** The wallet's balance should be loaded again. */
object RefreshWalletEvent
