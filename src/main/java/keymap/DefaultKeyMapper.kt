/*
 * Maps one Android KeyEvent to an editing command code by checking its modifier state first and
 * then its key code. The modifier branches run from most specific to least, so each event lands in
 * exactly one table, and keys missing from that table yield 0.
 */
package keymap

import android.view.KeyEvent

/**
 * The default text editing key mapping: Ctrl shortcuts (copy, paste, cut, select all, undo,
 * redo), Shift selection keys and plain caret/delete keys. Command codes are the editing command's
 * position plus one (1 left char ... 48 character palette); 0 means no command.
 */
class DefaultKeyMapper {

    fun mapKeyEvent(event: KeyEvent): Int {
        val key = event.keyCode
        return when {
            // Ctrl+Shift must be tested before Ctrl alone, or Ctrl+Shift+Z would reach the Ctrl
            // table and give UNDO (46) instead of REDO (47); any other key with both held gives 0.
            event.isCtrlPressed && event.isShiftPressed -> if (key == KeyEvent.KEYCODE_Z) REDO else 0
            event.isCtrlPressed -> when (key) {
                KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_INSERT -> COPY
                KeyEvent.KEYCODE_V -> PASTE
                KeyEvent.KEYCODE_X -> CUT
                KeyEvent.KEYCODE_A -> SELECT_ALL
                KeyEvent.KEYCODE_Y -> REDO
                KeyEvent.KEYCODE_Z -> UNDO
                else -> 0
            }
            // Shift alone moves the caret keys to a second code range (Left 1 becomes 27, Home 7
            // becomes 39); Shift+Insert pastes while Ctrl+Insert copies.
            event.isShiftPressed -> when (key) {
                KeyEvent.KEYCODE_DPAD_LEFT -> 27
                KeyEvent.KEYCODE_DPAD_RIGHT -> 28
                KeyEvent.KEYCODE_DPAD_UP -> 29
                KeyEvent.KEYCODE_DPAD_DOWN -> 30
                KeyEvent.KEYCODE_PAGE_UP -> 31
                KeyEvent.KEYCODE_PAGE_DOWN -> 32
                KeyEvent.KEYCODE_MOVE_HOME -> 39
                KeyEvent.KEYCODE_MOVE_END -> 40
                KeyEvent.KEYCODE_INSERT -> PASTE
                else -> 0
            }
            else -> when (key) {
                // Only Ctrl and Shift are checked, so Alt+Left still maps to 1.
                KeyEvent.KEYCODE_DPAD_LEFT -> 1
                KeyEvent.KEYCODE_DPAD_RIGHT -> 2
                KeyEvent.KEYCODE_DPAD_UP -> 11
                KeyEvent.KEYCODE_DPAD_DOWN -> 12
                KeyEvent.KEYCODE_PAGE_UP -> 13
                KeyEvent.KEYCODE_PAGE_DOWN -> 14
                KeyEvent.KEYCODE_MOVE_HOME -> 7
                KeyEvent.KEYCODE_MOVE_END -> 8
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> 44
                KeyEvent.KEYCODE_DEL -> 20
                KeyEvent.KEYCODE_FORWARD_DEL -> 21
                KeyEvent.KEYCODE_PASTE -> PASTE
                KeyEvent.KEYCODE_CUT -> CUT
                KeyEvent.KEYCODE_COPY -> COPY
                KeyEvent.KEYCODE_TAB -> 45
                else -> 0
            }
        }
    }

    /**
     * The Ctrl table uses all of these; COPY, PASTE, CUT and REDO are also returned by other
     * branches.
     */
    private companion object {
        const val COPY = 17
        const val PASTE = 18
        const val CUT = 19
        const val SELECT_ALL = 26
        const val UNDO = 46
        const val REDO = 47
    }
}
