package com.google.android.gms.internal.measurement

/**
 * A value of the measurement rules' script: what a name in a [scope.ScopeState] is bound to.
 */
interface p_2
