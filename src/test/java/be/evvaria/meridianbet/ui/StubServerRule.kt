package be.evvaria.meridianbet.ui

import org.junit.rules.ExternalResource
import stubs.server.StubServer

/** A test's stand-in server: started on a free port before each test, stopped after it. */
class StubServerRule : ExternalResource() {

    private lateinit var handle: StubServer.Handle

    override fun before() {
        handle = StubServer.start(0)
    }

    override fun after() = stop()

    fun baseUrl(): String = handle.baseUrl()

    fun socketUrl(): String = handle.socketUrl()

    fun chatBotHost(): String = handle.chatBotHost()

    fun stop() = handle.stop()
}
