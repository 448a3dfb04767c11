package registry

/**
 * One registered decoder pairing: it reads [dataClass] and yields [resourceClass].
 */
class RegistryEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>)
