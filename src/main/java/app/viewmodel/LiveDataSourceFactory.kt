/*
 * Builds a LiveData for a value, choosing the source by the origin fixed at construction. Each
 * branch casts the value to the type its source expects.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetReportTicketsModel
import be.evvaria.meridianbet.core.usecase.model.GetTemporaryTicketValue

/**
 * Works as a plain function from value to LiveData. Origins 0 to 5 have their own branches, and
 * any other origin falls to the last one.
 */
class LiveDataSourceFactory(
    private val viewModel: TicketViewModel, private val origin: Int
) : ((Any?) -> LiveData<Any?>) {

    /**
     * A value of the wrong type throws ClassCastException. For origins 1 and 5 this happens at
     * once. For the others it happens inside the liveData block once that block starts running.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): LiveData<Any?> =
        when (origin) {
            // The report tickets of the filter in value.
            0 -> liveData {
                ReportTicketsSource(viewModel, value as GetReportTicketsModel).load(this)
            } as LiveData<Any?>

            1 -> viewModel.gameChanges(value as Unit) as LiveData<Any?>

            2 -> liveData {
                with(TemporaryTicketLiveBlock(viewModel, value as GetTemporaryTicketValue)) { invoke() }
            }

            3 -> liveData<Any> {
                StateLiveDataSource(viewModel, value as Unit).emit(this)
            } as LiveData<Any?>

            4 -> liveData {
                FlowSourceLiveData(viewModel, value as Unit)
            }

            5 -> liveData(block = OutrightLiveDataLambda(viewModel, value as Unit))

            else -> liveData {
                // This cast only checks that the value is Unit before the builder runs.
                value as Unit
                with(LiveDataBuilderCoroutine(viewModel)) { invoke() }
            }
        }
}
