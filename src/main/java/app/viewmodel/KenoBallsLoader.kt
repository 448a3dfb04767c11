/*
 * Fills the keno ball list in the store with one ball per number in KenoRanges.ALL, styled by the
 * range the number falls in. It then wraps the list in SuccessState and passes it to postResult
 * with kenoBallsData.
 */
package app.viewmodel

import app.constants.KenoRanges
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.KenoBallUI

suspend fun ApiRepository.kenoBallsLoader() {
    // The list lives in the store's state, so after the first fill every call posts the same list
    // object.
    postResult(kenoRepository.store.state.balls.let {
        // The balls are built only once and kept in the list afterwards
        if (it.isEmpty()) {
            // The ranges are tested in the order green, blue, orange. A number in none of them
            // gets the yellow ball, the selected yellow ball and the yellow colour.
            it.addAll(KenoRanges.ALL.map {
                // All three when blocks test the ranges in the same order, so a ball's normal
                // drawable, selected drawable and colour always come from one range.
                KenoBallUI(
                    it,
                    when (it) {
                        in KenoRanges.GREEN -> R.drawable.ball_keno_green
                        in KenoRanges.BLUE -> R.drawable.ball_keno_blue
                        in KenoRanges.ORANGE -> R.drawable.ball_keno_orange
                        else -> R.drawable.ball_keno_yellow
                    },
                    when (it) {
                        in KenoRanges.GREEN -> R.drawable.ball_keno_green_selected
                        in KenoRanges.BLUE -> R.drawable.ball_keno_blue_selected
                        in KenoRanges.ORANGE -> R.drawable.ball_keno_orange_selected
                        else -> R.drawable.ball_keno_yellow_selected
                    },
                    when (it) {
                        in KenoRanges.GREEN -> R.color.keno_green
                        in KenoRanges.BLUE -> R.color.keno_blue
                        in KenoRanges.ORANGE -> R.color.keno_orange
                        else -> R.color.keno_yellow
                    },
                    R.color.my_custom_white_color,
                    false
                )
            })
        }
        SuccessState(it, 2, false)
    }, kenoBallsData)
}
