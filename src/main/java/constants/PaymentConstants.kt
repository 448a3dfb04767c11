package constants

/**
 * States of a payment.
 */
object PaymentConstants {
    /** States a withdrawal request ends in when it is refused. */
    @JvmField
    val errorStates: Set<String?> = setOf("FAILED", "REJECTED", "CANCELLED", "DECLINED")
}
