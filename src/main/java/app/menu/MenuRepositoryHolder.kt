package app.menu

import app.casino.repository.MenuRepository
import usecase.UseCase

// Both variants are built the same way.
class MenuRepositoryHolder(
    private val menuRepository: MenuRepository,
    variant: Int
) : UseCase()
