package app.viewmodel

/**
 * The name the event and number-game blocks give [ApiRepository]: LiveDataBlockFactory hands its
 * ApiRepository to the blocks that take a SportsListViewModel (NextEventLiveDataContinuation,
 * NextEventLiveDataLambda).
 */
typealias SportsListViewModel = ApiRepository
