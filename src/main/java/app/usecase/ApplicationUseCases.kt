package app.usecase

import base.AccessSettings as BaseUseCase
import app.casino.repository.ApplicationRepository

// Every variant is initialised the same way
class ApplicationUseCases(
    val applicationRepository: ApplicationRepository,
    variant: Int
) : BaseUseCase()
