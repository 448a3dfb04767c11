/*
 * Builds a new CellularNetworkManager bound to the given Context; as FACTORY's initializer it runs
 * once.
 */
package app.network

import android.content.Context

object NetworkMonitorFactory : (Context) -> CellularNetworkManager {
    override fun invoke(context: Context): CellularNetworkManager {
        return CellularNetworkManager().also {
            it.context = context
        }
    }
}
