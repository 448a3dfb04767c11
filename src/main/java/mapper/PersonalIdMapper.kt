package mapper

/**
 * Maps the data that the personal id check found (the player's details the server holds for that
 * id) to what the account's screens read; nothing found maps to null.
 */
object PersonalIdMapper {
    fun map(data: Any?): Any? = data
}
