package app.casino.repository

/**
 * The registration view model's pause between a field's typing and its check; the checks wait
 * through their own jobs (see RegistrationFieldCoroutine), so it holds nothing itself.
 */
class DelayHandler
