package app.events.ui

import be.evvaria.meridianbet.core.modelui.SportUI
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sports bar's list diff: a sport keeps its row while its counts change, and the row rebinds. */
class DiffCallbackTest {

    private val sports = DiffCallback<SportUI>(5)

    @Test
    fun sportKeepsItsRowAndRebindsWhenItsCountsChange() {
        val before = SportUI(1, "Football", 10, 12, false)
        val after = before.copy(eventCount = 11)
        assertTrue(sports.areItemsTheSame(before, after))
        assertFalse(sports.areContentsTheSame(before, after))
        assertTrue(sports.areContentsTheSame(before, before.copy()))
        assertFalse(sports.areItemsTheSame(before, before.copy(id = 2)))
    }
}
