package com.google.android.gms.internal.measurement

/**
 * The values of the session flags of the measurement service; reading them (g3_2) loads them.
 */
class h3
