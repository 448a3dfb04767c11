/*
 * Room drives this delegate through the life of one database file at schema version 1. On a new
 * file it runs createAllTables and then onCreate. A destructive reset runs dropAllTables, which
 * tells the callbacks, and then creates the tables again. Every open passes through onOpen, and a
 * migration is bracketed by onPreMigrate and onPostMigrate, with onValidateSchema checking the
 * result. The schema is written twice, once as SQL in createAllTables and once as TableInfo in
 * expectedTables, so a column that is added, renamed or retyped must change in both places, and in
 * the identity hash written at the end, or validation fails.
 */
package roomdelegate

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import be.evvaria.meridianbet.core.room.MeridianDatabase

/**
 * Room's open helper delegate for MeridianDatabase: creates and drops its tables, stores the schema
 * identity hash that MeridianDatabase_Impl checks, tells the builder's callbacks of each step and
 * validates the tables against the schema below. The CREATE TABLE statements follow the entities of
 * core.room.model. payment_methods, menu_item, virtual_racing_results, casino_games, virtual_games
 * and bet_boost_single_event have no row class yet: they hold only the columns that the app's
 * queries name (menu_item, which no query names, only its key).
 */
class MeridianOpenHelperDelegate(private val database: MeridianDatabase) : RoomOpenHelper.Delegate(1) {

