/*
 * Turns one model object into one INSERT OR REPLACE row, picking the Room table by a kind fixed
 * when the adapter is built. Room's EntityInsertionAdapter compiles the SQL from createQuery and
 * then calls bind for each entity, so both switches must agree for a kind. For every kind shown,
 * the number of ? placeholders equals the highest index bind fills. Absent values become SQL NULL
 * and booleans become 0 or 1. List values become text through ListConverter, and some single
 * objects become JSON through the shared Gson. A kind with no case throws IllegalStateException
 * from both methods.
 */
package app.actions;

import app.data.flow.PaymentMethod;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel;
import be.evvaria.meridianbet.core.room.model.BankConfigurationModel;
import be.evvaria.meridianbet.core.room.model.CasinoBottomNavigationItemModel;
import be.evvaria.meridianbet.core.room.model.CasinoPromotionProgressModel;
import be.evvaria.meridianbet.core.room.model.EventModel;
import be.evvaria.meridianbet.core.room.model.GameModel;
import be.evvaria.meridianbet.core.room.model.CasinoGameModel;
import be.evvaria.meridianbet.core.room.model.HomeCasinoGameModel;
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel;
import be.evvaria.meridianbet.core.room.model.LimitConfigurationModel;
import be.evvaria.meridianbet.core.room.model.LuckySixResultModel;
import be.evvaria.meridianbet.core.room.model.NavigationItemModel;
import be.evvaria.meridianbet.core.room.model.NotificationModel;
import be.evvaria.meridianbet.core.room.model.PromoHeaderRoom;
import be.evvaria.meridianbet.core.room.model.RegisterConfigurationModel;

import com.google.gson.Gson;

import converter.ListConverter;

/**
 * Insert adapter for the tables whose rows hold list or object columns, which are stored as JSON
 * text. The kind picks the table in both createQuery and bind: 0 account_navigation_item,
 * 1 bank_configuration, 2 casino_bottom_navigation_item, 3 casino_games,
 * 4 casino_promotion_progress_report, 5 casino_promotion_report, 6 event, 7 home_casino_games,
 * 8 initial_configuration, 9 limit_configuration, 10 lucky_six_results, 11 navigation_item,
 * 12 notification, 13 payment_methods, 14 promo_header, 15 registration_configuration,
 * 16 virtual_games, 17 virtual_racing_results, 18 game, 19 bet_boost_single_event. The rows of
 * kinds 3, 16, 17 and 19 have no class yet, so those kinds have no statement.
 */
public final class RowInsertionAdapter extends EntityInsertionAdapter {
    /**
     * One Gson instance is shared by every adapter and kind. It serialises the columns that hold a
     * single object rather than a list: the currency in kinds 4, 5 and 12, and the four object
     * columns of kind 8.
     */
    private static final Gson GSON = new Gson();

    /**
     * Final, so the SQL Room compiles for this adapter and the values bind writes always belong to
     * the same table. Its valid values are the case labels below, 0 to 15 and 18.
     */
    public final int kind;

