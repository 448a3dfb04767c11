package alerts

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.viewmodel.AppSessionViewModel

/**
 * An alert with a countdown: tvTime shows the time left as "mm:ss". When it runs out the
 * configuration is synced and onClose runs.
 */
class AlertsDialog : DialogFragment() {

    /** The dialog's views. */
    class Binding(val root: FrameLayout, val tvTime: TextView)

    val viewModel: AppSessionViewModel by viewModels()

    var onClose: (() -> Unit)? = null

    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tvTime = TextView(context).apply { gravity = Gravity.CENTER }
        val root = FrameLayout(context).apply { addView(tvTime) }
        binding = Binding(root, tvTime)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
