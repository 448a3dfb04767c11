/*
 * Passes the scroll item value on to setScrollItem of the view model's printMapper.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.MyBetsSetScrollItemValue

suspend fun myBetsScrollItemJob(viewModel: TicketViewModel, value: MyBetsSetScrollItemValue) {
  viewModel.printMapper.setScrollItem(value)
}
