package digest

/**
 * The session view model's crash reporter; the session code reports nothing through it itself.
 */
class DigestFactory
