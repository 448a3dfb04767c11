package app.lootbox

/**
 * The player's actions on a loot box (opening one among them).
 */
class LootBoxActionUseCase
