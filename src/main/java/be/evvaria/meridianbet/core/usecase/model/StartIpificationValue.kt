package be.evvaria.meridianbet.core.usecase.model

import android.app.Activity

/**
 * Phone number whose operator coverage and authorization the IPification flow checks, from
 * [activity].
 */
data class StartIpificationValue(
    val phoneNumber: String,
    val activity: Activity
)
