package pd

/**
 * A two-argument function: AppGateway's transform calls it with its second value and the input,
 * so it acts as a one-argument transform with the first argument bound.
 */
interface c_2 {
    fun c(first: Any?, second: Any?): Any?
}
