/*
 * Gathers ChangePasswordErrorValidation entries in a mutable ArrayList as one ErrorResult.
 */
package app.error

data class ChangePasswordErrors(val list: ArrayList<ChangePasswordErrorValidation>) : ErrorResult()
