package signin

/**
 * The sign-in store the session view model holds; signing in itself goes through SignInUseCase.
 */
class SignInRepository
