package donation

import be.evvaria.meridianbet.core.modelui.DonationUI

/** The donation row [donation] was chosen. */
class DonationSelected(val donation: DonationUI)
