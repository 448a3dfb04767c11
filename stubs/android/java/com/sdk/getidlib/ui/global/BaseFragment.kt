// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.global

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the SDK's screens: inflates the screen's binding, then lets the screen set itself up and
 * set its texts.
 */
abstract class BaseFragment<VB : ViewBinding, P> : Fragment() {

    abstract val presenter: P

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null

    /** The screen's views; only between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding!!

    abstract fun setup()

    abstract fun setTranslation()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setTranslation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Gives the SDK's toolbar the colour [color]. The stand-in has no toolbar of its own, so there
     * is nothing to colour.
     */
    fun changeToolbarContentColor(color: String?) {
    }
}
