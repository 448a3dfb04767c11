package gradient

import android.view.View

/**
 * A label whose text is painted with a gradient; [textView] is the label.
 */
class GradientHolder(val textView: View)
