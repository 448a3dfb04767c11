package support

/**
 * The live sports view model's helper for its dispatching and logging.
 */
class SupportHelper
