package uicommon

import android.view.View
import extensions.setVisible

/** Shows the view when [show], else takes it out of the layout (as [setVisible]). */
fun View.visible(show: Boolean) = setVisible(show)
