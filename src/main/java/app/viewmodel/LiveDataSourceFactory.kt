package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import be.evvaria.meridianbet.core.usecase.model.GetReportTicketsModel
import be.evvaria.meridianbet.core.usecase.model.GetTemporaryTicketValue

/**
 * Each origin picks one TicketViewModel source, and value must have the type that origin casts it
 * to.
 */
class LiveDataSourceFactory(
    private val viewModel: TicketViewModel, private val origin: Int
) : ((Any?) -> LiveData<Any>) {

    /**
     * A mismatched value type throws ClassCastException when the liveData block runs, not when
     * invoke is called.
     */
    override fun invoke(value: Any?): LiveData<Any> =
        when (origin) {
            0 -> liveData {
                with(viewModel) {
                    // The cast smart-casts value, so reportTicketsSource receives a
                    // GetReportTicketsModel.
                    value as GetReportTicketsModel
                    reportTicketsSource(value)
                }
            }

            1 -> liveData {
                with(viewModel) {
                    casinoLiveDataSourceCoroutine(value as Unit)
                }
            }

            2 -> liveData {
                with(viewModel) {
                    temporaryTicketLiveBlock(value as GetTemporaryTicketValue)
                }
            }

            3 -> liveData {
                with(viewModel) {
                    ticketListLiveBlock(value as Unit)
                }
            }

            4 -> liveData {
                with(viewModel) {
                    flowSourceLiveData(value as Unit)
                }
            }

            5 -> liveData {
                with(viewModel) {
                    outrightLiveDataLambda(value as Unit)
                }
            }

            else -> liveData {
                with(viewModel) {
                    liveDataBuilderCoroutine(value as Unit)
                }
            }
        }
}
