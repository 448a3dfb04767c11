package metadata

/**
 * The classes of one package as read from metadata, by class name.
 */
class PackageFragment(@JvmField val classes: Map<String, Any?>)