    /**
     * Room calls this for a file that is being created, and again right after dropAllTables in a
     * destructive reset. Every statement uses IF NOT EXISTS, so a table already present with an
     * older shape is left as it is, and only onValidateSchema can notice the difference. No
     * statement declares a foreign key or an index, which is why the expected tables carry empty
     * sets for both. Backticks let words that SQL reserves, such as group, index, order and
     * primary, serve as column names.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // One row per event id. Because id is declared INTEGER and is the sole key, SQLite uses it
        // as the rowid itself. Flags such as isLive and favorite are plain INTEGER columns, since
        // SQLite has no boolean type. singleMarket is the only nullable column. positions and
        // configuredPositions are TEXT, so their values are stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `leagueId` INTEGER NOT NULL, `state` TEXT NOT NULL, `isLive` INTEGER NOT NULL, `isTopStandard` INTEGER NOT NULL, `setEventOrder` INTEGER NOT NULL, `type` INTEGER NOT NULL, `orderStandard` INTEGER NOT NULL, `orderBySportFilter` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `isOverlayVisible` INTEGER NOT NULL, `matchTrackerAvailable` INTEGER NOT NULL, `numberOfVisibleSelections` INTEGER NOT NULL, `singleMarket` INTEGER, `positions` TEXT NOT NULL, `configuredPositions` TEXT NOT NULL, `selectedIndex` INTEGER NOT NULL, `homeTeam` TEXT NOT NULL, `awayTeam` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by gameId alone. eventId is an ordinary column with no REFERENCES clause, so
        // SQLite does not check that the event exists and does not remove games when their event
        // row goes. gameSelectionSearchTag, outrightId and overUnderHandicapValue may be null,
        // while the hasOverUnderHandicap flag may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`gameId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `gameName` TEXT NOT NULL, `gameSelectionSearchTag` TEXT, `outrightId` TEXT, `orderNumber` INTEGER NOT NULL, `hasOverUnderHandicap` INTEGER NOT NULL, `overUnderHandicapValue` REAL, PRIMARY KEY(`gameId`))")
        // Keyed by the TEXT id. The column named key is quoted so it is read as a name and not as
        // SQL. All six columns are NOT NULL, so templateIds and groupName must always be given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_group` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `sportId` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `templateIds` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by the TEXT id. selectionId is a separate, nullable INTEGER, so a row can exist
        // without one. gameId and eventId are NOT NULL, but SQLite does not check them against
        // game or event. price is REAL, so a value such as 1.85 is stored as the nearest double.
        db.execSQL("CREATE TABLE IF NOT EXISTS `selection` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `price` REAL NOT NULL, `inTicket` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `gameId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `isFake` INTEGER NOT NULL, `oddsChange` INTEGER NOT NULL, `state` TEXT NOT NULL, `eventState` TEXT NOT NULL, `gameName` TEXT, `gameTemplateId` INTEGER, `ou` REAL, `handicap` REAL, `selectionId` INTEGER, `betRadarMarketId` INTEGER, `betRadarSpecifier` TEXT, `betRadarOutcomeId` TEXT, PRIMARY KEY(`id`))")
        // The composite key is (eventId, groupName). Event 7 may have one row for each group name,
        // and a second row for event 7 with the same groupName collides with the first. The column
        // here is spelled templatesIds, unlike templateIds in game_group, and expectedTables uses
        // the same spelling, so the two must keep matching.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_game_group_header` (`eventId` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `templatesIds` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `groupName`))")
        // One row per sport id. The live and standard lists each have their own order index and
        // active flag, and all of them are NOT NULL, so every sport row carries values for both
        // lists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sport` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventCount` INTEGER NOT NULL, `liveOrderIndex` INTEGER NOT NULL, `standardOrderIndex` INTEGER NOT NULL, `showStandardSport` INTEGER NOT NULL, `standardActive` INTEGER NOT NULL, `liveActive` INTEGER NOT NULL, `onlyOutrightLive` INTEGER NOT NULL, `onlyOutrightStandard` INTEGER NOT NULL, `totalEventCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by id only. regionId and sportId are plain columns, so one league id maps to one
        // row whatever its region or sport. isLoading is stored with the row, so it stays set
        // across openings of the file unless the code resets it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `league` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventCount` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `outrightOrder` INTEGER NOT NULL, `isOutright` INTEGER NOT NULL, `favoriteLeague` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // One row per region id. As in league, sportId is not part of the key, so a region id fits
        // only once even if it is used under two sports.
        db.execSQL("CREATE TABLE IF NOT EXISTS `region` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sportId` INTEGER NOT NULL, `iconName` TEXT NOT NULL, `orderNumber` INTEGER NOT NULL, `outrightOrder` INTEGER NOT NULL, `isOutright` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Only id is NOT NULL. deposit, withdrawal and positionIndex may all be null, so a row
        // holding only an id is valid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_methods` (`id` TEXT NOT NULL, `deposit` INTEGER, `withdrawal` INTEGER, `positionIndex` INTEGER, PRIMARY KEY(`id`))")
        // Keyed by regionId alone, so there is at most one outright row per region id, whatever
        // sportId it carries.
        db.execSQL("CREATE TABLE IF NOT EXISTS `region_outright` (`regionId` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, `regionName` TEXT NOT NULL, `orderNumber` INTEGER NOT NULL, PRIMARY KEY(`regionId`))")
        // One row per leagueId. favoriteLeague is NOT NULL here, as it is in league, so every
        // stored outright league carries the flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `league_outright` (`leagueId` INTEGER NOT NULL, `leagueName` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `orderNumber` INTEGER NOT NULL, `favoriteLeague` INTEGER NOT NULL, `sportId` INTEGER NOT NULL, PRIMARY KEY(`leagueId`))")
        // A single INTEGER key column, which SQLite makes the rowid, so a row is nothing but its
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu_item` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by the TEXT id. Money and price values are REAL, so amounts are stored as doubles.
        // The NOT NULL ones, such as payin, payout, stake and the minimum and maximum betwin, tax,
        // price and payout columns, must always be set. betwin, the bonus amounts, payinTax, the
        // cash-out amounts and chosenSplitTicketNumber may be null. Flags such as isCurrent,
        // isTemporary and isScanned are INTEGER, and timestamp is a NOT NULL INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket` (`id` TEXT NOT NULL, `forcedMode` INTEGER NOT NULL, `betwin` REAL, `bonusAmount` REAL, `bonusTotal` REAL, `happyHourBonusAmount` REAL, `bonuses` TEXT, `maximumBetwin` REAL NOT NULL, `maximumBetwinTax` REAL NOT NULL, `maximumPrice` REAL NOT NULL, `minimumBetWinWithBonuses` REAL NOT NULL, `maximumPotentialPayout` REAL NOT NULL, `minimumPotentialPayout` REAL NOT NULL, `minimumBetwin` REAL NOT NULL, `minimumBetwinTax` REAL NOT NULL, `minimumPrice` REAL NOT NULL, `numberOfCombinations` INTEGER NOT NULL, `payin` REAL NOT NULL, `payinTax` REAL, `payout` REAL NOT NULL, `stake` REAL NOT NULL, `isCurrent` INTEGER NOT NULL, `isTemporary` INTEGER NOT NULL, `isScanned` INTEGER NOT NULL, `minimumWins` INTEGER NOT NULL, `maximumWins` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `status` TEXT NOT NULL, `subStatus` TEXT NOT NULL, `isReport` INTEGER NOT NULL, `ticketType` TEXT NOT NULL, `temporaryTicketCode` TEXT, `cashOutAmount` REAL, `numberOfCombinationsForSystem` INTEGER NOT NULL, `isBonusAccountChoose` INTEGER NOT NULL, `isSportBonusAccountChoose` INTEGER NOT NULL, `maximumBetwinSetByAlarm` REAL, `violatedConstraints` TEXT, `hasChangesInStatus` INTEGER NOT NULL, `automaticCashOutAmount` REAL, `maxAutomaticCashOutAmount` REAL, `minAutomaticCashOutAmount` REAL, `splitTicket` INTEGER NOT NULL, `recommendedSplitTicketNumber` INTEGER NOT NULL, `chosenSplitTicketNumber` INTEGER, `forceUpdatePayin` INTEGER NOT NULL, `isTicketReportExpanded` INTEGER NOT NULL, `isTicketDetailsCollected` INTEGER NOT NULL, `scrollToItem` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Items point at their ticket through ticketId, a NOT NULL TEXT of the same type as
        // ticket.id. There is no REFERENCES clause, so SQLite neither rejects an item whose ticket
        // is missing nor deletes items along with their ticket. group is quoted as a keyword. home
        // is NOT NULL while away may be null. selectionId here is NOT NULL TEXT, unlike the
        // nullable INTEGER selectionId of selection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_item` (`id` TEXT NOT NULL, `bunker` INTEGER NOT NULL, `restBunkerFromSystem` INTEGER NOT NULL, `bunkerForStatus` INTEGER NOT NULL, `ticketId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `maximumWins` INTEGER NOT NULL, `minimumWins` INTEGER NOT NULL, `payin` REAL NOT NULL, `group` INTEGER NOT NULL, `orderInGroup` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `selectionId` TEXT NOT NULL, `away` TEXT, `drawId` TEXT, `eventCode` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `eventStartTime` INTEGER NOT NULL, `eventTemplateId` INTEGER NOT NULL, `gameTemplateId` INTEGER NOT NULL, `handicap` REAL, `handicapTrend` TEXT, `home` TEXT NOT NULL, `leagueId` INTEGER NOT NULL, `leagueName` TEXT NOT NULL, `regionId` INTEGER NOT NULL, `regionName` TEXT, `manuallyResulted` INTEGER NOT NULL, `marketId` INTEGER NOT NULL, `marketName` TEXT NOT NULL, `multiplier` INTEGER NOT NULL, `name` TEXT NOT NULL, `overUnder` REAL, `overUnderTrend` TEXT, `price` REAL NOT NULL, `priceTrend` TEXT, `selectedValues` TEXT NOT NULL, `sportId` INTEGER NOT NULL, `sportName` TEXT, `status` TEXT NOT NULL, `submodule` TEXT NOT NULL, `antepost` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `formattedResult` TEXT, `matchTime` TEXT, `screenTime` TEXT, `periodDescription` TEXT, `emptyBet` INTEGER NOT NULL, `live` INTEGER NOT NULL, `resultedByCashout` INTEGER NOT NULL, `customBetGroup` INTEGER, `listStatusesCustomBet` TEXT, `braraTro` INTEGER, `braraTroGroup` INTEGER, `braraTroPrices` TEXT, `braraTroStatus` TEXT, `listStatusesBraraTro` TEXT, `dummy` INTEGER NOT NULL, `triggersNativeRegionAlarm` INTEGER NOT NULL, `earlyPayoutSelection` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // One row per id. All six columns are NOT NULL, and startTime is an INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `virtual_event` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `drawId` TEXT NOT NULL, `state` TEXT NOT NULL, `subtype` TEXT NOT NULL, `startTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // There is no PRIMARY KEY, so SQLite gives each row a hidden rowid. Any number of rows can
        // be stored, even identical ones, and an insert never conflicts. The one column,
        // startTime, may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `virtual_racing_results` (`startTime` INTEGER)")
        // Keyed by the TEXT eventId, so a result with an eventId already stored collides with the
        // stored one. numbers is held as TEXT, and bigBonus and smallBonus are NOT NULL INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lucky_six_results` (`eventId` TEXT NOT NULL, `drawId` TEXT NOT NULL, `numbers` TEXT NOT NULL, `bigBonus` INTEGER NOT NULL, `smallBonus` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, PRIMARY KEY(`eventId`))")
        // id is the key even though it comes late in the column list: PRIMARY KEY(`id`) at the end
        // sets the key, not the column's position. Most settings may be null, so a row can hold a
        // partial configuration. The NOT NULL ones include the enable flags at the start,
        // minimumPayin and defaultPayin (REAL), and the two payment transaction-check flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `initial_configuration` (`defaultLanguage` TEXT, `additionalLanguages` TEXT, `enableHomeCasino` INTEGER NOT NULL, `enableHomePageBraraTro` INTEGER NOT NULL, `enableDistributionAtlas` INTEGER NOT NULL, `enableAutomaticCashOut` INTEGER NOT NULL, `enableLimits` INTEGER NOT NULL, `lifetimeNetProfitKPI` INTEGER NOT NULL, `showSecondsInClientReports` INTEGER NOT NULL, `multiLoginUsernameAllowed` INTEGER NOT NULL, `countryCodePrefix` TEXT, `phoneNumberValidation` TEXT, `minimumPayin` REAL NOT NULL, `defaultPayin` REAL NOT NULL, `ticketUpdateInterval` INTEGER, `abnBetOffset` INTEGER, `abnDepositOffset` INTEGER, `zeroBalanceOffset` INTEGER, `zeroBalanceEvent` INTEGER, `zeroBalanceLimit` INTEGER, `notifyNonVerifiedAfterSeconds` INTEGER, `allowPayoutRetailTicketToOnlineAccount` TEXT, `paymentDepositTransactionCheck` INTEGER NOT NULL, `paymentWithdrawTransactionCheck` INTEGER NOT NULL, `monriAndroidSDKImplementation` INTEGER, `bankTransferStyleCSS` TEXT, `androidFooterUrl` TEXT, `androidCasinoLobbyURL` TEXT, `androidCasinoPageSlider2` TEXT, `shareAndroidApp` TEXT, `registrationTermsAndConditionsUrl` TEXT, `termsAndCondSelectedOnRegistration` INTEGER NOT NULL, `personalInfoOnRegistraionRegex` TEXT, `streetOnRegistrationRegex` TEXT, `peruvianCityAdjustments` INTEGER, `peruvianCityListUrl` TEXT, `googlePlaceAndroidApiKey` TEXT, `googlePlaceAPICountryList` TEXT, `googleAutocompleteTypes` TEXT, `allowAddressEntryOnlyFromGoogleResponse` INTEGER, `googleUpdateVersion` TEXT, `googleUpdateLink` TEXT, `huaweiUpdateVersion` TEXT, `huaweiUpdateLink` TEXT, `backupUpdateVersion` TEXT, `backupUpdateLink` TEXT, `salesForceChat` TEXT, `checkInConfig` TEXT, `betBuilderConfig` TEXT, `mcConfig` TEXT, `id` INTEGER NOT NULL, `statisticsUrl` TEXT, `liveScoreUrl` TEXT, `enableCookieConsentPreview` INTEGER, PRIMARY KEY(`id`))")
        // As in initial_configuration, id comes last but is the key. Only
        // availableAccountActivationMethod and id are NOT NULL; legalAge and each regex column may
        // be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `registration_configuration` (`allowedCountries` TEXT, `availableAccountActivationMethod` TEXT NOT NULL, `legalAge` INTEGER, `forbiddenEmailDomains` TEXT, `personalIdRule` TEXT, `personalIdRegex` TEXT, `passportNumberRegex` TEXT, `alienRegistrationCardNumberRegex` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by the TEXT id. Every column is NOT NULL, so url, image and slugUrl must each be
        // given a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_casino_category` (`id` TEXT NOT NULL, `casinoNavigationItemType` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL, `slugUrl` TEXT NOT NULL, `casinoPageId` INTEGER NOT NULL, `casinoGameId` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `parentCasinoPageId` INTEGER NOT NULL, `parentType` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The composite key is (sectionId, gameId). A game shown in sections 3 and 4 takes two
        // rows, each with its own sectionDisplayOrder and displayOrder, while a second row for
        // section 3 and that game collides. images is one TEXT column, and minBet, maxBet and rtp
        // are REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_casino_games` (`sectionId` INTEGER NOT NULL, `sectionDisplayOrder` INTEGER NOT NULL, `sectionName` TEXT NOT NULL, `gameId` INTEGER NOT NULL, `name` TEXT NOT NULL, `images` TEXT NOT NULL, `favourite` INTEGER NOT NULL, `casinoProviderName` TEXT NOT NULL, `casinoProviderId` INTEGER NOT NULL, `minBet` REAL NOT NULL, `maxBet` REAL NOT NULL, `lines` INTEGER NOT NULL, `funMode` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `rtp` REAL NOT NULL, `isIncludedInPromotion` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `gameId`))")
        // Keyed by the TEXT itemId. The first 25 columns match casino_bottom_navigation_item one
        // for one, and this table adds countFavoriteLeagues and the nullable title. index is
        // quoted as a keyword. internalUrl, externalUrl, gameId, casinoPageId and title may be
        // null, and the other columns may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_item` (`itemId` TEXT NOT NULL, `caption` TEXT NOT NULL, `imageSvg` TEXT NOT NULL, `imagePdf` TEXT NOT NULL, `isTab` INTEGER NOT NULL, `type` TEXT NOT NULL, `sportId` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `regionIconName` TEXT NOT NULL, `leagueId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `categoryOrder` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryDisplay` TEXT NOT NULL, `itemOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `internalUrl` TEXT, `externalUrl` TEXT, `pageId` INTEGER NOT NULL, `gameId` INTEGER, `casinoPageId` INTEGER, `index` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isPreselected` INTEGER NOT NULL, `flags` TEXT NOT NULL, `countFavoriteLeagues` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`itemId`))")
        // Keyed by accountId. The balance_ and ea_ columns are all nullable, so an account row can
        // be stored with no balance or currency at all. The profile text fields, such as phone,
        // email, street and city, are NOT NULL. enableNotifications and the three newsletter flags
        // are NOT NULL INTEGER, while verified and bonusAccountActive may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_account` (`accountId` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `loyaltyCardNumber` TEXT NOT NULL, `personalId` TEXT, `phone` TEXT NOT NULL, `email` TEXT NOT NULL, `street` TEXT NOT NULL, `city` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `gender` TEXT, `notificationLanguage` TEXT NOT NULL, `defaultPayin` REAL NOT NULL, `country` TEXT NOT NULL, `passportNumber` TEXT NOT NULL, `birthdate` TEXT NOT NULL, `enableNotifications` INTEGER NOT NULL, `enableAutomaticCashOut` INTEGER NOT NULL, `accountActivationMethod` TEXT NOT NULL, `password` TEXT, `newsletterEmail` INTEGER NOT NULL, `newsletterSms` INTEGER NOT NULL, `newsletterPush` INTEGER NOT NULL, `enablePayoutRetailTicketToOnlineAccount` INTEGER NOT NULL, `createTime` INTEGER, `verified` INTEGER, `activeCasinoPromotionId` INTEGER, `bonusAccountActive` INTEGER, `isBalanceHidden` INTEGER NOT NULL, `lastFaceRecognitionTime` INTEGER, `checkInStatus` TEXT, `checkInAppId` TEXT, `checkInSuccessTime` INTEGER, `balance_standardBalanceAmount` REAL, `balance_bonusBalanceAmount` REAL, `balance_casinoPromoBalanceAmount` REAL, `balance_reservedMoneyAmount` REAL, `balance_currency_numericCode` INTEGER, `balance_currency_alphabeticCode` TEXT, `balance_currency_rate` REAL, `ea_provider` TEXT, `ea_providerId` TEXT, `ea_status` TEXT, PRIMARY KEY(`accountId`))")
        // The composite key is (casinoPageId, internalUrl), so internalUrl is NOT NULL here,
        // unlike in navigation_item. Page 12 may appear once for each internalUrl. index is quoted
        // as a keyword, and the rows are validated against CasinoPageModel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_navigation` (`casinoPageId` INTEGER NOT NULL, `casinoNavigationItemType` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT, `casinoGameId` INTEGER NOT NULL, `image` TEXT, `displayOrder` INTEGER NOT NULL, `index` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `internalUrl` TEXT NOT NULL, PRIMARY KEY(`casinoPageId`, `internalUrl`))")
        // One row per sectionId. pageId is a plain NOT NULL column, so each section id sits on a
        // single page row. isCasinoSearchContent is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_sections` (`sectionId` INTEGER NOT NULL, `sectionName` TEXT NOT NULL, `casinoPageSectionType` TEXT NOT NULL, `casinoPageSectionLayoutType` TEXT NOT NULL, `numberOfGames` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `isCasinoSearchContent` INTEGER, PRIMARY KEY(`sectionId`))")
        // Only id is NOT NULL; sectionId, displayOrder and the three flags may all be null.
        // sectionId here holds one value per game, while casino_sections_games can link a game to
        // many sections.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_games` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `displayOrder` INTEGER, `favourite` INTEGER, `isIncludedInPromotion` INTEGER, `isRecentlyPlayed` INTEGER, PRIMARY KEY(`id`))")
        // Pairs of section id and game id, with the pair as the whole key. Game 9 in sections 1
        // and 2 is two rows, and the pair (1, 9) can be stored only once. Nothing ties either id
        // to casino_sections or casino_games.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_sections_games` (`sectionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `id`))")
        // The composite key is (providerId, pageId), so a provider has one row on each page, each
        // with its own isSelected flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_providers` (`providerId` INTEGER NOT NULL, `providerName` TEXT NOT NULL, `slugUrl` TEXT NOT NULL, `pageId` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`providerId`, `pageId`))")
        // Keyed by the TEXT primaryKey. id is an ordinary NOT NULL column, so two rows can share
        // an id if their primaryKey differs. src is INTEGER, and endDate is a NOT NULL INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `promo_header` (`primaryKey` TEXT NOT NULL, `id` INTEGER NOT NULL, `locale` TEXT NOT NULL, `src` INTEGER NOT NULL, `eventGroup` TEXT, `endDate` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))")
        // Keyed the same way as promo_header: by primaryKey, with id and locale as plain NOT NULL
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `promo_static` (`primaryKey` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `locale` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))")
        // key is quoted as a keyword and is the primary key. The table has no language column, so
        // each key holds exactly one translation text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`key` TEXT NOT NULL, `translation` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // Keyed by the TEXT id. The criteria come in From/To pairs (price per item, winner items,
        // payout, payin, combinations), all nullable, so either end of a range can be absent. The
        // companyId/companyIds, marketId/marketIds and betshopId/betshopIds columns are NOT NULL,
        // with the plural forms held as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `casinoPromotionId` INTEGER, `bulkId` TEXT, `accountId` INTEGER NOT NULL, `acceptDeadline` INTEGER NOT NULL, `expireDeadline` INTEGER NOT NULL, `headline` TEXT NOT NULL, `body` TEXT NOT NULL, `sentTime` INTEGER NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `companyIds` TEXT NOT NULL, `marketId` INTEGER NOT NULL, `marketIds` TEXT NOT NULL, `betshopId` INTEGER NOT NULL, `betshopIds` TEXT NOT NULL, `scheduledTime` INTEGER NOT NULL, `minPricePerItemFrom` REAL, `minPricePerItemTo` REAL, `minNumberOfWinnerItemsFrom` INTEGER, `minNumberOfWinnerItemsTo` INTEGER, `maxPayoutFrom` REAL, `maxPayoutTo` REAL, `payinFrom` REAL, `payinTo` REAL, `numberOfCombinationsFrom` INTEGER, `numberOfCombinationsTo` INTEGER, `status` TEXT NOT NULL, `cancelTime` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, `attachment` TEXT NOT NULL, `definitionId` TEXT NOT NULL, `name` TEXT NOT NULL, `active` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Like menu_item, a table of bare INTEGER ids that serve as the rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `virtual_games` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The only table here with AUTOINCREMENT. An insert with a null id gets a value larger
        // than any id the table has ever held, even after deletes: with ids 1 to 5, deleting 5
        // makes the next id 6, not 5 again. SQLite keeps that counter in its sqlite_sequence
        // table. expectedTables lists this id like any INTEGER NOT NULL key, since TableInfo does
        // not record AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `analytics_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // Keyed by orderItem, an INTEGER key and therefore the rowid, so there is one row per
        // order position; internalUrl may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account_navigation_item` (`orderItem` INTEGER NOT NULL, `internalUrl` TEXT, PRIMARY KEY(`orderItem`))")
        // One row per dayOfWeek text. The c_ and n_ columns form two groups with the same six
        // names, all nullable, so either group may be absent for a day. orderIndex is the only NOT
        // NULL column besides dayOfWeek.
        db.execSQL("CREATE TABLE IF NOT EXISTS `limit_availability_period` (`dayOfWeek` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `c_repeatsEveryWeek` INTEGER, `c_availabilityType` TEXT, `c_activeOnSpecificTimeStartTimeInMinutes` INTEGER, `c_activeOnSpecificTimeEndTimeInMinutes` INTEGER, `c_createdTimestamp` INTEGER, `c_startTimeUTC` INTEGER, `n_repeatsEveryWeek` INTEGER, `n_availabilityType` TEXT, `n_activeOnSpecificTimeStartTimeInMinutes` INTEGER, `n_activeOnSpecificTimeEndTimeInMinutes` INTEGER, `n_createdTimestamp` INTEGER, `n_startTimeUTC` INTEGER, PRIMARY KEY(`dayOfWeek`))")
        // Has the same columns as navigation_item up to flags, without countFavoriteLeagues and
        // title, and is validated against its own row class.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_bottom_navigation_item` (`itemId` TEXT NOT NULL, `caption` TEXT NOT NULL, `imageSvg` TEXT NOT NULL, `imagePdf` TEXT NOT NULL, `isTab` INTEGER NOT NULL, `type` TEXT NOT NULL, `sportId` INTEGER NOT NULL, `regionId` INTEGER NOT NULL, `regionIconName` TEXT NOT NULL, `leagueId` INTEGER NOT NULL, `categoryId` TEXT NOT NULL, `categoryOrder` INTEGER NOT NULL, `categoryTitle` TEXT NOT NULL, `categoryDisplay` TEXT NOT NULL, `itemOrder` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `internalUrl` TEXT, `externalUrl` TEXT, `pageId` INTEGER NOT NULL, `gameId` INTEGER, `casinoPageId` INTEGER, `index` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isPreselected` INTEGER NOT NULL, `flags` TEXT NOT NULL, PRIMARY KEY(`itemId`))")
        // Keyed by id. FlowIterator reads this table with SELECT * and limit 1 and no ORDER BY, so
        // when several rows are stored, only the first row SQLite returns reaches the option
        // screens. enableDeletionOfSavedBankAccounts is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bank_configuration` (`id` INTEGER NOT NULL, `maxNumberOfBankAccounts` INTEGER NOT NULL, `enableDeletionOfSavedBankAccounts` INTEGER, `listOfBanks` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // bankAccountId is the key even though bankAccountNumber comes first. primary is quoted as
        // a keyword. bankAccountName and iban may be null, and the primary and verified flags may
        // not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bank_account` (`bankAccountNumber` TEXT NOT NULL, `bankAccountId` INTEGER NOT NULL, `bankId` INTEGER NOT NULL, `bankAccountName` TEXT, `iban` TEXT, `primary` INTEGER NOT NULL, `verified` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`bankAccountId`))")
        // Keyed by a plain INTEGER id without AUTOINCREMENT, unlike analytics_cache, so the id is
        // the rowid and can be handed out again after the highest row is deleted. ticketId and
        // timestamp are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `oracle_ticket_analytics_cache` (`id` INTEGER NOT NULL, `ticketId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by the TEXT depositId, so each deposit is stored once. amount is TEXT rather than
        // REAL, so it keeps the exact characters it was given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `oracle_deposit_analytics_cache` (`depositId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `amount` TEXT NOT NULL, `provider` TEXT NOT NULL, PRIMARY KEY(`depositId`))")
        // One row per id, and every column is NOT NULL. The balance limits and both duration
        // configurations are TEXT, and the four limit columns are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `limit_configuration` (`id` INTEGER NOT NULL, `balanceLimits` TEXT NOT NULL, `timeoutLimit` INTEGER NOT NULL, `selfExclusionLimit` INTEGER NOT NULL, `sessionTimerLimit` INTEGER NOT NULL, `availabilityPeriodLimit` INTEGER NOT NULL, `timeoutDurationConfiguration` TEXT NOT NULL, `selfExclusionDurationConfiguration` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // One row per TEXT id with a NOT NULL isSuccess flag, so the same id cannot be stored
        // twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS `payment_count` (`id` TEXT NOT NULL, `isSuccess` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // order is quoted as a keyword. language is NOT NULL but not part of the key, so banner 4
        // exists once whatever its language.
        db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`id` INTEGER NOT NULL, `language` TEXT NOT NULL, `image` TEXT, `order` INTEGER NOT NULL, `eventGroup` TEXT, `eventLink` TEXT, PRIMARY KEY(`id`))")
        // Has the same columns, key and row class (CasinoPromotionProgressModel) as
        // casino_promotion_report on the next line; the two differ only in name. A column change
        // in one needs the same change in the other, in both CREATE statements and in both
        // expected tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_promotion_progress_report` (`playerPromotionId` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `promotionStatus` TEXT NOT NULL, `promotionState` TEXT NOT NULL, `promotionId` INTEGER NOT NULL, `promotionName` TEXT NOT NULL, `participationStartedTime` INTEGER NOT NULL, `participationUntilTime` INTEGER NOT NULL, `rolloverCount` INTEGER NOT NULL, `participationPercentageProgress` REAL NOT NULL, `participationReleasedFunds` REAL NOT NULL, `bonusAmount` REAL NOT NULL, `currency` TEXT NOT NULL, `playerInvestedAmount` REAL NOT NULL, `isExpanded` INTEGER NOT NULL, PRIMARY KEY(`playerPromotionId`))")
        // The twin of casino_promotion_progress_report; rows stored in one table are not visible
        // in the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `casino_promotion_report` (`playerPromotionId` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `promotionStatus` TEXT NOT NULL, `promotionState` TEXT NOT NULL, `promotionId` INTEGER NOT NULL, `promotionName` TEXT NOT NULL, `participationStartedTime` INTEGER NOT NULL, `participationUntilTime` INTEGER NOT NULL, `rolloverCount` INTEGER NOT NULL, `participationPercentageProgress` REAL NOT NULL, `participationReleasedFunds` REAL NOT NULL, `bonusAmount` REAL NOT NULL, `currency` TEXT NOT NULL, `playerInvestedAmount` REAL NOT NULL, `isExpanded` INTEGER NOT NULL, PRIMARY KEY(`playerPromotionId`))")
        // Has no key and every column is nullable, so, like virtual_racing_results, it accepts
        // duplicate and all-null rows, each with a hidden rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bet_boost_single_event` (`eventId` INTEGER, `marketId` INTEGER, `boosterTypeInt` INTEGER, `startTime` INTEGER)")
        // room_master_table holds Room's schema identity, and Room reads it on each open to
        // confirm that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The id is the fixed row that Room looks up. INSERT OR REPLACE overwrites it, so running
        // createAllTables again after a destructive reset still leaves a single row. If any table
        // above changes, this hash must change with it, or the open fails Room's identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98637640c127741599c31ee03273d31e')")
    }

    /**
     * Room calls this in a destructive reset, just before createAllTables. The drops follow the
     * order of the creates, but no table has a foreign key, so any order works. IF EXISTS lets
     * each drop succeed when its table was never created. room_master_table is not dropped here;
     * its identity row is replaced when the tables are created again.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Dropping event does not touch game, selection or event_game_group_header, since SQLite
        // links none of them to it; each has its own drop below.
        db.execSQL("DROP TABLE IF EXISTS `event`")
        db.execSQL("DROP TABLE IF EXISTS `game`")
        db.execSQL("DROP TABLE IF EXISTS `game_group`")
        db.execSQL("DROP TABLE IF EXISTS `selection`")
        db.execSQL("DROP TABLE IF EXISTS `event_game_group_header`")
        db.execSQL("DROP TABLE IF EXISTS `sport`")
        db.execSQL("DROP TABLE IF EXISTS `league`")
        db.execSQL("DROP TABLE IF EXISTS `region`")
        db.execSQL("DROP TABLE IF EXISTS `payment_methods`")
        db.execSQL("DROP TABLE IF EXISTS `region_outright`")
        db.execSQL("DROP TABLE IF EXISTS `league_outright`")
        db.execSQL("DROP TABLE IF EXISTS `menu_item`")
        // ticket and ticket_item are dropped separately. With no foreign key between them, the
        // drop of ticket does not remove the items.
        db.execSQL("DROP TABLE IF EXISTS `ticket`")
        db.execSQL("DROP TABLE IF EXISTS `ticket_item`")
        db.execSQL("DROP TABLE IF EXISTS `virtual_event`")
        db.execSQL("DROP TABLE IF EXISTS `virtual_racing_results`")
        db.execSQL("DROP TABLE IF EXISTS `lucky_six_results`")
        db.execSQL("DROP TABLE IF EXISTS `initial_configuration`")
        db.execSQL("DROP TABLE IF EXISTS `registration_configuration`")
        db.execSQL("DROP TABLE IF EXISTS `home_casino_category`")
        db.execSQL("DROP TABLE IF EXISTS `home_casino_games`")
        db.execSQL("DROP TABLE IF EXISTS `navigation_item`")
        db.execSQL("DROP TABLE IF EXISTS `my_account`")
        db.execSQL("DROP TABLE IF EXISTS `casino_navigation`")
        db.execSQL("DROP TABLE IF EXISTS `casino_sections`")
        // casino_games and casino_sections_games are independent tables, so dropping one leaves
        // the section links in the other until its own drop runs.
        db.execSQL("DROP TABLE IF EXISTS `casino_games`")
        db.execSQL("DROP TABLE IF EXISTS `casino_sections_games`")
        db.execSQL("DROP TABLE IF EXISTS `casino_providers`")
        db.execSQL("DROP TABLE IF EXISTS `promo_header`")
        db.execSQL("DROP TABLE IF EXISTS `promo_static`")
        db.execSQL("DROP TABLE IF EXISTS `translation`")
        db.execSQL("DROP TABLE IF EXISTS `notification`")
        db.execSQL("DROP TABLE IF EXISTS `virtual_games`")
        db.execSQL("DROP TABLE IF EXISTS `analytics_cache`")
        db.execSQL("DROP TABLE IF EXISTS `account_navigation_item`")
        db.execSQL("DROP TABLE IF EXISTS `limit_availability_period`")
        db.execSQL("DROP TABLE IF EXISTS `casino_bottom_navigation_item`")
        // Once bank_configuration is gone, FlowIterator's flow sees no row until createAllTables
        // makes the table again and rows are written.
        db.execSQL("DROP TABLE IF EXISTS `bank_configuration`")
        db.execSQL("DROP TABLE IF EXISTS `bank_account`")
        db.execSQL("DROP TABLE IF EXISTS `oracle_ticket_analytics_cache`")
        db.execSQL("DROP TABLE IF EXISTS `oracle_deposit_analytics_cache`")
        db.execSQL("DROP TABLE IF EXISTS `limit_configuration`")
        db.execSQL("DROP TABLE IF EXISTS `payment_count`")
        db.execSQL("DROP TABLE IF EXISTS `banners`")
        db.execSQL("DROP TABLE IF EXISTS `casino_promotion_progress_report`")
        db.execSQL("DROP TABLE IF EXISTS `casino_promotion_report`")
        // The last of the tables created in createAllTables; each one created there has a drop
        // here, so a table added there needs a matching drop.
        db.execSQL("DROP TABLE IF EXISTS `bet_boost_single_event`")
        // Runs only after every table above is gone, so each callback's onDestructiveMigration
        // sees the file without these tables. A null callbacks list skips this step.
        database.callbacks?.forEach { it.onDestructiveMigration(db) }
    }

    /**
     * Room calls this after createAllTables has run on a new file, so each builder callback's
     * onCreate sees the tables already in place.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // A null callbacks list means no callbacks are registered, and nothing runs.
        database.callbacks?.forEach { it.onCreate(db) }
    }

    /**
     * Runs on every open, after Room has checked the identity row.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // The database's own open step runs before the callbacks, so by the time any callback's
        // onOpen runs, the database has already handled this db.
        database.onDatabaseOpened(db)
        database.callbacks?.forEach { it.onOpen(db) }
    }

    /**
     * Runs before the migration steps, when Room has migrations to apply.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS content-sync triggers so that migration statements run without them.
        // createAllTables makes no such triggers, so this matters only for triggers already in the
        // file.
        dropFtsSyncTriggers(db)
    }

    /**
     * Left empty because the schema has no FTS tables or views, so nothing removed in onPreMigrate
     * has to be made again after migrating.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    /**
     * Compares each table as the database holds it with the table the schema expects, and reports
     * the first that differs.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Walks the tables in the order of expectedTables and stops at the first mismatch. When
        // event and ticket both differ, only event is reported; once event matches, the next run
        // reports ticket.
        for ((expected, rowClass) in expectedTables()) {
            // TableInfo.read reads the table from the file as it stands: its columns, foreign keys
            // and indices. A table missing from the file reads back with no columns, which never
            // equals an expected table, since each one has at least one column.
            val found = TableInfo.read(db, expected.name)
            // TableInfo equality compares the name, the columns, the foreign keys and, as both
            // sides hold sets, the indices. Columns are maps keyed by name, so their order does
            // not matter. An extra, missing or renamed column, a different NOT NULL, a different
            // type affinity or a different key position makes the tables unequal: a file whose
            // ticket.betwin is NOT NULL fails, because the expected column is nullable.
            if (expected != found) {
                // The message names the table and its row class, then prints both forms, for
                // example "bank_account(...BankAccountModel).\n Expected:\n...". Room treats an
                // invalid result as a failed migration and stops the open with this text.
                return RoomOpenHelper.ValidationResult(false, "${expected.name}($rowClass).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        // Every table matched. A null message goes with a valid result.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /** The expected form of every table, with the class of its rows. */
    private fun expectedTables(): List<Pair<TableInfo, String>> = listOf(
        table(
            "event", "be.evvaria.meridianbet.core.room.model.EventModel",
            column("id", "INTEGER", true, 1),
            column("sportId", "INTEGER", true, 0),
            column("regionId", "INTEGER", true, 0),
            column("leagueId", "INTEGER", true, 0),
            column("state", "TEXT", true, 0),
            column("isLive", "INTEGER", true, 0),
            column("isTopStandard", "INTEGER", true, 0),
            column("setEventOrder", "INTEGER", true, 0),
            column("type", "INTEGER", true, 0),
            column("orderStandard", "INTEGER", true, 0),
            column("orderBySportFilter", "INTEGER", true, 0),
            column("favorite", "INTEGER", true, 0),
            column("isOverlayVisible", "INTEGER", true, 0),
            column("matchTrackerAvailable", "INTEGER", true, 0),
            column("numberOfVisibleSelections", "INTEGER", true, 0),
            column("singleMarket", "INTEGER", false, 0),
            column("positions", "TEXT", true, 0),
            column("configuredPositions", "TEXT", true, 0),
            column("selectedIndex", "INTEGER", true, 0),
            column("homeTeam", "TEXT", true, 0),
            column("awayTeam", "TEXT", true, 0)
        ),
        table(
            "game", "be.evvaria.meridianbet.core.room.model.GameModel",
            column("gameId", "INTEGER", true, 1),
            column("eventId", "INTEGER", true, 0),
            column("templateId", "INTEGER", true, 0),
            column("gameName", "TEXT", true, 0),
            column("gameSelectionSearchTag", "TEXT", false, 0),
            column("outrightId", "TEXT", false, 0),
            column("orderNumber", "INTEGER", true, 0),
            column("hasOverUnderHandicap", "INTEGER", true, 0),
            column("overUnderHandicapValue", "REAL", false, 0)
        ),
        table(
            "game_group", "be.evvaria.meridianbet.core.room.model.GameGroupModel",
            column("id", "TEXT", true, 1),
            column("key", "TEXT", true, 0),
            column("sportId", "INTEGER", true, 0),
            column("groupName", "TEXT", true, 0),
            column("templateIds", "TEXT", true, 0),
            column("displayOrder", "INTEGER", true, 0)
        ),
        table(
            "selection", "be.evvaria.meridianbet.core.room.model.SelectionModel",
            column("id", "TEXT", true, 1),
            column("name", "TEXT", true, 0),
            column("price", "REAL", true, 0),
            column("inTicket", "INTEGER", true, 0),
            column("displayOrder", "INTEGER", true, 0),
            column("gameId", "INTEGER", true, 0),
            column("eventId", "INTEGER", true, 0),
            column("isFake", "INTEGER", true, 0),
            column("oddsChange", "INTEGER", true, 0),
            column("state", "TEXT", true, 0),
            column("eventState", "TEXT", true, 0),
            column("gameName", "TEXT", false, 0),
            column("gameTemplateId", "INTEGER", false, 0),
            column("ou", "REAL", false, 0),
            column("handicap", "REAL", false, 0),
            column("selectionId", "INTEGER", false, 0),
            column("betRadarMarketId", "INTEGER", false, 0),
            column("betRadarSpecifier", "TEXT", false, 0),
            column("betRadarOutcomeId", "TEXT", false, 0)
        ),
        table(
            "event_game_group_header", "be.evvaria.meridianbet.core.room.model.EventGameGroupHeaderModel",
            column("eventId", "INTEGER", true, 1),
            column("groupName", "TEXT", true, 2),
            column("templatesIds", "TEXT", true, 0),
            column("isNew", "INTEGER", true, 0),
            column("displayOrder", "INTEGER", true, 0)
        ),
        table(
            "sport", "be.evvaria.meridianbet.core.room.model.SportModel",
            column("id", "INTEGER", true, 1),
            column("name", "TEXT", true, 0),
            column("eventCount", "INTEGER", true, 0),
            column("liveOrderIndex", "INTEGER", true, 0),
            column("standardOrderIndex", "INTEGER", true, 0),
            column("showStandardSport", "INTEGER", true, 0),
            column("standardActive", "INTEGER", true, 0),
            column("liveActive", "INTEGER", true, 0),
            column("onlyOutrightLive", "INTEGER", true, 0),
            column("onlyOutrightStandard", "INTEGER", true, 0),
            column("totalEventCount", "INTEGER", true, 0)
        ),
        table(
            "league", "be.evvaria.meridianbet.core.room.model.LeagueModel",
            column("id", "INTEGER", true, 1),
            column("name", "TEXT", true, 0),
            column("eventCount", "INTEGER", true, 0),
            column("regionId", "INTEGER", true, 0),
            column("sportId", "INTEGER", true, 0),
            column("orderNumber", "INTEGER", true, 0),
            column("isLoading", "INTEGER", true, 0),
            column("outrightOrder", "INTEGER", true, 0),
            column("isOutright", "INTEGER", true, 0),
            column("favoriteLeague", "INTEGER", true, 0)
        ),
        table(
            "region", "be.evvaria.meridianbet.core.room.model.RegionModel",
            column("id", "INTEGER", true, 1),
            column("name", "TEXT", true, 0),
            column("sportId", "INTEGER", true, 0),
            column("iconName", "TEXT", true, 0),
            column("orderNumber", "INTEGER", true, 0),
            column("outrightOrder", "INTEGER", true, 0),
            column("isOutright", "INTEGER", true, 0)
        ),
        table(
            "payment_methods", "no row class",
            column("id", "TEXT", true, 1),
            column("deposit", "INTEGER", false, 0),
            column("withdrawal", "INTEGER", false, 0),
            column("positionIndex", "INTEGER", false, 0)
        ),
        table(
            "region_outright", "be.evvaria.meridianbet.core.room.model.RegionOutrightModel",
            column("regionId", "INTEGER", true, 1),
            column("sportId", "INTEGER", true, 0),
            column("regionName", "TEXT", true, 0),
            column("orderNumber", "INTEGER", true, 0)
        ),
        table(
            "league_outright", "be.evvaria.meridianbet.core.room.model.LeagueOutrightModel",
            column("leagueId", "INTEGER", true, 1),
            column("leagueName", "TEXT", true, 0),
            column("regionId", "INTEGER", true, 0),
            column("orderNumber", "INTEGER", true, 0),
            column("favoriteLeague", "INTEGER", true, 0),
            column("sportId", "INTEGER", true, 0)
        ),
        table(
            "menu_item", "no row class",
            column("id", "INTEGER", true, 1)
        ),
        table(
            "ticket", "be.evvaria.meridianbet.core.room.model.TicketModel",
            column("id", "TEXT", true, 1),
            column("forcedMode", "INTEGER", true, 0),
            column("betwin", "REAL", false, 0),
            column("bonusAmount", "REAL", false, 0),
            column("bonusTotal", "REAL", false, 0),
            column("happyHourBonusAmount", "REAL", false, 0),
            column("bonuses", "TEXT", false, 0),
            column("maximumBetwin", "REAL", true, 0),
            column("maximumBetwinTax", "REAL", true, 0),
            column("maximumPrice", "REAL", true, 0),
            column("minimumBetWinWithBonuses", "REAL", true, 0),
            column("maximumPotentialPayout", "REAL", true, 0),
            column("minimumPotentialPayout", "REAL", true, 0),
            column("minimumBetwin", "REAL", true, 0),
            column("minimumBetwinTax", "REAL", true, 0),
            column("minimumPrice", "REAL", true, 0),
            column("numberOfCombinations", "INTEGER", true, 0),
            column("payin", "REAL", true, 0),
            column("payinTax", "REAL", false, 0),
            column("payout", "REAL", true, 0),
            column("stake", "REAL", true, 0),
            column("isCurrent", "INTEGER", true, 0),
            column("isTemporary", "INTEGER", true, 0),
            column("isScanned", "INTEGER", true, 0),
            column("minimumWins", "INTEGER", true, 0),
            column("maximumWins", "INTEGER", true, 0),
            column("timestamp", "INTEGER", true, 0),
            column("status", "TEXT", true, 0),
            column("subStatus", "TEXT", true, 0),
            column("isReport", "INTEGER", true, 0),
            column("ticketType", "TEXT", true, 0),
            column("temporaryTicketCode", "TEXT", false, 0),
            column("cashOutAmount", "REAL", false, 0),
            column("numberOfCombinationsForSystem", "INTEGER", true, 0),
            column("isBonusAccountChoose", "INTEGER", true, 0),
            column("isSportBonusAccountChoose", "INTEGER", true, 0),
            column("maximumBetwinSetByAlarm", "REAL", false, 0),
            column("violatedConstraints", "TEXT", false, 0),
            column("hasChangesInStatus", "INTEGER", true, 0),
            column("automaticCashOutAmount", "REAL", false, 0),
            column("maxAutomaticCashOutAmount", "REAL", false, 0),
            column("minAutomaticCashOutAmount", "REAL", false, 0),
            column("splitTicket", "INTEGER", true, 0),
            column("recommendedSplitTicketNumber", "INTEGER", true, 0),
            column("chosenSplitTicketNumber", "INTEGER", false, 0),
            column("forceUpdatePayin", "INTEGER", true, 0),
            column("isTicketReportExpanded", "INTEGER", true, 0),
            column("isTicketDetailsCollected", "INTEGER", true, 0),
            column("scrollToItem", "INTEGER", true, 0)
        ),
        table(
            "ticket_item", "be.evvaria.meridianbet.core.room.model.TicketItemModel",
            column("id", "TEXT", true, 1),
            column("bunker", "INTEGER", true, 0),
            column("restBunkerFromSystem", "INTEGER", true, 0),
            column("bunkerForStatus", "INTEGER", true, 0),
            column("ticketId", "TEXT", true, 0),
            column("itemType", "TEXT", true, 0),
            column("maximumWins", "INTEGER", true, 0),
            column("minimumWins", "INTEGER", true, 0),
            column("payin", "REAL", true, 0),
            column("group", "INTEGER", true, 0),
            column("orderInGroup", "INTEGER", true, 0),
            column("groupName", "TEXT", true, 0),
            column("selectionId", "TEXT", true, 0),
            column("away", "TEXT", false, 0),
            column("drawId", "TEXT", false, 0),
            column("eventCode", "TEXT", true, 0),
            column("eventId", "INTEGER", true, 0),
            column("eventStartTime", "INTEGER", true, 0),
            column("eventTemplateId", "INTEGER", true, 0),
            column("gameTemplateId", "INTEGER", true, 0),
            column("handicap", "REAL", false, 0),
            column("handicapTrend", "TEXT", false, 0),
            column("home", "TEXT", true, 0),
            column("leagueId", "INTEGER", true, 0),
            column("leagueName", "TEXT", true, 0),
            column("regionId", "INTEGER", true, 0),
            column("regionName", "TEXT", false, 0),
            column("manuallyResulted", "INTEGER", true, 0),
            column("marketId", "INTEGER", true, 0),
            column("marketName", "TEXT", true, 0),
            column("multiplier", "INTEGER", true, 0),
            column("name", "TEXT", true, 0),
            column("overUnder", "REAL", false, 0),
            column("overUnderTrend", "TEXT", false, 0),
            column("price", "REAL", true, 0),
            column("priceTrend", "TEXT", false, 0),
            column("selectedValues", "TEXT", true, 0),
            column("sportId", "INTEGER", true, 0),
            column("sportName", "TEXT", false, 0),
            column("status", "TEXT", true, 0),
            column("submodule", "TEXT", true, 0),
            column("antepost", "INTEGER", true, 0),
            column("eventType", "TEXT", true, 0),
            column("formattedResult", "TEXT", false, 0),
            column("matchTime", "TEXT", false, 0),
            column("screenTime", "TEXT", false, 0),
            column("periodDescription", "TEXT", false, 0),
            column("emptyBet", "INTEGER", true, 0),
            column("live", "INTEGER", true, 0),
            column("resultedByCashout", "INTEGER", true, 0),
            column("customBetGroup", "INTEGER", false, 0),
            column("listStatusesCustomBet", "TEXT", false, 0),
            column("braraTro", "INTEGER", false, 0),
            column("braraTroGroup", "INTEGER", false, 0),
            column("braraTroPrices", "TEXT", false, 0),
            column("braraTroStatus", "TEXT", false, 0),
            column("listStatusesBraraTro", "TEXT", false, 0),
            column("dummy", "INTEGER", true, 0),
            column("triggersNativeRegionAlarm", "INTEGER", true, 0),
            column("earlyPayoutSelection", "INTEGER", true, 0)
        ),
        table(
            "virtual_event", "be.evvaria.meridianbet.core.room.model.VirtualEventModel",
            column("id", "INTEGER", true, 1),
            column("code", "TEXT", true, 0),
            column("drawId", "TEXT", true, 0),
            column("state", "TEXT", true, 0),
            column("subtype", "TEXT", true, 0),
            column("startTime", "INTEGER", true, 0)
        ),
        table(
            "virtual_racing_results", "no row class",
            column("startTime", "INTEGER", false, 0)
        ),
        table(
            "lucky_six_results", "be.evvaria.meridianbet.core.room.model.LuckySixResultModel",
            column("eventId", "TEXT", true, 1),
            column("drawId", "TEXT", true, 0),
            column("numbers", "TEXT", true, 0),
            column("bigBonus", "INTEGER", true, 0),
            column("smallBonus", "INTEGER", true, 0),
            column("startTime", "INTEGER", true, 0)
        ),
        table(
            "initial_configuration", "be.evvaria.meridianbet.core.room.model.InitialConfigurationModel",
            column("defaultLanguage", "TEXT", false, 0),
            column("additionalLanguages", "TEXT", false, 0),
            column("enableHomeCasino", "INTEGER", true, 0),
            column("enableHomePageBraraTro", "INTEGER", true, 0),
            column("enableDistributionAtlas", "INTEGER", true, 0),
            column("enableAutomaticCashOut", "INTEGER", true, 0),
            column("enableLimits", "INTEGER", true, 0),
            column("lifetimeNetProfitKPI", "INTEGER", true, 0),
            column("showSecondsInClientReports", "INTEGER", true, 0),
            column("multiLoginUsernameAllowed", "INTEGER", true, 0),
            column("countryCodePrefix", "TEXT", false, 0),
            column("phoneNumberValidation", "TEXT", false, 0),
            column("minimumPayin", "REAL", true, 0),
            column("defaultPayin", "REAL", true, 0),
            column("ticketUpdateInterval", "INTEGER", false, 0),
            column("abnBetOffset", "INTEGER", false, 0),
            column("abnDepositOffset", "INTEGER", false, 0),
            column("zeroBalanceOffset", "INTEGER", false, 0),
            column("zeroBalanceEvent", "INTEGER", false, 0),
            column("zeroBalanceLimit", "INTEGER", false, 0),
            column("notifyNonVerifiedAfterSeconds", "INTEGER", false, 0),
            column("allowPayoutRetailTicketToOnlineAccount", "TEXT", false, 0),
            column("paymentDepositTransactionCheck", "INTEGER", true, 0),
            column("paymentWithdrawTransactionCheck", "INTEGER", true, 0),
            column("monriAndroidSDKImplementation", "INTEGER", false, 0),
            column("bankTransferStyleCSS", "TEXT", false, 0),
            column("androidFooterUrl", "TEXT", false, 0),
            column("androidCasinoLobbyURL", "TEXT", false, 0),
            column("androidCasinoPageSlider2", "TEXT", false, 0),
            column("shareAndroidApp", "TEXT", false, 0),
            column("registrationTermsAndConditionsUrl", "TEXT", false, 0),
            column("termsAndCondSelectedOnRegistration", "INTEGER", true, 0),
            column("personalInfoOnRegistraionRegex", "TEXT", false, 0),
            column("streetOnRegistrationRegex", "TEXT", false, 0),
            column("peruvianCityAdjustments", "INTEGER", false, 0),
            column("peruvianCityListUrl", "TEXT", false, 0),
            column("googlePlaceAndroidApiKey", "TEXT", false, 0),
            column("googlePlaceAPICountryList", "TEXT", false, 0),
            column("googleAutocompleteTypes", "TEXT", false, 0),
            column("allowAddressEntryOnlyFromGoogleResponse", "INTEGER", false, 0),
            column("googleUpdateVersion", "TEXT", false, 0),
            column("googleUpdateLink", "TEXT", false, 0),
            column("huaweiUpdateVersion", "TEXT", false, 0),
            column("huaweiUpdateLink", "TEXT", false, 0),
            column("backupUpdateVersion", "TEXT", false, 0),
            column("backupUpdateLink", "TEXT", false, 0),
            column("salesForceChat", "TEXT", false, 0),
            column("checkInConfig", "TEXT", false, 0),
            column("betBuilderConfig", "TEXT", false, 0),
            column("mcConfig", "TEXT", false, 0),
            column("id", "INTEGER", true, 1),
            column("statisticsUrl", "TEXT", false, 0),
            column("liveScoreUrl", "TEXT", false, 0),
            column("enableCookieConsentPreview", "INTEGER", false, 0)
        ),
        table(
            "registration_configuration", "be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel",
            column("allowedCountries", "TEXT", false, 0),
            column("availableAccountActivationMethod", "TEXT", true, 0),
            column("legalAge", "INTEGER", false, 0),
            column("forbiddenEmailDomains", "TEXT", false, 0),
            column("personalIdRule", "TEXT", false, 0),
            column("personalIdRegex", "TEXT", false, 0),
            column("passportNumberRegex", "TEXT", false, 0),
            column("alienRegistrationCardNumberRegex", "TEXT", false, 0),
            column("id", "INTEGER", true, 1)
        ),
        table(
            "home_casino_category", "be.evvaria.meridianbet.core.room.model.HomeCasinoCategoryModel",
            column("id", "TEXT", true, 1),
            column("casinoNavigationItemType", "TEXT", true, 0),
            column("name", "TEXT", true, 0),
            column("url", "TEXT", true, 0),
            column("image", "TEXT", true, 0),
            column("slugUrl", "TEXT", true, 0),
            column("casinoPageId", "INTEGER", true, 0),
            column("casinoGameId", "INTEGER", true, 0),
            column("displayOrder", "INTEGER", true, 0),
            column("parentCasinoPageId", "INTEGER", true, 0),
            column("parentType", "INTEGER", true, 0)
        ),
        table(
            "home_casino_games", "be.evvaria.meridianbet.core.room.model.HomeCasinoGameModel",
            column("sectionId", "INTEGER", true, 1),
            column("sectionDisplayOrder", "INTEGER", true, 0),
            column("sectionName", "TEXT", true, 0),
            column("gameId", "INTEGER", true, 2),
            column("name", "TEXT", true, 0),
            column("images", "TEXT", true, 0),
            column("favourite", "INTEGER", true, 0),
            column("casinoProviderName", "TEXT", true, 0),
            column("casinoProviderId", "INTEGER", true, 0),
            column("minBet", "REAL", true, 0),
            column("maxBet", "REAL", true, 0),
            column("lines", "INTEGER", true, 0),
            column("funMode", "INTEGER", true, 0),
            column("displayOrder", "INTEGER", true, 0),
            column("rtp", "REAL", true, 0),
            column("isIncludedInPromotion", "INTEGER", true, 0),
            column("pageId", "INTEGER", true, 0)
        ),
        table(
            "navigation_item", "be.evvaria.meridianbet.core.room.model.NavigationItemModel",
            column("itemId", "TEXT", true, 1),
            column("caption", "TEXT", true, 0),
            column("imageSvg", "TEXT", true, 0),
            column("imagePdf", "TEXT", true, 0),
            column("isTab", "INTEGER", true, 0),
            column("type", "TEXT", true, 0),
            column("sportId", "INTEGER", true, 0),
            column("regionId", "INTEGER", true, 0),
            column("regionIconName", "TEXT", true, 0),
            column("leagueId", "INTEGER", true, 0),
            column("categoryId", "TEXT", true, 0),
            column("categoryOrder", "INTEGER", true, 0),
            column("categoryTitle", "TEXT", true, 0),
            column("categoryDisplay", "TEXT", true, 0),
            column("itemOrder", "INTEGER", true, 0),
            column("isVisible", "INTEGER", true, 0),
            column("internalUrl", "TEXT", false, 0),
            column("externalUrl", "TEXT", false, 0),
            column("pageId", "INTEGER", true, 0),
            column("gameId", "INTEGER", false, 0),
            column("casinoPageId", "INTEGER", false, 0),
            column("index", "INTEGER", true, 0),
            column("isSelected", "INTEGER", true, 0),
            column("isPreselected", "INTEGER", true, 0),
            column("flags", "TEXT", true, 0),
            column("countFavoriteLeagues", "INTEGER", true, 0),
            column("title", "TEXT", false, 0)
        ),
        table(
            "my_account", "be.evvaria.meridianbet.core.room.model.MyAccountModel",
            column("accountId", "INTEGER", true, 1),
            column("nickname", "TEXT", true, 0),
            column("firstName", "TEXT", true, 0),
            column("lastName", "TEXT", true, 0),
            column("loyaltyCardNumber", "TEXT", true, 0),
            column("personalId", "TEXT", false, 0),
            column("phone", "TEXT", true, 0),
            column("email", "TEXT", true, 0),
            column("street", "TEXT", true, 0),
            column("city", "TEXT", true, 0),
            column("postalCode", "TEXT", true, 0),
            column("gender", "TEXT", false, 0),
            column("notificationLanguage", "TEXT", true, 0),
            column("defaultPayin", "REAL", true, 0),
            column("country", "TEXT", true, 0),
            column("passportNumber", "TEXT", true, 0),
            column("birthdate", "TEXT", true, 0),
            column("enableNotifications", "INTEGER", true, 0),
            column("enableAutomaticCashOut", "INTEGER", true, 0),
            column("accountActivationMethod", "TEXT", true, 0),
            column("password", "TEXT", false, 0),
            column("newsletterEmail", "INTEGER", true, 0),
            column("newsletterSms", "INTEGER", true, 0),
            column("newsletterPush", "INTEGER", true, 0),
            column("enablePayoutRetailTicketToOnlineAccount", "INTEGER", true, 0),
            column("createTime", "INTEGER", false, 0),
            column("verified", "INTEGER", false, 0),
            column("activeCasinoPromotionId", "INTEGER", false, 0),
            column("bonusAccountActive", "INTEGER", false, 0),
            column("isBalanceHidden", "INTEGER", true, 0),
            column("lastFaceRecognitionTime", "INTEGER", false, 0),
            column("checkInStatus", "TEXT", false, 0),
            column("checkInAppId", "TEXT", false, 0),
            column("checkInSuccessTime", "INTEGER", false, 0),
            column("balance_standardBalanceAmount", "REAL", false, 0),
            column("balance_bonusBalanceAmount", "REAL", false, 0),
            column("balance_casinoPromoBalanceAmount", "REAL", false, 0),
            column("balance_reservedMoneyAmount", "REAL", false, 0),
            column("balance_currency_numericCode", "INTEGER", false, 0),
            column("balance_currency_alphabeticCode", "TEXT", false, 0),
            column("balance_currency_rate", "REAL", false, 0),
            column("ea_provider", "TEXT", false, 0),
            column("ea_providerId", "TEXT", false, 0),
            column("ea_status", "TEXT", false, 0)
        ),
        table(
            "casino_navigation", "be.evvaria.meridianbet.core.room.model.CasinoPageModel",
            column("casinoPageId", "INTEGER", true, 1),
            column("casinoNavigationItemType", "TEXT", true, 0),
            column("name", "TEXT", true, 0),
            column("url", "TEXT", false, 0),
            column("casinoGameId", "INTEGER", true, 0),
            column("image", "TEXT", false, 0),
            column("displayOrder", "INTEGER", true, 0),
            column("index", "INTEGER", true, 0),
            column("isSelected", "INTEGER", true, 0),
            column("internalUrl", "TEXT", true, 2)
        ),
        table(
            "casino_sections", "be.evvaria.meridianbet.core.room.model.CasinoSectionModel",
            column("sectionId", "INTEGER", true, 1),
            column("sectionName", "TEXT", true, 0),
            column("casinoPageSectionType", "TEXT", true, 0),
            column("casinoPageSectionLayoutType", "TEXT", true, 0),
            column("numberOfGames", "INTEGER", true, 0),
            column("displayOrder", "INTEGER", true, 0),
            column("pageId", "INTEGER", true, 0),
            column("isCasinoSearchContent", "INTEGER", false, 0)
        ),
        table(
            "casino_games", "no row class",
            column("id", "INTEGER", true, 1),
            column("sectionId", "INTEGER", false, 0),
            column("displayOrder", "INTEGER", false, 0),
            column("favourite", "INTEGER", false, 0),
            column("isIncludedInPromotion", "INTEGER", false, 0),
            column("isRecentlyPlayed", "INTEGER", false, 0)
        ),
        table(
            "casino_sections_games", "be.evvaria.meridianbet.core.room.model.CasinoSectionGamesCrossRef",
            column("sectionId", "INTEGER", true, 1),
            column("id", "INTEGER", true, 2)
        ),
        table(
            "casino_providers", "be.evvaria.meridianbet.core.room.model.CasinoProvidersModel",
            column("providerId", "INTEGER", true, 1),
            column("providerName", "TEXT", true, 0),
            column("slugUrl", "TEXT", true, 0),
            column("pageId", "INTEGER", true, 2),
            column("isSelected", "INTEGER", true, 0)
        ),
        table(
            "promo_header", "be.evvaria.meridianbet.core.room.model.PromoHeaderRoom",
            column("primaryKey", "TEXT", true, 1),
            column("id", "INTEGER", true, 0),
            column("locale", "TEXT", true, 0),
            column("src", "INTEGER", true, 0),
            column("eventGroup", "TEXT", false, 0),
            column("endDate", "INTEGER", true, 0)
        ),
        table(
            "promo_static", "be.evvaria.meridianbet.core.room.model.PromoStaticRoom",
            column("primaryKey", "TEXT", true, 1),
            column("id", "INTEGER", true, 0),
            column("name", "TEXT", true, 0),
            column("url", "TEXT", true, 0),
            column("locale", "TEXT", true, 0)
        ),
        table(
            "translation", "be.evvaria.meridianbet.core.room.model.TranslationModel",
            column("key", "TEXT", true, 1),
            column("translation", "TEXT", true, 0)
        ),
        table(
            "notification", "be.evvaria.meridianbet.core.room.model.NotificationModel",
            column("id", "TEXT", true, 1),
            column("casinoPromotionId", "INTEGER", false, 0),
            column("bulkId", "TEXT", false, 0),
            column("accountId", "INTEGER", true, 0),
            column("acceptDeadline", "INTEGER", true, 0),
            column("expireDeadline", "INTEGER", true, 0),
            column("headline", "TEXT", true, 0),
            column("body", "TEXT", true, 0),
            column("sentTime", "INTEGER", true, 0),
            column("amount", "REAL", true, 0),
            column("currency", "TEXT", true, 0),
            column("companyId", "INTEGER", true, 0),
            column("companyIds", "TEXT", true, 0),
            column("marketId", "INTEGER", true, 0),
            column("marketIds", "TEXT", true, 0),
            column("betshopId", "INTEGER", true, 0),
            column("betshopIds", "TEXT", true, 0),
            column("scheduledTime", "INTEGER", true, 0),
            column("minPricePerItemFrom", "REAL", false, 0),
            column("minPricePerItemTo", "REAL", false, 0),
            column("minNumberOfWinnerItemsFrom", "INTEGER", false, 0),
            column("minNumberOfWinnerItemsTo", "INTEGER", false, 0),
            column("maxPayoutFrom", "REAL", false, 0),
            column("maxPayoutTo", "REAL", false, 0),
            column("payinFrom", "REAL", false, 0),
            column("payinTo", "REAL", false, 0),
            column("numberOfCombinationsFrom", "INTEGER", false, 0),
            column("numberOfCombinationsTo", "INTEGER", false, 0),
            column("status", "TEXT", true, 0),
            column("cancelTime", "INTEGER", true, 0),
            column("isPending", "INTEGER", true, 0),
            column("attachment", "TEXT", true, 0),
            column("definitionId", "TEXT", true, 0),
            column("name", "TEXT", true, 0),
            column("active", "INTEGER", true, 0),
            column("hidden", "INTEGER", true, 0),
            column("type", "TEXT", true, 0)
        ),
        table(
            "virtual_games", "no row class",
            column("id", "INTEGER", true, 1)
        ),
        table(
            "analytics_cache", "be.evvaria.meridianbet.core.room.model.AnalyticsModel",
            column("id", "INTEGER", true, 1),
            column("username", "TEXT", true, 0),
            column("timestamp", "INTEGER", true, 0)
        ),
        table(
            "account_navigation_item", "be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel",
            column("orderItem", "INTEGER", true, 1),
            column("internalUrl", "TEXT", false, 0)
        ),
        table(
            "limit_availability_period", "be.evvaria.meridianbet.core.room.model.LimitAvailabilityPeriodModel",
            column("dayOfWeek", "TEXT", true, 1),
            column("orderIndex", "INTEGER", true, 0),
            column("c_repeatsEveryWeek", "INTEGER", false, 0),
            column("c_availabilityType", "TEXT", false, 0),
            column("c_activeOnSpecificTimeStartTimeInMinutes", "INTEGER", false, 0),
            column("c_activeOnSpecificTimeEndTimeInMinutes", "INTEGER", false, 0),
            column("c_createdTimestamp", "INTEGER", false, 0),
            column("c_startTimeUTC", "INTEGER", false, 0),
            column("n_repeatsEveryWeek", "INTEGER", false, 0),
            column("n_availabilityType", "TEXT", false, 0),
            column("n_activeOnSpecificTimeStartTimeInMinutes", "INTEGER", false, 0),
            column("n_activeOnSpecificTimeEndTimeInMinutes", "INTEGER", false, 0),
            column("n_createdTimestamp", "INTEGER", false, 0),
            column("n_startTimeUTC", "INTEGER", false, 0)
        ),
        table(
            "casino_bottom_navigation_item", "be.evvaria.meridianbet.core.room.model.CasinoBottomNavigationItemModel",
            column("itemId", "TEXT", true, 1),
            column("caption", "TEXT", true, 0),
            column("imageSvg", "TEXT", true, 0),
            column("imagePdf", "TEXT", true, 0),
            column("isTab", "INTEGER", true, 0),
            column("type", "TEXT", true, 0),
            column("sportId", "INTEGER", true, 0),
            column("regionId", "INTEGER", true, 0),
            column("regionIconName", "TEXT", true, 0),
            column("leagueId", "INTEGER", true, 0),
            column("categoryId", "TEXT", true, 0),
            column("categoryOrder", "INTEGER", true, 0),
            column("categoryTitle", "TEXT", true, 0),
            column("categoryDisplay", "TEXT", true, 0),
            column("itemOrder", "INTEGER", true, 0),
            column("isVisible", "INTEGER", true, 0),
            column("internalUrl", "TEXT", false, 0),
            column("externalUrl", "TEXT", false, 0),
            column("pageId", "INTEGER", true, 0),
            column("gameId", "INTEGER", false, 0),
            column("casinoPageId", "INTEGER", false, 0),
            column("index", "INTEGER", true, 0),
            column("isSelected", "INTEGER", true, 0),
            column("isPreselected", "INTEGER", true, 0),
            column("flags", "TEXT", true, 0)
        ),
        table(
            "bank_configuration", "be.evvaria.meridianbet.core.room.model.BankConfigurationModel",
            column("id", "INTEGER", true, 1),
            column("maxNumberOfBankAccounts", "INTEGER", true, 0),
            column("enableDeletionOfSavedBankAccounts", "INTEGER", false, 0),
            column("listOfBanks", "TEXT", true, 0)
        ),
        table(
            "bank_account", "be.evvaria.meridianbet.core.room.model.BankAccountModel",
            column("bankAccountNumber", "TEXT", true, 0),
            column("bankAccountId", "INTEGER", true, 1),
            column("bankId", "INTEGER", true, 0),
            column("bankAccountName", "TEXT", false, 0),
            column("iban", "TEXT", false, 0),
            column("primary", "INTEGER", true, 0),
            column("verified", "INTEGER", true, 0),
            column("orderIndex", "INTEGER", true, 0)
        ),
        table(
            "oracle_ticket_analytics_cache", "be.evvaria.meridianbet.core.room.model.OracleTicketAnalyticsModel",
            column("id", "INTEGER", true, 1),
            column("ticketId", "TEXT", true, 0),
            column("timestamp", "INTEGER", true, 0)
        ),
        table(
            "oracle_deposit_analytics_cache", "be.evvaria.meridianbet.core.room.model.OracleDepositAnalyticsModel",
            column("depositId", "TEXT", true, 1),
            column("timestamp", "INTEGER", true, 0),
            column("amount", "TEXT", true, 0),
            column("provider", "TEXT", true, 0)
        ),
        table(
            "limit_configuration", "be.evvaria.meridianbet.core.room.model.LimitConfigurationModel",
            column("id", "INTEGER", true, 1),
            column("balanceLimits", "TEXT", true, 0),
            column("timeoutLimit", "INTEGER", true, 0),
            column("selfExclusionLimit", "INTEGER", true, 0),
            column("sessionTimerLimit", "INTEGER", true, 0),
            column("availabilityPeriodLimit", "INTEGER", true, 0),
            column("timeoutDurationConfiguration", "TEXT", true, 0),
            column("selfExclusionDurationConfiguration", "TEXT", true, 0)
        ),
        table(
            "payment_count", "be.evvaria.meridianbet.core.room.model.PaymentCountModel",
            column("id", "TEXT", true, 1),
            column("isSuccess", "INTEGER", true, 0)
        ),
        table(
            "banners", "be.evvaria.meridianbet.core.room.model.CasinoBannerModel",
            column("id", "INTEGER", true, 1),
            column("language", "TEXT", true, 0),
            column("image", "TEXT", false, 0),
            column("order", "INTEGER", true, 0),
            column("eventGroup", "TEXT", false, 0),
            column("eventLink", "TEXT", false, 0)
        ),
        table(
            "casino_promotion_progress_report", "be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel",
            column("playerPromotionId", "TEXT", true, 1),
            column("accountId", "INTEGER", true, 0),
            column("promotionStatus", "TEXT", true, 0),
            column("promotionState", "TEXT", true, 0),
            column("promotionId", "INTEGER", true, 0),
            column("promotionName", "TEXT", true, 0),
            column("participationStartedTime", "INTEGER", true, 0),
            column("participationUntilTime", "INTEGER", true, 0),
            column("rolloverCount", "INTEGER", true, 0),
            column("participationPercentageProgress", "REAL", true, 0),
            column("participationReleasedFunds", "REAL", true, 0),
            column("bonusAmount", "REAL", true, 0),
            column("currency", "TEXT", true, 0),
            column("playerInvestedAmount", "REAL", true, 0),
            column("isExpanded", "INTEGER", true, 0)
        ),
        table(
            "casino_promotion_report", "be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel",
            column("playerPromotionId", "TEXT", true, 1),
            column("accountId", "INTEGER", true, 0),
            column("promotionStatus", "TEXT", true, 0),
            column("promotionState", "TEXT", true, 0),
            column("promotionId", "INTEGER", true, 0),
            column("promotionName", "TEXT", true, 0),
            column("participationStartedTime", "INTEGER", true, 0),
            column("participationUntilTime", "INTEGER", true, 0),
            column("rolloverCount", "INTEGER", true, 0),
            column("participationPercentageProgress", "REAL", true, 0),
            column("participationReleasedFunds", "REAL", true, 0),
            column("bonusAmount", "REAL", true, 0),
            column("currency", "TEXT", true, 0),
            column("playerInvestedAmount", "REAL", true, 0),
            column("isExpanded", "INTEGER", true, 0)
        ),
        table(
            "bet_boost_single_event", "no row class",
            column("eventId", "INTEGER", false, 0),
            column("marketId", "INTEGER", false, 0),
            column("boosterTypeInt", "INTEGER", false, 0),
            column("startTime", "INTEGER", false, 0)
        )
    )

    /**
     * Builds one expected table. The columns go into a map keyed by column name, so if a name were
     * passed twice, only the last column would remain. Both sets are empty, so the table expects
     * no foreign keys and no indices, matching the CREATE statements. rowClass only feeds the
     * message of onValidateSchema.
     */
    private fun table(name: String, rowClass: String, vararg columns: TableInfo.Column): Pair<TableInfo, String> =
        TableInfo(name, columns.associateBy { it.name }, HashSet(), HashSet()) to rowClass

    /**
     * primaryKeyPosition 0 means the column is not in the key, and 1 or 2 give its place within
     * the key, as in home_casino_games, where sectionId is 1 and gameId is 2. The default value is
     * null, matching the CREATE statements, which set none. CREATED_FROM_ENTITY marks this column
     * as the expected side of the comparison. type is the declared SQL type, and Room compares the
     * affinity it implies.
     */
    private fun column(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
}
