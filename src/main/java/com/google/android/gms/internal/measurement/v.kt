package com.google.android.gms.internal.measurement

import scope.ScopeState

/**
 * Binds a value of the measurement rules' script in a scope: [c] gives the scope in which [p] is
 * bound.
 */
interface v {
    fun c(p: p_2): ScopeState
}
