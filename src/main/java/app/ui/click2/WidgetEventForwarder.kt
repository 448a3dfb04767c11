package app.ui.click2

import be.evvaria.meridianbet.shared.ui.view.widget.fastregister.FastRegisterWidget

// Passes an event from a child widget on to the widget's listener.
class WidgetEventForwarder(val widget: FastRegisterWidget, val kind: Int) : (FastRegisterEvent) -> Unit {
    override fun invoke(event: FastRegisterEvent) {
        when(kind) {
            // Every kind forwards in the same way. With no listener set, the event is dropped.
            0,1,2,3 -> {
                widget.listener?.invoke(event)
            }
            else -> {
                widget.listener?.invoke(event)
            }
        }
    }
}
