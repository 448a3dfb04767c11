/*
 * Picks one behaviour from a fixed index set at construction. Index 0 posts the incoming list to
 * the footer visibility LiveData as a success. Indices 1 to 5, and any other index, each return a
 * liveData block that runs the matching footer source coroutine.
 */
package app.viewmodel

import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * Implements Function1 so it can serve as a one-argument callback. The index never changes after
 * construction, so each instance always takes the same branch.
 */
class DispatchingLiveDataFunction(val viewModel: FooterViewModel, val index: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (index) {
            0 -> {
                // The index 0 branch requires p1 to be a List, or the cast throws
                // ClassCastException. It returns postValue's Unit as its result.
                val list = p1 as List<*>
                viewModel.footerVisibleLiveData.postValue(LoadingResource(SuccessState(list)))
            }
            1 -> {
                // The liveData builder runs this block only once the returned LiveData has an
                // active observer. p1 must be Unit, or the cast throws inside the block.
                liveData {
                    footerSourceOneCoroutine(viewModel, p1 as Unit)
                }
            }
            2 -> {
                liveData {
                    footerSourceTwoCoroutine(viewModel, p1 as Unit)
                }
            }
            3 -> {
                liveData {
                    footerSourceThreeCoroutine(viewModel, p1 as Unit)
                }
            }
            4 -> {
                liveData {
                    footerSourceFourCoroutine(viewModel, p1 as Unit)
                }
            }
            5 -> {
                liveData {
                    footerSourceFiveCoroutine(viewModel, p1 as Unit)
                }
            }
            else -> {
                liveData {
                    footerSourceDefaultCoroutine(viewModel, p1 as Unit)
                }
            }
        }
    }
}
