package app.network2

/**
 * An answer that carries no data: the call succeeded or not.
 */
class GenericResponse
