package config

/**
 * Fetches the configuration parts the side menu shows (the limits and the leagues among them).
 */
class ConfigFetcher
