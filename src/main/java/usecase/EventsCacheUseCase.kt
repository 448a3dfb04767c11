package usecase

/**
 * The cached live events the match details screen holds.
 */
class EventsCacheUseCase
