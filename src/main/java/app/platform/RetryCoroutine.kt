package app.platform

import nf.O_2

class RetryCoroutine(
    val owner:RequestCallback
    , val index: Int) {

    suspend fun retry() {
        O_2.b(1000L)
        // Each retry passes the next index, advancing the attempt count by one.
        owner.attempt(index+1)
    }
}
