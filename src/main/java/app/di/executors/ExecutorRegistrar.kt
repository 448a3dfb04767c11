package app.di.executors

import Dc.f_2
import U9.a_2
import U9.b_2
import U9.c_2
import U9.d
import V9.e_2
import V9.r_2
import java.util.concurrent.Executor
import nf.H_2

/**
 * Creates a dispatcher from the executor registered under the qualifier selected by [kind].
 */
class ExecutorRegistrar(@JvmField val kind: Int) : e_2<Any> {
    override fun e(container: f_2): Any {
        // Each kind reads the Executor registered under its own qualifier. Kinds above 2 fall back
        // to d.
        return when (kind) {
            0 -> H_2.i(container.f(r_2(a_2::class.java, Executor::class.java)) as Executor)
            1 -> H_2.i(container.f(r_2(c_2::class.java, Executor::class.java)) as Executor)
            2 -> H_2.i(container.f(r_2(b_2::class.java, Executor::class.java)) as Executor)
            else -> H_2.i(container.f(r_2(d::class.java, Executor::class.java)) as Executor)
        }
    }

    /**
     * There is one shared instance per qualifier, with kinds 0–3 matching FIRST to FOURTH.
     */
    companion object {
        @JvmField
        val FIRST = ExecutorRegistrar(0)

        @JvmField
        val SECOND = ExecutorRegistrar(1)

        @JvmField
        val THIRD = ExecutorRegistrar(2)

        @JvmField
        val FOURTH = ExecutorRegistrar(3)
    }
}
