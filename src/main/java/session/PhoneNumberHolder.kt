package session

/**
 * Process-wide holder of the phone number last picked in a payment form's phone list ("new" when
 * the user chose to type a new one); null until a pick is made.
 */
object PhoneNumberHolder {

    /** The picked phone number, or "new" for a typed one. */
    var selectedPhone: String? = null
}
