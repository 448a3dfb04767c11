/*
 * Adds an automatic cash-out of amount for ticket code through the owner's autoCashOutUseCase,
 * then passes the response and the owner's validationLive to liveSetValue.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.AddAutoCashOutValue

class AutoCashOutTask(private val owner: TicketViewModel,
                      private val code: String,
                      private val amount: Double
) {
    suspend operator fun invoke(){
        val live = owner.validationLive
        val response = owner.autoCashOutUseCase.addAutoCashOut(AddAutoCashOutValue(code, amount))
        liveSetValue(response, live)
    }
}
