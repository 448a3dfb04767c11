package app.viewmodel

import app.error.ErrorResult

/**
 * The signed-in account is not verified yet; [AppSessionViewModel.unverifiedAccount] reports it
 * so the screen offers the verification.
 */
object UnverifiedAccountError : ErrorResult()
