package keymap

import android.view.KeyEvent

/**
 * Turns a hardware key event into a text editing command code (0 means no command).
 */
interface KeyCommandMapper {
    fun translateKeyEvent(event: KeyEvent): Int
}
