package app.channel

class ChannelDisabledException : Exception {
    constructor(message: String) : super(message)
    constructor() : super("Request cancelled because Channel is disabled.")

    // The Int argument only selects the constructor; its value is not used.
    constructor(variant: Int) : super()
    /**
     * As with the Int-only constructor, variant is ignored and only the message is kept.
     */
    constructor(message: String, variant: Int) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
