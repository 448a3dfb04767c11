package usecase

/**
 * The maintenance and verification checks the session view model holds.
 */
class MaintenanceUseCase
