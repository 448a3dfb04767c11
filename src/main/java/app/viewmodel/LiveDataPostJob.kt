/*
 * Runs the notification validator and posts its result to the view model's errorLiveData.
 */
package app.viewmodel


suspend fun liveDataPostJob(notificationViewModel: NotificationViewModel) {
  val liveData = notificationViewModel.errorLiveData
  val source = notificationViewModel.validator.validate()
  source.postTo(liveData)
}
