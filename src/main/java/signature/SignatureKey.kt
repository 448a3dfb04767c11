package signature

/**
 * A member of a compiled class known by its name followed by its JVM descriptor, for example
 * "getName()Ljava/lang/String;".
 */
data class SignatureKey(val signature: String)
