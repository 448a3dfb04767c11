package app.lootbox

/**
 * The loot box use case of the profile view model's third action.
 */
class AtuLootBoxUseCase