    /**
     * The DAO is the holder whose table the adapter writes.
     */
    public RowInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        // The base class keeps the database so Room can compile createQuery's SQL when the
        // statement is first needed. The kind is not checked here, so an unsupported kind goes
        // unnoticed until the first insert builds or binds a statement.
        super(database);
        this.kind = kind;
    }

    /**
     * Returns a fixed SQL string per kind. The column order in each string is the order bind must
     * follow, because SQLite numbers the ? placeholders from 1, left to right.
     */
    @Override
    public final String createQuery() {
        // INSERT OR REPLACE is used for every kind. A new row that conflicts with a stored one on
        // a unique or primary key deletes the old row and writes the new one, so saving the same
        // item again refreshes it instead of raising a constraint error.
        switch (this.kind) {
            case 0:
                // account_navigation_item has two placeholders: the order at index 1 and the
                // optional internal URL at index 2.
                return "INSERT OR REPLACE INTO `account_navigation_item` (`orderItem`,`internalUrl`) VALUES (?,?)";
            case 1:
                // bank_configuration has four columns. The last one holds the bank list as JSON
                // text made by ListConverter.
                return "INSERT OR REPLACE INTO `bank_configuration` (`id`,`maxNumberOfBankAccounts`,`enableDeletionOfSavedBankAccounts`,`listOfBanks`) VALUES (?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `casino_bottom_navigation_item` (`itemId`,`caption`,`imageSvg`,`imagePdf`,`isTab`,`type`,`sportId`,`regionId`,`regionIconName`,`leagueId`,`categoryId`,`categoryOrder`,`categoryTitle`,`categoryDisplay`,`itemOrder`,`isVisible`,`internalUrl`,`externalUrl`,`pageId`,`gameId`,`casinoPageId`,`index`,`isSelected`,`isPreselected`,`flags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Kind 3 writes six casino_games columns. They are filled by the two loops in
                // bind: id at 1, two numbers at 2 and 3, three flags at 4 to 6.
                return "INSERT OR REPLACE INTO `casino_games` (`id`,`sectionId`,`displayOrder`,`favourite`,`isIncludedInPromotion`,`isRecentlyPlayed`) VALUES (?,?,?,?,?,?)";
            case 4:
                // Kinds 4 and 5 list the same fifteen columns in the same order and differ only in
                // the target table. Their bind code is identical, so one
                // CasinoPromotionProgressModel can be written to either table.
                return "INSERT OR REPLACE INTO `casino_promotion_progress_report` (`playerPromotionId`,`accountId`,`promotionStatus`,`promotionState`,`promotionId`,`promotionName`,`participationStartedTime`,`participationUntilTime`,`rolloverCount`,`participationPercentageProgress`,`participationReleasedFunds`,`bonusAmount`,`currency`,`playerInvestedAmount`,`isExpanded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `casino_promotion_report` (`playerPromotionId`,`accountId`,`promotionStatus`,`promotionState`,`promotionId`,`promotionName`,`participationStartedTime`,`participationUntilTime`,`rolloverCount`,`participationPercentageProgress`,`participationReleasedFunds`,`bonusAmount`,`currency`,`playerInvestedAmount`,`isExpanded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                // event has 21 placeholders. positions and configuredPositions at 17 and 18 hold
                // lists stored as JSON text, and the two team names close the row.
                return "INSERT OR REPLACE INTO `event` (`id`,`sportId`,`regionId`,`leagueId`,`state`,`isLive`,`isTopStandard`,`setEventOrder`,`type`,`orderStandard`,`orderBySportFilter`,`favorite`,`isOverlayVisible`,`matchTrackerAvailable`,`numberOfVisibleSelections`,`singleMarket`,`positions`,`configuredPositions`,`selectedIndex`,`homeTeam`,`awayTeam`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `home_casino_games` (`sectionId`,`sectionDisplayOrder`,`sectionName`,`gameId`,`name`,`images`,`favourite`,`casinoProviderName`,`casinoProviderId`,`minBet`,`maxBet`,`lines`,`funMode`,`displayOrder`,`rtp`,`isIncludedInPromotion`,`pageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                // The widest statement, with 54 placeholders. Case 8 of bind fills them in exactly
                // this order. A column added or moved here needs a bind at the matching index
                // there, or every later value lands in the wrong column.
                return "INSERT OR REPLACE INTO `initial_configuration` (`defaultLanguage`,`additionalLanguages`,`enableHomeCasino`,`enableHomePageBraraTro`,`enableDistributionAtlas`,`enableAutomaticCashOut`,`enableLimits`,`lifetimeNetProfitKPI`,`showSecondsInClientReports`,`multiLoginUsernameAllowed`,`countryCodePrefix`,`phoneNumberValidation`,`minimumPayin`,`defaultPayin`,`ticketUpdateInterval`,`abnBetOffset`,`abnDepositOffset`,`zeroBalanceOffset`,`zeroBalanceEvent`,`zeroBalanceLimit`,`notifyNonVerifiedAfterSeconds`,`allowPayoutRetailTicketToOnlineAccount`,`paymentDepositTransactionCheck`,`paymentWithdrawTransactionCheck`,`monriAndroidSDKImplementation`,`bankTransferStyleCSS`,`androidFooterUrl`,`androidCasinoLobbyURL`,`androidCasinoPageSlider2`,`shareAndroidApp`,`registrationTermsAndConditionsUrl`,`termsAndCondSelectedOnRegistration`,`personalInfoOnRegistraionRegex`,`streetOnRegistrationRegex`,`peruvianCityAdjustments`,`peruvianCityListUrl`,`googlePlaceAndroidApiKey`,`googlePlaceAPICountryList`,`googleAutocompleteTypes`,`allowAddressEntryOnlyFromGoogleResponse`,`googleUpdateVersion`,`googleUpdateLink`,`huaweiUpdateVersion`,`huaweiUpdateLink`,`backupUpdateVersion`,`backupUpdateLink`,`salesForceChat`,`checkInConfig`,`betBuilderConfig`,`mcConfig`,`id`,`statisticsUrl`,`liveScoreUrl`,`enableCookieConsentPreview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `limit_configuration` (`id`,`balanceLimits`,`timeoutLimit`,`selfExclusionLimit`,`sessionTimerLimit`,`availabilityPeriodLimit`,`timeoutDurationConfiguration`,`selfExclusionDurationConfiguration`) VALUES (?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `lucky_six_results` (`eventId`,`drawId`,`numbers`,`bigBonus`,`smallBonus`,`startTime`) VALUES (?,?,?,?,?,?)";
            case 11:
                // navigation_item repeats the 25 columns of casino_bottom_navigation_item in the
                // same order and adds countFavoriteLeagues and title as placeholders 26 and 27.
                return "INSERT OR REPLACE INTO `navigation_item` (`itemId`,`caption`,`imageSvg`,`imagePdf`,`isTab`,`type`,`sportId`,`regionId`,`regionIconName`,`leagueId`,`categoryId`,`categoryOrder`,`categoryTitle`,`categoryDisplay`,`itemOrder`,`isVisible`,`internalUrl`,`externalUrl`,`pageId`,`gameId`,`casinoPageId`,`index`,`isSelected`,`isPreselected`,`flags`,`countFavoriteLeagues`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                // notification has 37 placeholders, the second largest after
                // initial_configuration.
                return "INSERT OR REPLACE INTO `notification` (`id`,`casinoPromotionId`,`bulkId`,`accountId`,`acceptDeadline`,`expireDeadline`,`headline`,`body`,`sentTime`,`amount`,`currency`,`companyId`,`companyIds`,`marketId`,`marketIds`,`betshopId`,`betshopIds`,`scheduledTime`,`minPricePerItemFrom`,`minPricePerItemTo`,`minNumberOfWinnerItemsFrom`,`minNumberOfWinnerItemsTo`,`maxPayoutFrom`,`maxPayoutTo`,`payinFrom`,`payinTo`,`numberOfCombinationsFrom`,`numberOfCombinationsTo`,`status`,`cancelTime`,`isPending`,`attachment`,`definitionId`,`name`,`active`,`hidden`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13:
                // payment_methods has four columns. They are the same four that
                // PaymentMethodQueryCallable reads back by name.
                return "INSERT OR REPLACE INTO `payment_methods` (`id`,`deposit`,`withdrawal`,`positionIndex`) VALUES (?,?,?,?)";
            case 14:
                // promo_header has six columns. src is the value PromoCallable deletes by, and
                // PromoHeaderCallable reads all six back by name.
                return "INSERT OR REPLACE INTO `promo_header` (`primaryKey`,`id`,`locale`,`src`,`eventGroup`,`endDate`) VALUES (?,?,?,?,?,?)";
            case 15:
                // registration_configuration lists id last, at placeholder 9, after the list and
                // regex columns.
                return "INSERT OR REPLACE INTO `registration_configuration` (`allowedCountries`,`availableAccountActivationMethod`,`legalAge`,`forbiddenEmailDomains`,`personalIdRule`,`personalIdRegex`,`passportNumberRegex`,`alienRegistrationCardNumberRegex`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 18:
                // Kind 18 is the only kind above 15 that has a statement.
                return "INSERT OR REPLACE INTO `game` (`gameId`,`eventId`,`templateId`,`gameName`,`gameSelectionSearchTag`,`outrightId`,`orderNumber`,`hasOverUnderHandicap`,`overUnderHandicapValue`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                // Reached for 16, 17, 19 and any other value. Room asks for the query only when it
                // first needs the compiled statement, so this error surfaces on the first insert,
                // not when the adapter is constructed.
                throw new IllegalStateException("No row class for insert adapter kind " + this.kind);
        }
    }

    /**
     * Binds one entity into the statement compiled from createQuery for the same kind, with
     * indices counting from 1. Every placeholder is bound on each call, with NULL where a value is
     * absent.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast at the top of each case ties the kind to its model class. An entity of any
        // other class fails with ClassCastException before anything is bound.
        switch (this.kind) {
            case 0: {
                AccountNavigationItemModel accountNavigationItemModel = (AccountNavigationItemModel) entity;
                // Index 1 matches the first ? of the kind 0 query. The int order is widened to
                // long because bindLong is the only integer bind the statement offers.
                statement.bindLong(1, (long) accountNavigationItemModel.getOrderItem());
                // An absent internal URL is bound as NULL instead of being skipped, so the column
                // is set on every insert.
                if (accountNavigationItemModel.getInternalUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, accountNavigationItemModel.getInternalUrl());
                }
                return;
            }
            case 1: {
                BankConfigurationModel bankConfigurationModel = (BankConfigurationModel) entity;
                statement.bindLong(1, bankConfigurationModel.getId());
                statement.bindLong(2, (long) bankConfigurationModel.getMaxNumberOfBankAccounts());
                // The nullable Boolean keeps three states in one integer column. null binds NULL,
                // TRUE binds 1 and FALSE binds 0.
                if (bankConfigurationModel.getEnableDeletionOfSavedBankAccounts() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (bankConfigurationModel.getEnableDeletionOfSavedBankAccounts() ? 1L : 0L));
                }
                // The bank list is converted to JSON once and the result is used for both the null
                // check and the bind. When the converter gives null, column 4 is NULL.
                String listOfBanksJson = ListConverter.fromList(bankConfigurationModel.getListOfBanks());
                if (listOfBanksJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, listOfBanksJson);
                }
                return;
            }
            case 2: {
                CasinoBottomNavigationItemModel casinoBottomNavigationItemModel = (CasinoBottomNavigationItemModel) entity;
                // These strings are bound with no null check, unlike the internal and external
                // URLs at indices 17 and 18, which become NULL when absent.
                statement.bindString(1, casinoBottomNavigationItemModel.getItemId());
                statement.bindString(2, casinoBottomNavigationItemModel.getCaption());
                statement.bindString(3, casinoBottomNavigationItemModel.getImageSvg());
                statement.bindString(4, casinoBottomNavigationItemModel.getImagePdf());
                // Primitive booleans always store 0 or 1. For example, isTab true binds 1 at index
                // 5.
                statement.bindLong(5, casinoBottomNavigationItemModel.isTab() ? 1L : 0L);
                statement.bindString(6, casinoBottomNavigationItemModel.getType());
                statement.bindLong(7, (long) casinoBottomNavigationItemModel.getSportId());
                statement.bindLong(8, (long) casinoBottomNavigationItemModel.getRegionId());
                statement.bindString(9, casinoBottomNavigationItemModel.getRegionIconName());
                statement.bindLong(10, (long) casinoBottomNavigationItemModel.getLeagueId());
                statement.bindString(11, casinoBottomNavigationItemModel.getCategoryId());
                statement.bindLong(12, (long) casinoBottomNavigationItemModel.getCategoryOrder());
                statement.bindString(13, casinoBottomNavigationItemModel.getCategoryTitle());
                statement.bindString(14, casinoBottomNavigationItemModel.getCategoryDisplay());
                statement.bindLong(15, (long) casinoBottomNavigationItemModel.getItemOrder());
                statement.bindLong(16, casinoBottomNavigationItemModel.isVisible() ? 1L : 0L);
                if (casinoBottomNavigationItemModel.getInternalUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, casinoBottomNavigationItemModel.getInternalUrl());
                }
                if (casinoBottomNavigationItemModel.getExternalUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, casinoBottomNavigationItemModel.getExternalUrl());
                }
                statement.bindLong(19, (long) casinoBottomNavigationItemModel.getPageId());
                // gameId and casinoPageId are boxed. longValue is called only after the null
                // check, so an absent id becomes NULL instead of an unboxing NullPointerException.
                if (casinoBottomNavigationItemModel.getGameId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, casinoBottomNavigationItemModel.getGameId().longValue());
                }
                if (casinoBottomNavigationItemModel.getCasinoPageId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, casinoBottomNavigationItemModel.getCasinoPageId().longValue());
                }
                statement.bindLong(22, (long) casinoBottomNavigationItemModel.getIndex());
                statement.bindLong(23, casinoBottomNavigationItemModel.isSelected() ? 1L : 0L);
                statement.bindLong(24, casinoBottomNavigationItemModel.isPreselected() ? 1L : 0L);
                // The flags list becomes JSON text for index 25, the last of this query's 25
                // placeholders.
                String flagsJson = ListConverter.fromList(casinoBottomNavigationItemModel.getFlags());
                if (flagsJson == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, flagsJson);
                }
                return;
            }
            case 3: {
                // The nullable values are packed into two arrays so the loops can bind them by
                // offset. The numbers go to indices 2 and 3 and the flags to 4, 5 and 6, after the
                // id at 1.
                CasinoGameModel game = (CasinoGameModel) entity;
                statement.bindLong(1, game.getId());
                Integer[] numbers = {game.getSectionId(), game.getDisplayOrder()};
                Boolean[] flags = {game.getFavourite(), game.isIncludedInPromotion(), game.isRecentlyPlayed()};
                // A null column stays NULL.
                for (int i = 0; i < 2; i++) {
                    // The index is 2 + i. With i = 1, displayOrder lands at 3. The Integer is
                    // unboxed only when it is not null.
                    if (numbers[i] == null) statement.bindNull(2 + i); else statement.bindLong(2 + i, numbers[i]);
                }
                for (int i = 0; i < 3; i++) {
                    // The index is 4 + i. With i = 2, isRecentlyPlayed lands at 6. TRUE binds 1,
                    // FALSE binds 0 and null binds NULL.
                    if (flags[i] == null) statement.bindNull(4 + i); else statement.bindLong(4 + i, flags[i] ? 1 : 0);
                }
                return;
            }
            case 4: {
                // Times are bound as integers through bindLong. The rollover count is an int
                // widened to long, and the percentage and money amounts are bound as REAL through
                // bindDouble.
                CasinoPromotionProgressModel casinoPromotionProgressModel = (CasinoPromotionProgressModel) entity;
                statement.bindString(1, casinoPromotionProgressModel.getPlayerPromotionId());
                statement.bindLong(2, casinoPromotionProgressModel.getAccountId());
                statement.bindString(3, casinoPromotionProgressModel.getPromotionStatus());
                statement.bindString(4, casinoPromotionProgressModel.getPromotionState());
                statement.bindLong(5, (long) casinoPromotionProgressModel.getPromotionId());
                statement.bindString(6, casinoPromotionProgressModel.getPromotionName());
                statement.bindLong(7, casinoPromotionProgressModel.getParticipationStartedTime());
                statement.bindLong(8, casinoPromotionProgressModel.getParticipationUntilTime());
                statement.bindLong(9, (long) casinoPromotionProgressModel.getRolloverCount());
                statement.bindDouble(10, casinoPromotionProgressModel.getParticipationPercentageProgress());
                statement.bindDouble(11, casinoPromotionProgressModel.getParticipationReleasedFunds());
                statement.bindDouble(12, casinoPromotionProgressModel.getBonusAmount());
                // The currency object is stored as Gson JSON text at index 13, between the bonus
                // amount and the invested amount.
                String currencyJson = GSON.toJson(casinoPromotionProgressModel.getCurrency());
                if (currencyJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, currencyJson);
                }
                statement.bindDouble(14, casinoPromotionProgressModel.getPlayerInvestedAmount());
                statement.bindLong(15, casinoPromotionProgressModel.isExpanded() ? 1L : 0L);
                return;
            }
            case 5: {
                // The same fifteen binds as kind 4, index for index, because the two queries list
                // the same columns.
                CasinoPromotionProgressModel casinoPromotionProgressModel = (CasinoPromotionProgressModel) entity;
                statement.bindString(1, casinoPromotionProgressModel.getPlayerPromotionId());
                statement.bindLong(2, casinoPromotionProgressModel.getAccountId());
                statement.bindString(3, casinoPromotionProgressModel.getPromotionStatus());
                statement.bindString(4, casinoPromotionProgressModel.getPromotionState());
                statement.bindLong(5, (long) casinoPromotionProgressModel.getPromotionId());
                statement.bindString(6, casinoPromotionProgressModel.getPromotionName());
                statement.bindLong(7, casinoPromotionProgressModel.getParticipationStartedTime());
                statement.bindLong(8, casinoPromotionProgressModel.getParticipationUntilTime());
                statement.bindLong(9, (long) casinoPromotionProgressModel.getRolloverCount());
                statement.bindDouble(10, casinoPromotionProgressModel.getParticipationPercentageProgress());
                statement.bindDouble(11, casinoPromotionProgressModel.getParticipationReleasedFunds());
                statement.bindDouble(12, casinoPromotionProgressModel.getBonusAmount());
                String currencyJson = GSON.toJson(casinoPromotionProgressModel.getCurrency());
                if (currencyJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, currencyJson);
                }
                statement.bindDouble(14, casinoPromotionProgressModel.getPlayerInvestedAmount());
                statement.bindLong(15, casinoPromotionProgressModel.isExpanded() ? 1L : 0L);
                return;
            }
            case 6: {
                EventModel eventModel = (EventModel) entity;
                // The id and the sport, region and league ids are bound straight through bindLong.
                // The int fields from 8 to 11 are widened first.
                statement.bindLong(1, eventModel.getId());
                statement.bindLong(2, eventModel.getSportId());
                statement.bindLong(3, eventModel.getRegionId());
                statement.bindLong(4, eventModel.getLeagueId());
                statement.bindString(5, eventModel.getState());
                statement.bindLong(6, eventModel.isLive() ? 1L : 0L);
                statement.bindLong(7, eventModel.isTopStandard() ? 1L : 0L);
                statement.bindLong(8, (long) eventModel.getSetEventOrder());
                statement.bindLong(9, (long) eventModel.getType());
                statement.bindLong(10, (long) eventModel.getOrderStandard());
                statement.bindLong(11, (long) eventModel.getOrderBySportFilter());
                statement.bindLong(12, eventModel.isFavorite() ? 1L : 0L);
                statement.bindLong(13, eventModel.isOverlayVisible() ? 1L : 0L);
                statement.bindLong(14, (long) eventModel.getMatchTrackerAvailable());
                statement.bindLong(15, (long) eventModel.getNumberOfVisibleSelections());
                // singleMarket is a nullable Boolean: NULL, 0 or 1.
                if (eventModel.getSingleMarket() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, (eventModel.getSingleMarket() ? 1L : 0L));
                }
                // positions and configuredPositions are converted separately. One can be NULL
                // while the other holds JSON text.
                String positionsJson = ListConverter.fromList(eventModel.getPositions());
                if (positionsJson == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, positionsJson);
                }
                String configuredPositionsJson = ListConverter.fromList(eventModel.getConfiguredPositions());
                if (configuredPositionsJson == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, configuredPositionsJson);
                }
                statement.bindLong(19, (long) eventModel.getSelectedIndex());
                // The team names end the row at indices 20 and 21 and have no null check.
                statement.bindString(20, eventModel.getHomeTeam());
                statement.bindString(21, eventModel.getAwayTeam());
                return;
            }
            case 7: {
                HomeCasinoGameModel homeCasinoGameModel = (HomeCasinoGameModel) entity;
                // Each home casino game row carries its section's id, display order and name
                // first, then the game's own columns from index 4.
                statement.bindLong(1, (long) homeCasinoGameModel.getSectionId());
                statement.bindLong(2, (long) homeCasinoGameModel.getSectionDisplayOrder());
                statement.bindString(3, homeCasinoGameModel.getSectionName());
                statement.bindLong(4, (long) homeCasinoGameModel.getGameId());
                statement.bindString(5, homeCasinoGameModel.getName());
                // The image list becomes JSON text at index 6, or NULL when the converter gives
                // null.
                String imagesJson = ListConverter.fromList(homeCasinoGameModel.getImages());
                if (imagesJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, imagesJson);
                }
                statement.bindLong(7, homeCasinoGameModel.getFavourite() ? 1L : 0L);
                statement.bindString(8, homeCasinoGameModel.getCasinoProviderName());
                statement.bindLong(9, (long) homeCasinoGameModel.getCasinoProviderId());
                // minBet, maxBet and rtp are doubles bound as REAL. The remaining numbers are ints
                // widened to long, and favourite and funMode are primitives stored as 0 or 1.
                statement.bindDouble(10, homeCasinoGameModel.getMinBet());
                statement.bindDouble(11, homeCasinoGameModel.getMaxBet());
                statement.bindLong(12, (long) homeCasinoGameModel.getLines());
                statement.bindLong(13, homeCasinoGameModel.getFunMode() ? 1L : 0L);
                statement.bindLong(14, (long) homeCasinoGameModel.getDisplayOrder());
                statement.bindDouble(15, homeCasinoGameModel.getRtp());
                statement.bindLong(16, homeCasinoGameModel.isIncludedInPromotion() ? 1L : 0L);
                statement.bindLong(17, (long) homeCasinoGameModel.getPageId());
                return;
            }
            case 8: {
                InitialConfigurationModel initialConfigurationModel = (InitialConfigurationModel) entity;
                // Kind 8 fills all 54 placeholders in query order. Nullable strings and boxed
                // values are null-checked one by one, while primitive booleans always store 0 or
                // 1. Index 1 is NULL when the default language is absent.
                if (initialConfigurationModel.getDefaultLanguage() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, initialConfigurationModel.getDefaultLanguage());
                }
                // The additional languages list becomes JSON text at index 2.
                String additionalLanguagesJson = ListConverter.fromList(initialConfigurationModel.getAdditionalLanguages());
                if (additionalLanguagesJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, additionalLanguagesJson);
                }
                // The eight primitive flags at indices 3 to 10 always bind 0 or 1 and have no NULL
                // state.
                statement.bindLong(3, initialConfigurationModel.getEnableHomeCasino() ? 1L : 0L);
                statement.bindLong(4, initialConfigurationModel.getEnableHomePageBraraTro() ? 1L : 0L);
                statement.bindLong(5, initialConfigurationModel.getEnableDistributionAtlas() ? 1L : 0L);
                statement.bindLong(6, initialConfigurationModel.getEnableAutomaticCashOut() ? 1L : 0L);
                statement.bindLong(7, initialConfigurationModel.getEnableLimits() ? 1L : 0L);
                statement.bindLong(8, initialConfigurationModel.getLifetimeNetProfitKPI() ? 1L : 0L);
                statement.bindLong(9, initialConfigurationModel.getShowSecondsInClientReports() ? 1L : 0L);
                statement.bindLong(10, initialConfigurationModel.getMultiLoginUsernameAllowed() ? 1L : 0L);
                if (initialConfigurationModel.getCountryCodePrefix() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, initialConfigurationModel.getCountryCodePrefix());
                }
                if (initialConfigurationModel.getPhoneNumberValidation() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, initialConfigurationModel.getPhoneNumberValidation());
                }
                // The minimum and default payin are doubles stored as REAL at 13 and 14.
                statement.bindDouble(13, initialConfigurationModel.getMinimumPayin());
                statement.bindDouble(14, initialConfigurationModel.getDefaultPayin());
                // Indices 15 to 21 are boxed and each is unboxed only after its null check. Index
                // 19 is a nullable Boolean stored as NULL, 0 or 1. The others are whole numbers
                // bound with longValue.
                if (initialConfigurationModel.getTicketUpdateInterval() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, initialConfigurationModel.getTicketUpdateInterval().longValue());
                }
                if (initialConfigurationModel.getAbnBetOffset() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, initialConfigurationModel.getAbnBetOffset().longValue());
                }
                if (initialConfigurationModel.getAbnDepositOffset() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, initialConfigurationModel.getAbnDepositOffset().longValue());
                }
                if (initialConfigurationModel.getZeroBalanceOffset() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, initialConfigurationModel.getZeroBalanceOffset().longValue());
                }
                if (initialConfigurationModel.getZeroBalanceEvent() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (initialConfigurationModel.getZeroBalanceEvent() ? 1L : 0L));
                }
                if (initialConfigurationModel.getZeroBalanceLimit() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, initialConfigurationModel.getZeroBalanceLimit().longValue());
                }
                if (initialConfigurationModel.getNotifyNonVerifiedAfterSeconds() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, initialConfigurationModel.getNotifyNonVerifiedAfterSeconds().longValue());
                }
                if (initialConfigurationModel.getAllowPayoutRetailTicketToOnlineAccount() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, initialConfigurationModel.getAllowPayoutRetailTicketToOnlineAccount());
                }
                // The two transaction-check flags at 23 and 24 are primitives and always bind 0 or
                // 1.
                statement.bindLong(23, initialConfigurationModel.getPaymentDepositTransactionCheck() ? 1L : 0L);
                statement.bindLong(24, initialConfigurationModel.getPaymentWithdrawTransactionCheck() ? 1L : 0L);
                // A nullable Boolean: null binds NULL, TRUE binds 1, FALSE binds 0.
                if (initialConfigurationModel.getMonriAndroidSDKImplementation() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, (initialConfigurationModel.getMonriAndroidSDKImplementation() ? 1L : 0L));
                }
                // The strings at 26 to 31 are each bound as NULL when their getter returns null.
                if (initialConfigurationModel.getBankTransferStyleCSS() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, initialConfigurationModel.getBankTransferStyleCSS());
                }
                if (initialConfigurationModel.getAndroidFooterUrl() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, initialConfigurationModel.getAndroidFooterUrl());
                }
                if (initialConfigurationModel.getAndroidCasinoLobbyURL() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, initialConfigurationModel.getAndroidCasinoLobbyURL());
                }
                if (initialConfigurationModel.getAndroidCasinoPageSlider2() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, initialConfigurationModel.getAndroidCasinoPageSlider2());
                }
                if (initialConfigurationModel.getShareAndroidApp() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, initialConfigurationModel.getShareAndroidApp());
                }
                if (initialConfigurationModel.getRegistrationTermsAndConditionsUrl() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, initialConfigurationModel.getRegistrationTermsAndConditionsUrl());
                }
                // A primitive flag between nullable strings, so index 32 always holds 0 or 1.
                statement.bindLong(32, initialConfigurationModel.getTermsAndCondSelectedOnRegistration() ? 1L : 0L);
                if (initialConfigurationModel.getPersonalInfoOnRegistraionRegex() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, initialConfigurationModel.getPersonalInfoOnRegistraionRegex());
                }
                if (initialConfigurationModel.getStreetOnRegistrationRegex() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, initialConfigurationModel.getStreetOnRegistrationRegex());
                }
                // Index 35 is a nullable Boolean stored as NULL, 0 or 1. The strings around it at
                // 33, 34 and 36 to 39 become NULL when absent.
                if (initialConfigurationModel.getPeruvianCityAdjustments() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, (initialConfigurationModel.getPeruvianCityAdjustments() ? 1L : 0L));
                }
                if (initialConfigurationModel.getPeruvianCityListUrl() == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, initialConfigurationModel.getPeruvianCityListUrl());
                }
                if (initialConfigurationModel.getGooglePlaceAndroidApiKey() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, initialConfigurationModel.getGooglePlaceAndroidApiKey());
                }
                if (initialConfigurationModel.getGooglePlaceAPICountryList() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, initialConfigurationModel.getGooglePlaceAPICountryList());
                }
                if (initialConfigurationModel.getGoogleAutocompleteTypes() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, initialConfigurationModel.getGoogleAutocompleteTypes());
                }
                // Index 40 is another nullable Boolean: NULL, 0 or 1.
                if (initialConfigurationModel.getAllowAddressEntryOnlyFromGoogleResponse() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, (initialConfigurationModel.getAllowAddressEntryOnlyFromGoogleResponse() ? 1L : 0L));
                }
                // Indices 41 to 46 are three pairs of version and link strings, each NULL when
                // absent.
                if (initialConfigurationModel.getGoogleUpdateVersion() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, initialConfigurationModel.getGoogleUpdateVersion());
                }
                if (initialConfigurationModel.getGoogleUpdateLink() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, initialConfigurationModel.getGoogleUpdateLink());
                }
                if (initialConfigurationModel.getHuaweiUpdateVersion() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, initialConfigurationModel.getHuaweiUpdateVersion());
                }
                if (initialConfigurationModel.getHuaweiUpdateLink() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, initialConfigurationModel.getHuaweiUpdateLink());
                }
                if (initialConfigurationModel.getBackupUpdateVersion() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, initialConfigurationModel.getBackupUpdateVersion());
                }
                if (initialConfigurationModel.getBackupUpdateLink() == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindString(46, initialConfigurationModel.getBackupUpdateLink());
                }
                // The four object columns at 47 to 50 are null-checked before Gson runs. An absent
                // object is stored as SQL NULL and a present one as its JSON text.
                String salesForceChatJson = initialConfigurationModel.getSalesForceChat() == null ? null : GSON.toJson(initialConfigurationModel.getSalesForceChat());
                if (salesForceChatJson == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, salesForceChatJson);
                }
                String checkInConfigJson = initialConfigurationModel.getCheckInConfig() == null ? null : GSON.toJson(initialConfigurationModel.getCheckInConfig());
                if (checkInConfigJson == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, checkInConfigJson);
                }
                String betBuilderConfigJson = initialConfigurationModel.getBetBuilderConfig() == null ? null : GSON.toJson(initialConfigurationModel.getBetBuilderConfig());
                if (betBuilderConfigJson == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, betBuilderConfigJson);
                }
                String mcConfigJson = initialConfigurationModel.getMcConfig() == null ? null : GSON.toJson(initialConfigurationModel.getMcConfig());
                if (mcConfigJson == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, mcConfigJson);
                }
                // id is bound at 51 because the query lists it after the object columns. Moving it
                // in one place without the other would shift every later value.
                statement.bindLong(51, (long) initialConfigurationModel.getId());
                // The web pages of the statistics and live score menu items.
                String statisticsUrl = initialConfigurationModel.getStatisticsUrl();
                String liveScoreUrl = initialConfigurationModel.getLiveScoreUrl();
                if (statisticsUrl == null) statement.bindNull(52); else statement.bindString(52, statisticsUrl);
                if (liveScoreUrl == null) statement.bindNull(53); else statement.bindString(53, liveScoreUrl);
                // Whether the cookie banner shows (null when the server leaves it out).
                Boolean cookieConsent = initialConfigurationModel.getEnableCookieConsentPreview();
                // The three-state flag fills the 54th and last placeholder: TRUE binds 1, FALSE
                // binds 0 and null binds NULL.
                if (cookieConsent == null) statement.bindNull(54); else statement.bindLong(54, cookieConsent ? 1L : 0L);
                return;
            }
            case 9: {
                // limit_configuration binds the id at 1 and the balance limits list at 2. Four
                // primitive flags follow at 3 to 6, then the two duration lists at 7 and 8.
                LimitConfigurationModel limitConfigurationModel = (LimitConfigurationModel) entity;
                statement.bindLong(1, (long) limitConfigurationModel.getId());
                String balanceLimitsJson = ListConverter.fromList(limitConfigurationModel.getBalanceLimits());
                if (balanceLimitsJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, balanceLimitsJson);
                }
                // These four flags are primitives, so they always bind 0 or 1.
                statement.bindLong(3, limitConfigurationModel.getTimeoutLimit() ? 1L : 0L);
                statement.bindLong(4, limitConfigurationModel.getSelfExclusionLimit() ? 1L : 0L);
                statement.bindLong(5, limitConfigurationModel.getSessionTimerLimit() ? 1L : 0L);
                statement.bindLong(6, limitConfigurationModel.getAvailabilityPeriodLimit() ? 1L : 0L);
                // Each duration list is converted separately and becomes NULL when the converter
                // gives null.
                String timeoutDurationConfigurationJson = ListConverter.fromList(limitConfigurationModel.getTimeoutDurationConfiguration());
                if (timeoutDurationConfigurationJson == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, timeoutDurationConfigurationJson);
                }
                String selfExclusionDurationConfigurationJson = ListConverter.fromList(limitConfigurationModel.getSelfExclusionDurationConfiguration());
                if (selfExclusionDurationConfigurationJson == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, selfExclusionDurationConfigurationJson);
                }
                return;
            }
            case 10: {
                LuckySixResultModel luckySixResultModel = (LuckySixResultModel) entity;
                // The event and draw ids are required strings. The drawn numbers become JSON text
                // at index 3, and the two bonus values and the start time follow as integers.
                statement.bindString(1, luckySixResultModel.getEventId());
                statement.bindString(2, luckySixResultModel.getDrawId());
                String numbersJson = ListConverter.fromList(luckySixResultModel.getNumbers());
                if (numbersJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, numbersJson);
                }
                statement.bindLong(4, (long) luckySixResultModel.getBigBonus());
                statement.bindLong(5, (long) luckySixResultModel.getSmallBonus());
                statement.bindLong(6, luckySixResultModel.getStartTime());
                return;
            }
            case 11: {
                // The first 25 binds match kind 2 index for index. countFavoriteLeagues is added
                // at 26 and an optional title at 27, which is NULL when absent.
                NavigationItemModel navigationItemModel = (NavigationItemModel) entity;
                statement.bindString(1, navigationItemModel.getItemId());
                statement.bindString(2, navigationItemModel.getCaption());
                statement.bindString(3, navigationItemModel.getImageSvg());
                statement.bindString(4, navigationItemModel.getImagePdf());
                statement.bindLong(5, navigationItemModel.isTab() ? 1L : 0L);
                statement.bindString(6, navigationItemModel.getType());
                statement.bindLong(7, (long) navigationItemModel.getSportId());
                statement.bindLong(8, (long) navigationItemModel.getRegionId());
                statement.bindString(9, navigationItemModel.getRegionIconName());
                statement.bindLong(10, (long) navigationItemModel.getLeagueId());
                statement.bindString(11, navigationItemModel.getCategoryId());
                statement.bindLong(12, (long) navigationItemModel.getCategoryOrder());
                statement.bindString(13, navigationItemModel.getCategoryTitle());
                statement.bindString(14, navigationItemModel.getCategoryDisplay());
                statement.bindLong(15, (long) navigationItemModel.getItemOrder());
                statement.bindLong(16, navigationItemModel.isVisible() ? 1L : 0L);
                if (navigationItemModel.getInternalUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, navigationItemModel.getInternalUrl());
                }
                if (navigationItemModel.getExternalUrl() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, navigationItemModel.getExternalUrl());
                }
                statement.bindLong(19, (long) navigationItemModel.getPageId());
                if (navigationItemModel.getGameId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, navigationItemModel.getGameId().longValue());
                }
                if (navigationItemModel.getCasinoPageId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, navigationItemModel.getCasinoPageId().longValue());
                }
                statement.bindLong(22, (long) navigationItemModel.getIndex());
                statement.bindLong(23, navigationItemModel.isSelected() ? 1L : 0L);
                statement.bindLong(24, navigationItemModel.isPreselected() ? 1L : 0L);
                String flagsJson = ListConverter.fromList(navigationItemModel.getFlags());
                if (flagsJson == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, flagsJson);
                }
                statement.bindLong(26, (long) navigationItemModel.getCountFavoriteLeagues());
                if (navigationItemModel.getTitle() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, navigationItemModel.getTitle());
                }
                return;
            }
            case 12: {
                // The id at index 1 is required. The casino promotion id and bulk id at 2 and 3
                // may be NULL, and the deadlines and sent time are bound as long values.
                NotificationModel notificationModel = (NotificationModel) entity;
                statement.bindString(1, notificationModel.getId());
                if (notificationModel.getCasinoPromotionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, notificationModel.getCasinoPromotionId().longValue());
                }
                if (notificationModel.getBulkId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, notificationModel.getBulkId());
                }
                statement.bindLong(4, (long) notificationModel.getAccountId());
                statement.bindLong(5, notificationModel.getAcceptDeadline());
                statement.bindLong(6, notificationModel.getExpireDeadline());
                statement.bindString(7, notificationModel.getHeadline());
                statement.bindString(8, notificationModel.getBody());
                statement.bindLong(9, notificationModel.getSentTime());
                statement.bindDouble(10, notificationModel.getAmount());
                // The currency object becomes Gson JSON text at index 11.
                String currencyJson = GSON.toJson(notificationModel.getCurrency());
                if (currencyJson == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, currencyJson);
                }
                statement.bindLong(12, (long) notificationModel.getCompanyId());
                // Each scope is stored twice: a single id as an integer and an id list as JSON
                // text. Examples are companyId at 12 with companyIds at 13, marketId at 14 with
                // marketIds at 15, and betshopId at 16 with betshopIds at 17.
                String companyIdsJson = ListConverter.fromList(notificationModel.getCompanyIds());
                if (companyIdsJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, companyIdsJson);
                }
                statement.bindLong(14, (long) notificationModel.getMarketId());
                String marketIdsJson = ListConverter.fromList(notificationModel.getMarketIds());
                if (marketIdsJson == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, marketIdsJson);
                }
                statement.bindLong(16, (long) notificationModel.getBetshopId());
                String betshopIdsJson = ListConverter.fromList(notificationModel.getBetshopIds());
                if (betshopIdsJson == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, betshopIdsJson);
                }
                statement.bindLong(18, notificationModel.getScheduledTime());
                // The ten From and To values at 19 to 28 are boxed and each may be NULL. The
                // price, payout and payin pairs bind as REAL, and the winner-item and combination
                // pairs bind as integers.
                if (notificationModel.getMinPricePerItemFrom() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, notificationModel.getMinPricePerItemFrom().doubleValue());
                }
                if (notificationModel.getMinPricePerItemTo() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, notificationModel.getMinPricePerItemTo().doubleValue());
                }
                if (notificationModel.getMinNumberOfWinnerItemsFrom() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, notificationModel.getMinNumberOfWinnerItemsFrom().longValue());
                }
                if (notificationModel.getMinNumberOfWinnerItemsTo() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, notificationModel.getMinNumberOfWinnerItemsTo().longValue());
                }
                if (notificationModel.getMaxPayoutFrom() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindDouble(23, notificationModel.getMaxPayoutFrom().doubleValue());
                }
                if (notificationModel.getMaxPayoutTo() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindDouble(24, notificationModel.getMaxPayoutTo().doubleValue());
                }
                if (notificationModel.getPayinFrom() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, notificationModel.getPayinFrom().doubleValue());
                }
                if (notificationModel.getPayinTo() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindDouble(26, notificationModel.getPayinTo().doubleValue());
                }
                if (notificationModel.getNumberOfCombinationsFrom() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, notificationModel.getNumberOfCombinationsFrom().longValue());
                }
                if (notificationModel.getNumberOfCombinationsTo() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, notificationModel.getNumberOfCombinationsTo().longValue());
                }
                // The tail from 29 to 37 has no null checks. Strings and the cancel time are bound
                // as they are, and isPending, active and hidden always bind 0 or 1.
                statement.bindString(29, notificationModel.getStatus());
                statement.bindLong(30, notificationModel.getCancelTime());
                statement.bindLong(31, notificationModel.isPending() ? 1L : 0L);
                statement.bindString(32, notificationModel.getAttachment());
                statement.bindString(33, notificationModel.getDefinitionId());
                statement.bindString(34, notificationModel.getName());
                statement.bindLong(35, notificationModel.getActive() ? 1L : 0L);
                statement.bindLong(36, notificationModel.getHidden() ? 1L : 0L);
                statement.bindString(37, notificationModel.getType());
                return;
            }
            case 13: {
                // The id is required, while deposit, withdrawal and positionIndex keep NULL.
                // PaymentMethodQueryCallable checks isNull on those three columns, so a missing
                // value reads back as null, not as false or 0.
                PaymentMethod paymentMethod = (PaymentMethod) entity;
                statement.bindString(1, paymentMethod.getId());
                if (paymentMethod.getDeposit() == null) statement.bindNull(2); else statement.bindLong(2, paymentMethod.getDeposit() ? 1L : 0L);
                if (paymentMethod.getWithdrawal() == null) statement.bindNull(3); else statement.bindLong(3, paymentMethod.getWithdrawal() ? 1L : 0L);
                // getPositionIndex is unboxed only after the null check, so an index of 3 binds 3
                // and null binds NULL.
                if (paymentMethod.getPositionIndex() == null) statement.bindNull(4); else statement.bindLong(4, paymentMethod.getPositionIndex());
                return;
            }
            case 14: {
                // src goes to column 4, the value PromoCallable binds to delete one source's
                // headers. eventGroup is the only value that may be NULL, which matches how
                // PromoHeaderCallable reads it back.
                PromoHeaderRoom promoHeaderRoom = (PromoHeaderRoom) entity;
                statement.bindString(1, promoHeaderRoom.getPrimaryKey());
                statement.bindLong(2, (long) promoHeaderRoom.getId());
                statement.bindString(3, promoHeaderRoom.getLocale());
                statement.bindLong(4, (long) promoHeaderRoom.getSrc());
                if (promoHeaderRoom.getEventGroup() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, promoHeaderRoom.getEventGroup());
                }
                // endDate is a long stored as an integer and read back with getLong.
                statement.bindLong(6, promoHeaderRoom.getEndDate());
                return;
            }
            case 15: {
                RegisterConfigurationModel registerConfigurationModel = (RegisterConfigurationModel) entity;
                // Three lists become JSON text at indices 1, 2 and 4, with the optional legal age
                // at 3 between them.
                String allowedCountriesJson = ListConverter.fromList(registerConfigurationModel.getAllowedCountries());
                if (allowedCountriesJson == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, allowedCountriesJson);
                }
                String availableAccountActivationMethodJson = ListConverter.fromList(registerConfigurationModel.getAvailableAccountActivationMethod());
                if (availableAccountActivationMethodJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, availableAccountActivationMethodJson);
                }
                if (registerConfigurationModel.getLegalAge() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, registerConfigurationModel.getLegalAge().longValue());
                }
                String forbiddenEmailDomainsJson = ListConverter.fromList(registerConfigurationModel.getForbiddenEmailDomains());
                if (forbiddenEmailDomainsJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, forbiddenEmailDomainsJson);
                }
                // The personal-id rule and the three regex strings at 5 to 8 are each NULL when
                // absent.
                if (registerConfigurationModel.getPersonalIdRule() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, registerConfigurationModel.getPersonalIdRule());
                }
                if (registerConfigurationModel.getPersonalIdRegex() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, registerConfigurationModel.getPersonalIdRegex());
                }
                if (registerConfigurationModel.getPassportNumberRegex() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, registerConfigurationModel.getPassportNumberRegex());
                }
                if (registerConfigurationModel.getAlienRegistrationCardNumberRegex() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, registerConfigurationModel.getAlienRegistrationCardNumberRegex());
                }
                // id closes the row at index 9, the last placeholder of the
                // registration_configuration query.
                statement.bindLong(9, (long) registerConfigurationModel.getId());
                return;
            }
            case 18: {
                GameModel gameModel = (GameModel) entity;
                // gameId, eventId and templateId are bound straight through bindLong. gameName at
                // 4 is required, while the search tag and outright id at 5 and 6 may be NULL.
                statement.bindLong(1, gameModel.getGameId());
                statement.bindLong(2, gameModel.getEventId());
                statement.bindLong(3, gameModel.getTemplateId());
                statement.bindString(4, gameModel.getGameName());
                if (gameModel.getGameSelectionSearchTag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, gameModel.getGameSelectionSearchTag());
                }
                if (gameModel.getOutrightId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, gameModel.getOutrightId());
                }
                statement.bindLong(7, (long) gameModel.getOrderNumber());
                // The handicap flag is a primitive stored as 0 or 1. Its value at 9 is boxed and
                // binds as REAL, or as NULL when absent.
                statement.bindLong(8, gameModel.getHasOverUnderHandicap() ? 1L : 0L);
                if (gameModel.getOverUnderHandicapValue() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, gameModel.getOverUnderHandicapValue().doubleValue());
                }
                return;
            }
            default:
                // Reached for the same kinds createQuery rejects: 16, 17, 19 and any other value.
                // An adapter of those kinds can never bind a row.
                throw new IllegalStateException("No row class for insert adapter kind " + this.kind);
        }
    }
}
