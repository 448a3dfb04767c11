package app.ui.dialogs

import be.evvaria.meridianbet.common.R

/**
 * The eight ball colours of a Lucky Six draw in ball order (1 red, 2 green, 3 blue, 4 purple,
 * 5 brown, 6 yellow, 7 orange, 8 black); ball n has the colour at index (n - 1) % 8.
 */
object LuckyTicketBallIcons {
    val icons: List<Int> = listOf(
        R.drawable.ball_lucky_six_1, R.drawable.ball_lucky_six_2, R.drawable.ball_lucky_six_3,
        R.drawable.ball_lucky_six_4, R.drawable.ball_lucky_six_5, R.drawable.ball_lucky_six_6,
        R.drawable.ball_lucky_six_7, R.drawable.ball_lucky_six_8
    )
}
