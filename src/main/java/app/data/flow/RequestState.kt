package app.data.flow

/** The state of a local read: [Loading] until the first rows arrive, then [Success] with them. */
sealed class RequestState<out T> {

    object Loading : RequestState<Nothing>()

    data class Success<out T>(val data: T) : RequestState<T>()
}
