package helpers

import be.evvaria.meridianbet.R

/** The logos of the virtual sports, by sport id (127 dogs, 128 horses). */
object VirtualSportsImages {
    fun getSportLogo(sportId: Long): Int =
        if (sportId == 128L) R.drawable.ic_virtual_horses else R.drawable.ic_virtual_dogs
}
