package config

import app.casino.repository.ConfigurationRepository

/**
 * Fetches the configuration parts the side menu shows (the limits and the leagues among them), from
 * [configurationRepository]: the stored configuration and its REST source.
 */
class ConfigFetcher(val configurationRepository: ConfigurationRepository)
