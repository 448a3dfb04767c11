/*
 * Packs several callbacks for a set-limits screen into one function object, and the Int i decides
 * which branch runs on each call. Every branch works on the EventIdCollector's binding,
 * setLoading, viewModel, activity and dismiss members. Branch 0 rebuilds the limit rows from a
 * list, 1 clears them after success, 2 shows per-row validation errors, 3 confirms with a toast
 * and closes, 4 reports an error, and any other index validates and submits the form.
 */
package app.limit.view

import android.widget.Button
import activity.BaseActivity
import be.evvaria.meridianbet.common.R as AppResources
import be.evvaria.meridianbet.core.modelui.limit.SetLimitItemUI
import be.evvaria.meridianbet.shared.ui.view.widget.limit.SetLimitMainWidget
import app.error.IdentifiedError
import errors.ValidationLimitListError

// Callbacks of the set-limits dialog, chosen by index
class LimitEventHandler(private val eventIdCollector: EventIdCollector, private val i: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        eventIdCollector.apply {
            when(i){
                0->{
                    // A null payload is treated as an empty list, which leaves the widget with no
                    // rows.
                    val list = p1 as List<SetLimitItemUI>?
                    val limitWidget = binding!!.exclusionWidget
                    val setLimitUIList = list ?: emptyList()
                    (limitWidget as SetLimitMainWidget).apply {
                            items = setLimitUIList
                            // The rows are rebuilt from scratch: old views are removed before one
                            // SetLimitItemWidget is added per item, so repeated calls never
                            // duplicate rows; each row gets a no-op listener.
                            removeAllViews()
                            for (item in setLimitUIList) {
                                val setLimitItemWidget = SetLimitItemWidget(context)
                                setLimitItemWidget.bind(item)
                                setLimitItemWidget.setListener { }
                                addView(setLimitItemWidget)
                            }

                    }
                }
                1->{
                    (binding!!.saveButton as Button).isEnabled = true
                    setLoading(false)
                    (binding!!.exclusionWidget as SetLimitMainWidget).run {
                        // Only children that are SetLimitItemWidget are cleared; any other child
                        // is skipped.
                        for (index in 0 until childCount) {
                            if (getChildAt(index) is SetLimitItemWidget) {
                                (getChildAt(index) as SetLimitItemWidget).clearInput()
                            }
                        }
                    }
                }
                2->{

                    val error = p1 as IdentifiedError
                    (binding!!.saveButton as Button).isEnabled = false
                    setLoading(false)
                    (error as? ValidationLimitListError)?.let { validationLimitListError ->
                        (binding!!.exclusionWidget as SetLimitMainWidget).apply {
                            validationLimitListError.items.also{ errors ->
                                for (index in 0 until childCount){
                                    if (getChildAt(index) is SetLimitItemWidget){
                                        (getChildAt(index) as SetLimitItemWidget).apply {
                                            // Each row is matched to an error by its item's type.
                                            // Rows with a matching error show it, and rows without
                                            // one have their input cleared.
                                            val type = setLimitItemUI?.type ?: ""
                                            errors.firstOrNull { it.id == type }?.let {
                                                showError(it)
                                            }?: run {
                                                clearInput()
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                3->{
                    setLoading(false)
                    (activity as? BaseActivity)?.showToast(translate(AppResources.string.pl_success_set_limits), false) {
                        dismiss()
                    }
                }
                4->{
                    val error = p1 as IdentifiedError
                    (activity as BaseActivity?)?.showError(error)
                }
                 else -> {
                     val event = p1 as FastRegisterEvent
                     // The form is submitted only when validate() passes; otherwise the rows show
                     // validate()'s message and Save is offered again.
                     if ((binding!!.exclusionWidget as SetLimitMainWidget).validate()) {
                         viewModel.submitList((binding!!.exclusionWidget as SetLimitMainWidget).form)
                     } else {
                         setLoading(false)
                     }
                 }
            }
        }
    }


}
