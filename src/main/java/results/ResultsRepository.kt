package results

/**
 * The results store the events view model holds.
 */
class ResultsRepository
