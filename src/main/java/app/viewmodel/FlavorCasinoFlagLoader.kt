package app.viewmodel

import be.evvaria.meridianbet.common.util.BuildConfigUtil

/**
 * Fetches the flag and posts it into [SharedViewModel.errorLiveData] on a casino
 * flavour, or into [SharedViewModel.resultLiveData] on any other flavour.
 */
class FlavorCasinoFlagLoader(private val owner: SharedViewModel) {

    suspend fun load() {
        // This is a case-sensitive substring match, so any flavour name containing "casino" takes
        // this branch.
        if (BuildConfigUtil.FLAVOR.contains("casino")) {
            val target = owner.errorLiveData
            postResource(owner.userRepository.getCasinoFlag(), target)
        } else {
            // Every flavour without that substring posts into resultLiveData instead.
            val target = owner.resultLiveData
            postResource(owner.gamesRepository.getFlag(), target)
        }
    }
}
