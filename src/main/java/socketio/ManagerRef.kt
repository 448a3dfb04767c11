package socketio

/**
 * Points a scheduled task at the manager it works for.
 */
class ManagerRef(@JvmField val manager: Any?)
