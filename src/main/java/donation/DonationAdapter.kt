package donation

/** The donations list's adapter; what the user does on a row (a donation chosen) goes to [onAction]. */
class DonationAdapter(val onAction: (Any?) -> Unit)
