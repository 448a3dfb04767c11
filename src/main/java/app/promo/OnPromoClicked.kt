/*
 * Wraps one PromoModelUI as the payload of a promo click event.
 */
package app.promo

import be.evvaria.meridianbet.core.modelui.PromoModelUI

data class OnPromoClicked(val promoHeader: PromoModelUI)
