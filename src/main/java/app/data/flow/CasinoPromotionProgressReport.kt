package app.data.flow

import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel

/** A stored row of casino_promotion_progress_report: the player's progress in one casino promotion. */
typealias CasinoPromotionProgressReport = CasinoPromotionProgressModel
