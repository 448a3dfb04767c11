package casino.ui2

import s.B0_2

class DelayedRefreshCoroutine(
    private val session: B0_2
) {

    suspend fun run() {
        val handler = r.d.f(500, 2, r.x_2.b)
        session.f(handler)
    }
}
