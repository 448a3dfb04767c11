package app.viewmodel

import app.casino.repository.MenuRepository

/**
 * The side menu's regions and navigation tabs, read through the menu repository (FetchLiveBlock).
 */
class RegionsUseCase(val menuRepository: MenuRepository)
