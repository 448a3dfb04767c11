package signin

import auth.signin.SignInUseCase
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The sign-in store the session view model holds; signing in itself goes through SignInUseCase.
 */
class SignInRepository(private val signInUseCase: SignInUseCase) {

    /** The sign-in when the face-recognition check-in is due: the same sign-in, for the check-in's result. */
    suspend fun signInWithCheckIn(value: SignInValue): Result<*> = signInUseCase.signIn(value)
}
