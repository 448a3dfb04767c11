package authresult

/**
 * A response of the auth server to one auth request; the subclasses say what comes next.
 */
open class AuthResult
