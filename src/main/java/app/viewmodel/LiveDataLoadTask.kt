/*
 * Passes the result of the owner's syncUseCase.sync() to liveSetValue with errorLive.
 */
package app.viewmodel


class LiveDataLoadTask(private val owner: OptionsViewModel){
    suspend operator fun invoke(){
        val live = owner.errorLive
        liveSetValue(owner.syncUseCase.sync(), live)
    }
}
