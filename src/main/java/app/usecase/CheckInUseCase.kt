package app.usecase

/**
 * The identity check-in use cases, under the name the registration use cases give them.
 */
typealias CheckInUseCase = usecase.CheckInUseCases
