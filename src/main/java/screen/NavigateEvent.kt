package screen

import navigation.NavigationTarget

/** Goes to [target]; the casino bottom bar sends it before the OpenUrlEvent of the same address. */
data class NavigateEvent(val target: NavigationTarget) : ScreenEvent()
