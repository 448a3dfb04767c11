package navigation

/** The navigator of the casino's compose screens: the navigation controller of their host. */
typealias CasinoNavigator = androidx.navigation.NavController
