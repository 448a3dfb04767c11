/*
 * Looks up the region for id through languageProvider and passes the result to postResult with
 * errorData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetRegionValue

suspend fun GetRegionCoroutine(item:EventsViewModel, id:Long){
    postResult(item.languageProvider.getRegion(
        GetRegionValue(id, 0L)
    ), item.errorData)
}
