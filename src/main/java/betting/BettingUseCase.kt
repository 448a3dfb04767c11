package betting

/**
 * The betting actions of the live sports screens (the bet radar streaming among them).
 */
class BettingUseCase
