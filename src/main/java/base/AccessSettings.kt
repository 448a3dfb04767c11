package base

/**
 * Common base of the repository and use-case holders that the object graph hands out by variant.
 */
abstract class AccessSettings
