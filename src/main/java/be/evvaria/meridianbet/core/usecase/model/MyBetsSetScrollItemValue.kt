package be.evvaria.meridianbet.core.usecase.model

/**
 * Item of the bets list to scroll to. Callers only hand it on, so it declares no fields of its
 * own.
 */
class MyBetsSetScrollItemValue
