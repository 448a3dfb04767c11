package config.viewmodel

import app.casino.repository.ConfigurationRepository
import base.AccessSettings

/**
 * Only the repository is kept, so every variant builds an identical instance.
 */
class ConfigurationViewModel(
    val configurationRepository: ConfigurationRepository,
    // Every variant is initialised the same way.
    @Suppress("UNUSED_PARAMETER") variant: Int
) : AccessSettings()
