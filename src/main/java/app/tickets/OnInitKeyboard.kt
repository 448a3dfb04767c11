/*
 * JalvedorEvent holding a View together with a string field type.
 */
package app.tickets

import android.view.View

data class OnInitKeyboard(
    val view: View,
    val fieldType: String
) : JalvedorEvent()
