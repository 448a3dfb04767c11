/*
 * Maps an input to a new coroutine-backed LiveData, choosing the builder by type. Types 0 and 1
 * expect a String, and every other type expects Unit. Each call creates a fresh liveData block
 * that runs the chosen builder against the owner view model.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

class LiveDataFactory6(
    private val owner: Any,
    private val type: Int,
) : Function1<Any?, LiveData<Any?>> {
    // Type 1 belongs to the search view model; every other type to the payment view model.
    private val repository: PaymentViewModel get() = owner as PaymentViewModel
    override fun invoke(input: Any?): LiveData<Any?> {
        return when(type){
            0 -> {
                // An input that is not a String throws ClassCastException at this cast.
                val text = input as String
                // The block starts once the returned LiveData gains an active observer.
                liveData {
                    KeyedLiveDataCoroutine(repository, text).invoke(this)
                }
            }
            1 -> {
                val text = input as String
                liveData {
                    SearchLiveDataBuilder(owner as SearchViewModel, text).invoke(this)
                }
            }
            2 -> {
                val unit = input as Unit
                liveData {
                    SportsCountSource(repository, unit).invoke(this)
                }
            }
            3 -> {
                val unit = input as Unit
                liveData {
                    ObserveRegionsSource(repository, unit).invoke(this)
                }
            }
            4 -> {
                val unit = input as Unit
                liveData {
                    PaymentMethodsSource(repository).invoke(this)
                }
            }
            else -> {
                val unit = input as Unit
                liveData {
                    PaymentMethodsLiveData(repository).invoke(this)
                }
            }
        }
    }
}
