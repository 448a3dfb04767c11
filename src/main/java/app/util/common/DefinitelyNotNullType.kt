package app.util.common

import Ze.G_2
import Ze.Z_2
import Ze.b0_2
import Ze.c_2
import Ze.d
import Ze.k_2
import Ze.n_2
import Ze.q_2
import Ze.z_2

class DefinitelyNotNullType(@JvmField val delegate: z_2) : n_2(), k_2 {
    override fun C(newAttributes: G_2): b0_2 {
        return DefinitelyNotNullType(delegate.G_3(newAttributes))
    }

    /**
     * Requesting a nullable type unwraps to the nullable delegate. A not-null request keeps this
     * wrapper.
     */
    override fun F_3(newNullability: Boolean): z_2 =
        if (newNullability) delegate.F_3(true) else this

    override fun G_3(newAttributes: G_2): z_2 = DefinitelyNotNullType(delegate.G_3(newAttributes))

    override fun I(): z_2 = delegate

    override fun N(delegate: z_2): n_2 = DefinitelyNotNullType(delegate)

    override fun g(replacement: Ze.v): b0_2 {
        val t = replacement.u()
        // The replacement is returned unchanged unless Z_2.f or Z_2.e holds. It is then made
        // not-null and rewrapped only when Z_2.f holds.
        return if (!Z_2.f(t) && !Z_2.e(t)) t
        else when (t) {
            is z_2 -> {
                val notNullType = t.F_3(false)
                if (Z_2.f(t)) DefinitelyNotNullType(notNullType) else notNullType
            }
            is q_2 -> {
                // The lower bound e and upper bound f are each made not-null and wrapped
                // independently.
                val lower = t.e.F_3(false)
                val newLower = if (Z_2.f(t.e)) DefinitelyNotNullType(lower) else lower
                val upper = t.f.F_3(false)
                val newUpper = if (Z_2.f(t.f)) DefinitelyNotNullType(upper) else upper
                c_2.A(d.k(newLower, newUpper), c_2.e(t))
            }
            else -> error("Incorrect type: $t")
        }
    }

    override fun h(): Boolean = true

    override fun p(): Boolean = false
}
