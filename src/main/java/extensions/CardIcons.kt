package extensions

import android.widget.ImageView
import be.evvaria.meridianbet.common.R

/** Shows the icon of the card brand this type names (VISA, MASTERCARD, MAESTRO; any other a plain card). */
fun String.loadCardIcon(imageView: ImageView) {
    imageView.setImageResource(
        when (uppercase()) {
            "VISA" -> R.drawable.ic_card_visa
            "MASTERCARD", "MASTER_CARD" -> R.drawable.ic_card_mastercard
            "MAESTRO" -> R.drawable.ic_card_maestro
            else -> R.drawable.ic_card_generic
        }
    )
}
