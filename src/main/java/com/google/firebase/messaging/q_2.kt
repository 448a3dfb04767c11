package com.google.firebase.messaging

import signature.SignatureKey

/**
 * The visitor of one member of a compiled class: the [owner] that handed it out and the member's
 * [key].
 */
class q_2(val owner: Any?, val key: SignatureKey)
