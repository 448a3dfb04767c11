package app.socket

import app.platform.SocketManager as SocketService
import com.google.android.gms.internal.measurement.k1_2

// Both kinds are initialized the same way; the kind value is not stored.
class SocketServiceHolder(val socketService: SocketService, kind: Int) : k1_2()
