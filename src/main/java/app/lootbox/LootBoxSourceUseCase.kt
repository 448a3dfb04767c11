package app.lootbox

/**
 * The loot boxes offered to the player, as the profile view model holds them.
 */
class LootBoxSourceUseCase
