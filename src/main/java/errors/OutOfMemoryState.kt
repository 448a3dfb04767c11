package errors

import common.Common

/**
 * The device ran out of memory; the screen shows its no-memory message.
 */
object OutOfMemoryState : Common()
