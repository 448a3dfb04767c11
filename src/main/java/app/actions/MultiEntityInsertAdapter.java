/*
 * Stores entity objects of many kinds through one Room insert adapter, with typeId choosing both
 * the target table and how an object's fields fill that table's row. Room's EntityInsertionAdapter
 * gets the SQL from createQuery, compiles it once and reuses it, then calls bind for each object
 * to fill the numbered placeholders. The case numbers in the two switches must therefore agree for
 * every typeId. Ids 0 to 22 cover app tables, 23 a chat Conversation table, and 24 to 28 plus the
 * default branch the WorkManager tables.
 */
package app.actions;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkTag;

import be.evvaria.meridianbet.core.room.model.AccountBalancesModel;
import be.evvaria.meridianbet.core.room.model.AnalyticsModel;
import be.evvaria.meridianbet.core.room.model.BankAccountModel;
import be.evvaria.meridianbet.core.room.model.CasinoBannerModel;
import be.evvaria.meridianbet.core.room.model.CasinoPageModel;
import be.evvaria.meridianbet.core.room.model.CasinoProvidersModel;
import be.evvaria.meridianbet.core.room.model.CasinoSectionGamesCrossRef;
import be.evvaria.meridianbet.core.room.model.CasinoSectionModel;
import be.evvaria.meridianbet.core.room.model.CurrencyModel;
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel;
import be.evvaria.meridianbet.core.room.model.HomeCasinoCategoryModel;
import be.evvaria.meridianbet.core.room.model.LeagueModel;
import be.evvaria.meridianbet.core.room.model.LeagueOutrightModel;
import be.evvaria.meridianbet.core.room.model.LimitAvailabilityPeriodDataModel;
import be.evvaria.meridianbet.core.room.model.LimitAvailabilityPeriodModel;
import be.evvaria.meridianbet.core.room.model.MyAccountModel;
import be.evvaria.meridianbet.core.room.model.OracleDepositAnalyticsModel;
import be.evvaria.meridianbet.core.room.model.OracleTicketAnalyticsModel;
import be.evvaria.meridianbet.core.room.model.PaymentCountModel;
import be.evvaria.meridianbet.core.room.model.PromoStaticRoom;
import be.evvaria.meridianbet.core.room.model.RegionModel;
import be.evvaria.meridianbet.core.room.model.RegionOutrightModel;
import be.evvaria.meridianbet.core.room.model.SelectionModel;
import be.evvaria.meridianbet.core.room.model.SportModel;
import be.evvaria.meridianbet.core.room.model.TranslationModel;
import be.evvaria.meridianbet.core.room.model.VirtualEventModel;
import model.ChatMessageDraft;

/**
 * One EntityInsertionAdapter subclass stands in for many per-entity adapters. Both overridden
 * methods branch on the same typeId, and the base class calls them in a fixed order: the query
 * text first, then one bind call for each object stored.
 */
public final class MultiEntityInsertAdapter extends EntityInsertionAdapter {
  // Selects which entity type this adapter binds and which insert query it uses
  public final int typeId;

  /**
   * Passes the database to the Room base class, which uses it to compile and reuse the insert
   * statement. typeId should be one of the case numbers below, since any other value gets the
   * WorkTag query and binding.
   */
  public MultiEntityInsertAdapter(RoomDatabase roomDatabase, int typeId) {
    super(roomDatabase);
    // typeId is final and is read by both createQuery and bind, so for one instance the SQL and
    // the bound values cannot come from different cases.
    this.typeId = typeId;
  }

  /**
   * Returns the SQL for typeId. The order of the column names fixes the 1-based parameter indexes
   * that the matching case in bind must fill. Because Room reuses the compiled statement, any
   * change to a column list needs the same change in bind.
   */
  @Override // androidx.room.EntityInsertionAdapter, androidx.room.SharedSQLiteStatement
  public final String createQuery() {
    switch (this.typeId) {
      case 0:
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new AnalyticsModel with id 0 is
        // written without an explicit key. Any other id, such as 42, is written as given and,
        // under OR REPLACE, takes the place of a stored row with that key.
        return "INSERT OR REPLACE INTO `analytics_cache` (`id`,`username`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      case 1:
        // OR REPLACE deletes a stored row that clashes on a unique or primary key and inserts the
        // new one. Saving the same bank account twice therefore leaves a single row holding the
        // latest values.
        return "INSERT OR REPLACE INTO `bank_account` (`bankAccountNumber`,`bankAccountId`,`bankId`,`bankAccountName`,`iban`,`primary`,`verified`,`orderIndex`) VALUES (?,?,?,?,?,?,?,?)";
      case 2:
        return "INSERT OR REPLACE INTO `banners` (`id`,`language`,`image`,`order`,`eventGroup`,`eventLink`) VALUES (?,?,?,?,?,?)";
      case 3:
        return "INSERT OR REPLACE INTO `casino_navigation` (`casinoPageId`,`casinoNavigationItemType`,`name`,`url`,`casinoGameId`,`image`,`displayOrder`,`index`,`isSelected`,`internalUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      case 4:
        return "INSERT OR REPLACE INTO `casino_providers` (`providerId`,`providerName`,`slugUrl`,`pageId`,`isSelected`) VALUES (?,?,?,?,?)";
      case 5:
        return "INSERT OR REPLACE INTO `casino_sections` (`sectionId`,`sectionName`,`casinoPageSectionType`,`casinoPageSectionLayoutType`,`numberOfGames`,`displayOrder`,`pageId`,`isCasinoSearchContent`) VALUES (?,?,?,?,?,?,?,?)";
      case 6:
        // The cross-reference table holds only the two ids that link a section to a game.
        // Replacing on conflict means a repeated pair still leaves one row.
        return "INSERT OR REPLACE INTO `casino_sections_games` (`sectionId`,`id`) VALUES (?,?)";
      case 7:
        return "INSERT OR REPLACE INTO `home_casino_category` (`id`,`casinoNavigationItemType`,`name`,`url`,`image`,`slugUrl`,`casinoPageId`,`casinoGameId`,`displayOrder`,`parentCasinoPageId`,`parentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 8:
        return "INSERT OR REPLACE INTO `league` (`id`,`name`,`eventCount`,`regionId`,`sportId`,`orderNumber`,`isLoading`,`outrightOrder`,`isOutright`,`favoriteLeague`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      case 9:
        return "INSERT OR REPLACE INTO `league_outright` (`leagueId`,`leagueName`,`regionId`,`orderNumber`,`favoriteLeague`,`sportId`) VALUES (?,?,?,?,?,?)";
      case 10:
        // The c_ and n_ prefixes flatten two embedded period objects into one row. Columns 3 to 8
        // come from the current daily limit and 9 to 14 from the next one, each six columns wide
        // and in the same field order.
        return "INSERT OR REPLACE INTO `limit_availability_period` (`dayOfWeek`,`orderIndex`,`c_repeatsEveryWeek`,`c_availabilityType`,`c_activeOnSpecificTimeStartTimeInMinutes`,`c_activeOnSpecificTimeEndTimeInMinutes`,`c_createdTimestamp`,`c_startTimeUTC`,`n_repeatsEveryWeek`,`n_availabilityType`,`n_activeOnSpecificTimeStartTimeInMinutes`,`n_activeOnSpecificTimeEndTimeInMinutes`,`n_createdTimestamp`,`n_startTimeUTC`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 11:
        // There are 44 placeholders: 34 plain account columns, then seven balance_ columns (four
        // amounts and three currency fields), then three ea_ columns from the external account
        // info. bind fills them in exactly this order.
        return "INSERT OR REPLACE INTO `my_account` (`accountId`,`nickname`,`firstName`,`lastName`,`loyaltyCardNumber`,`personalId`,`phone`,`email`,`street`,`city`,`postalCode`,`gender`,`notificationLanguage`,`defaultPayin`,`country`,`passportNumber`,`birthdate`,`enableNotifications`,`enableAutomaticCashOut`,`accountActivationMethod`,`password`,`newsletterEmail`,`newsletterSms`,`newsletterPush`,`enablePayoutRetailTicketToOnlineAccount`,`createTime`,`verified`,`activeCasinoPromotionId`,`bonusAccountActive`,`isBalanceHidden`,`lastFaceRecognitionTime`,`checkInStatus`,`checkInAppId`,`checkInSuccessTime`,`balance_standardBalanceAmount`,`balance_bonusBalanceAmount`,`balance_casinoPromoBalanceAmount`,`balance_reservedMoneyAmount`,`balance_currency_numericCode`,`balance_currency_alphabeticCode`,`balance_currency_rate`,`ea_provider`,`ea_providerId`,`ea_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 12:
        return "INSERT OR REPLACE INTO `oracle_ticket_analytics_cache` (`id`,`ticketId`,`timestamp`) VALUES (?,?,?)";
      case 13:
        return "INSERT OR REPLACE INTO `oracle_deposit_analytics_cache` (`depositId`,`timestamp`,`amount`,`provider`) VALUES (?,?,?,?)";
      case 14:
        return "INSERT OR REPLACE INTO `payment_count` (`id`,`isSuccess`) VALUES (?,?)";
      case 15:
        return "INSERT OR REPLACE INTO `promo_static` (`primaryKey`,`id`,`name`,`url`,`locale`) VALUES (?,?,?,?,?)";
      case 16:
        return "INSERT OR REPLACE INTO `region` (`id`,`name`,`sportId`,`iconName`,`orderNumber`,`outrightOrder`,`isOutright`) VALUES (?,?,?,?,?,?,?)";
      case 17:
        return "INSERT OR REPLACE INTO `region_outright` (`regionId`,`sportId`,`regionName`,`orderNumber`) VALUES (?,?,?,?)";
      case 18:
        return "INSERT OR REPLACE INTO `selection` (`id`,`name`,`price`,`inTicket`,`displayOrder`,`gameId`,`eventId`,`isFake`,`oddsChange`,`state`,`eventState`,`gameName`,`gameTemplateId`,`ou`,`handicap`,`selectionId`,`betRadarMarketId`,`betRadarSpecifier`,`betRadarOutcomeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 19:
        // Cases 19 and 20 write to the same sport table with the same columns and differ only in
        // the conflict clause. Here OR IGNORE keeps the stored row when the key already exists, so
        // a sport with id 5 that is already stored stays unchanged, while case 20 would overwrite
        // it.
        return "INSERT OR IGNORE INTO `sport` (`id`,`name`,`eventCount`,`liveOrderIndex`,`standardOrderIndex`,`showStandardSport`,`standardActive`,`liveActive`,`onlyOutrightLive`,`onlyOutrightStandard`,`totalEventCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 20:
        return "INSERT OR REPLACE INTO `sport` (`id`,`name`,`eventCount`,`liveOrderIndex`,`standardOrderIndex`,`showStandardSport`,`standardActive`,`liveActive`,`onlyOutrightLive`,`onlyOutrightStandard`,`totalEventCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      case 21:
        return "INSERT OR REPLACE INTO `translation` (`key`,`translation`) VALUES (?,?)";
      case 22:
        return "INSERT OR REPLACE INTO `virtual_event` (`id`,`code`,`drawId`,`state`,`subtype`,`startTime`) VALUES (?,?,?,?,?,?)";
      case 23:
        // OR ABORT makes a key clash fail the insert with a constraint error instead of replacing
        // the row. nullif again means a draft with id 0 is written with a NULL Id.
        return "INSERT OR ABORT INTO `Conversation` (`Id`,`UserId`,`Type`,`Payload`,`TimeStamp`,`Status`,`DeliveryStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      case 24:
        // The WorkManager tables use OR IGNORE for Dependency, WorkName and WorkTag, so a
        // duplicate leaves the stored row untouched. Preference, SystemIdInfo and WorkProgress use
        // OR REPLACE, so the new row takes the place of the old one.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
      case 25:
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
      case 26:
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
      case 27:
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
      case 28:
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
      // Every typeId outside 0 to 28, negative ones included, yields the WorkTag insert. bind's
      // default branch covers the same range, so the query and its binding stay paired.
      default:
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }
  }

  /**
   * Fills the compiled statement's placeholders from obj for this typeId. obj must be of the class
   * cast in the matching case, or the cast throws ClassCastException before anything is bound.
   * Indexes are 1-based and follow the column order in createQuery. Room calls this once for each
   * object it inserts.
   */
  @Override // androidx.room.EntityInsertionAdapter
  public final void bind(SupportSQLiteStatement statement, Object obj) {
    switch (this.typeId) {
      case 0:
        AnalyticsModel analyticsModel = (AnalyticsModel) obj;
        statement.bindLong(1, analyticsModel.getId());
        // Non-null getters are bound straight through bindString. On the Android framework
        // statement, binding a null string throws IllegalArgumentException, so these fields must
        // be set before insert.
        statement.bindString(2, analyticsModel.getUsername());
        statement.bindLong(3, analyticsModel.getTimestamp());
        return;
      case 1:
        BankAccountModel bankAccountModel = (BankAccountModel) obj;
        statement.bindString(1, bankAccountModel.getBankAccountNumber());
        statement.bindLong(2, bankAccountModel.getBankAccountId());
        statement.bindLong(3, bankAccountModel.getBankId());
        // Nullable text columns use this pattern throughout: a null getter result is bound
        // explicitly as SQL NULL, because bindString does not accept null.
        if (bankAccountModel.getBankAccountName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, bankAccountModel.getBankAccountName());
        }
        if (bankAccountModel.getIban() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, bankAccountModel.getIban());
        }
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0.
        statement.bindLong(6, bankAccountModel.getPrimary() ? 1L : 0L);
        statement.bindLong(7, bankAccountModel.getVerified() ? 1L : 0L);
        statement.bindLong(8, bankAccountModel.getOrderIndex());
        return;
      case 2:
        CasinoBannerModel casinoBannerModel = (CasinoBannerModel) obj;
        statement.bindLong(1, casinoBannerModel.getId());
        // language is required text, while image, eventGroup and eventLink below may be null and
        // are then stored as NULL.
        statement.bindString(2, casinoBannerModel.getLanguage());
        if (casinoBannerModel.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, casinoBannerModel.getImage());
        }
        statement.bindLong(4, casinoBannerModel.getOrder());
        if (casinoBannerModel.getEventGroup() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, casinoBannerModel.getEventGroup());
        }
        if (casinoBannerModel.getEventLink() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, casinoBannerModel.getEventLink());
        }
        return;
      case 3:
        CasinoPageModel casinoPageModel = (CasinoPageModel) obj;
        // The navigation entries mix required and optional fields. Type, name and internalUrl are
        // bound with no null check, while url and image may be absent and become NULL.
        statement.bindLong(1, casinoPageModel.getCasinoPageId());
        statement.bindString(2, casinoPageModel.getCasinoNavigationItemType());
        statement.bindString(3, casinoPageModel.getName());
        if (casinoPageModel.getUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, casinoPageModel.getUrl());
        }
        statement.bindLong(5, casinoPageModel.getCasinoGameId());
        if (casinoPageModel.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, casinoPageModel.getImage());
        }
        statement.bindLong(7, casinoPageModel.getDisplayOrder());
        statement.bindLong(8, casinoPageModel.getIndex());
        statement.bindLong(9, casinoPageModel.isSelected() ? 1L : 0L);
        // internalUrl goes straight to bindString, unlike url at index 4, so it must be non-null.
        statement.bindString(10, casinoPageModel.getInternalUrl());
        return;
      case 4:
        CasinoProvidersModel casinoProvidersModel = (CasinoProvidersModel) obj;
        // The five provider values are bound with no null checks, and isSelected is stored as 0 or
        // 1.
        statement.bindLong(1, casinoProvidersModel.getProviderId());
        statement.bindString(2, casinoProvidersModel.getProviderName());
        statement.bindString(3, casinoProvidersModel.getSlugUrl());
        statement.bindLong(4, casinoProvidersModel.getPageId());
        statement.bindLong(5, casinoProvidersModel.isSelected() ? 1L : 0L);
        return;
      case 5:
        CasinoSectionModel casinoSectionModel = (CasinoSectionModel) obj;
        statement.bindLong(1, casinoSectionModel.getSectionId());
        statement.bindString(2, casinoSectionModel.getSectionName());
        statement.bindString(3, casinoSectionModel.getCasinoPageSectionType());
        statement.bindString(4, casinoSectionModel.getCasinoPageSectionLayoutType());
        statement.bindLong(5, casinoSectionModel.getNumberOfGames());
        statement.bindLong(6, casinoSectionModel.getDisplayOrder());
        statement.bindLong(7, casinoSectionModel.getPageId());
        Integer casinoSearchContentFlag;
        // isCasinoSearchContent returns a Boolean that can be null, so it is first mapped to a
        // nullable Integer: TRUE gives 1, FALSE gives 0, and null stays null.
        if (casinoSectionModel.isCasinoSearchContent() == null) {
          casinoSearchContentFlag = null;
        } else {
          casinoSearchContentFlag = casinoSectionModel.isCasinoSearchContent().booleanValue() ? 1 : 0;
        }
        // The nullable Integer is then bound as NULL or as its value. Column 8 keeps three states
        // instead of storing a missing flag as 0.
        if (casinoSearchContentFlag == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, casinoSearchContentFlag.intValue());
        }
        return;
      case 6:
        CasinoSectionGamesCrossRef casinoSectionGamesCrossRef = (CasinoSectionGamesCrossRef) obj;
        // Both ids are bound as longs, and this pair makes up the whole row.
        statement.bindLong(1, casinoSectionGamesCrossRef.getSectionId());
        statement.bindLong(2, casinoSectionGamesCrossRef.getId());
        return;
      case 7:
        HomeCasinoCategoryModel homeCasinoCategoryModel = (HomeCasinoCategoryModel) obj;
        // Here the id is text, not a number, so it goes through bindString. All eleven fields are
        // bound with no null checks: six strings followed by five longs.
        statement.bindString(1, homeCasinoCategoryModel.getId());
        statement.bindString(2, homeCasinoCategoryModel.getCasinoNavigationItemType());
        statement.bindString(3, homeCasinoCategoryModel.getName());
        statement.bindString(4, homeCasinoCategoryModel.getUrl());
        statement.bindString(5, homeCasinoCategoryModel.getImage());
        statement.bindString(6, homeCasinoCategoryModel.getSlugUrl());
        statement.bindLong(7, homeCasinoCategoryModel.getCasinoPageId());
        statement.bindLong(8, homeCasinoCategoryModel.getCasinoGameId());
        statement.bindLong(9, homeCasinoCategoryModel.getDisplayOrder());
        statement.bindLong(10, homeCasinoCategoryModel.getParentCasinoPageId());
        statement.bindLong(11, homeCasinoCategoryModel.getParentType());
        return;
      case 8:
        LeagueModel leagueModel = (LeagueModel) obj;
        // The three flags isLoading, isOutright and favoriteLeague become 0 or 1 at indexes 7, 9
        // and 10. They sit between the numeric columns in query order.
        statement.bindLong(1, leagueModel.getId());
        statement.bindString(2, leagueModel.getName());
        statement.bindLong(3, leagueModel.getEventCount());
        statement.bindLong(4, leagueModel.getRegionId());
        statement.bindLong(5, leagueModel.getSportId());
        statement.bindLong(6, leagueModel.getOrderNumber());
        statement.bindLong(7, leagueModel.isLoading() ? 1L : 0L);
        statement.bindLong(8, leagueModel.getOutrightOrder());
        statement.bindLong(9, leagueModel.isOutright() ? 1L : 0L);
        statement.bindLong(10, leagueModel.getFavoriteLeague() ? 1L : 0L);
        return;
      case 9:
        LeagueOutrightModel leagueOutrightModel = (LeagueOutrightModel) obj;
        // favoriteLeague at index 5 comes before sportId at index 6, following this table's column
        // order rather than the order used by the league case.
        statement.bindLong(1, leagueOutrightModel.getLeagueId());
        statement.bindString(2, leagueOutrightModel.getLeagueName());
        statement.bindLong(3, leagueOutrightModel.getRegionId());
        statement.bindLong(4, leagueOutrightModel.getOrderNumber());
        statement.bindLong(5, leagueOutrightModel.getFavoriteLeague() ? 1L : 0L);
        statement.bindLong(6, leagueOutrightModel.getSportId());
        return;
      case 10:
        LimitAvailabilityPeriodModel limitAvailabilityPeriodModel = (LimitAvailabilityPeriodModel) obj;
        // dayOfWeek is required text. Together with orderIndex, it is the only part of this row
        // outside the two embedded periods.
        statement.bindString(1, limitAvailabilityPeriodModel.getDayOfWeek());
        statement.bindLong(2, limitAvailabilityPeriodModel.getOrderIndex());
        // When the current period is present, its six fields go to indexes 3 to 8.
        // repeatsEveryWeek is stored as 0 or 1, availabilityType as required text, and the two
        // minute offsets and two timestamps as nullable numbers.
        LimitAvailabilityPeriodDataModel currentAvailabilityPeriodDailyLimit = limitAvailabilityPeriodModel.getCurrentAvailabilityPeriodDailyLimit();
        if (currentAvailabilityPeriodDailyLimit != null) {
          statement.bindLong(3, currentAvailabilityPeriodDailyLimit.getRepeatsEveryWeek() ? 1L : 0L);
          statement.bindString(4, currentAvailabilityPeriodDailyLimit.getAvailabilityType());
          // The minute offsets are Integer objects. A null becomes SQL NULL, and a value such as
          // 90 is bound as the long 90.
          if (currentAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeStartTimeInMinutes() == null) {
            statement.bindNull(5);
          } else {
            statement.bindLong(5, currentAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeStartTimeInMinutes().intValue());
          }
          if (currentAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeEndTimeInMinutes() == null) {
            statement.bindNull(6);
          } else {
            statement.bindLong(6, currentAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeEndTimeInMinutes().intValue());
          }
          // createdTimestamp and startTimeUTC are Long objects and follow the same null-or-value
          // rule.
          if (currentAvailabilityPeriodDailyLimit.getCreatedTimestamp() == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, currentAvailabilityPeriodDailyLimit.getCreatedTimestamp().longValue());
          }
          if (currentAvailabilityPeriodDailyLimit.getStartTimeUTC() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, currentAvailabilityPeriodDailyLimit.getStartTimeUTC().longValue());
          }
        } else {
          // A missing current period binds NULL to all six of its columns, so every placeholder
          // from 3 to 8 still gets a value for this object.
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // The next period fills indexes 9 to 14 in the same way. Each branch returns right after
        // index 14, so the NULL block below runs only when the next period is absent.
        LimitAvailabilityPeriodDataModel nextAvailabilityPeriodDailyLimit = limitAvailabilityPeriodModel.getNextAvailabilityPeriodDailyLimit();
        if (nextAvailabilityPeriodDailyLimit != null) {
          statement.bindLong(9, nextAvailabilityPeriodDailyLimit.getRepeatsEveryWeek() ? 1L : 0L);
          statement.bindString(10, nextAvailabilityPeriodDailyLimit.getAvailabilityType());
          if (nextAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeStartTimeInMinutes() == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, nextAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeStartTimeInMinutes().intValue());
          }
          if (nextAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeEndTimeInMinutes() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, nextAvailabilityPeriodDailyLimit.getActiveOnSpecificTimeEndTimeInMinutes().intValue());
          }
          if (nextAvailabilityPeriodDailyLimit.getCreatedTimestamp() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, nextAvailabilityPeriodDailyLimit.getCreatedTimestamp().longValue());
          }
          if (nextAvailabilityPeriodDailyLimit.getStartTimeUTC() == null) {
            statement.bindNull(14);
            return;
          } else {
            statement.bindLong(14, nextAvailabilityPeriodDailyLimit.getStartTimeUTC().longValue());
            return;
          }
        }
        statement.bindNull(9);
        statement.bindNull(10);
        statement.bindNull(11);
        statement.bindNull(12);
        statement.bindNull(13);
        statement.bindNull(14);
        return;
      case 11:
        MyAccountModel myAccountModel = (MyAccountModel) obj;
        // accountId and the required text fields are bound directly. personalId, gender, password
        // and the other nullable columns go through null checks.
        statement.bindLong(1, myAccountModel.getAccountId());
        statement.bindString(2, myAccountModel.getNickname());
        statement.bindString(3, myAccountModel.getFirstName());
        statement.bindString(4, myAccountModel.getLastName());
        statement.bindString(5, myAccountModel.getLoyaltyCardNumber());
        if (myAccountModel.getPersonalId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, myAccountModel.getPersonalId());
        }
        statement.bindString(7, myAccountModel.getPhone());
        statement.bindString(8, myAccountModel.getEmail());
        statement.bindString(9, myAccountModel.getStreet());
        statement.bindString(10, myAccountModel.getCity());
        statement.bindString(11, myAccountModel.getPostalCode());
        if (myAccountModel.getGender() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, myAccountModel.getGender());
        }
        statement.bindString(13, myAccountModel.getNotificationLanguage());
        // defaultPayin is a floating-point amount, so it uses bindDouble and keeps its fraction,
        // for example 10.5.
        statement.bindDouble(14, myAccountModel.getDefaultPayin());
        statement.bindString(15, myAccountModel.getCountry());
        statement.bindString(16, myAccountModel.getPassportNumber());
        statement.bindString(17, myAccountModel.getBirthdate());
        statement.bindLong(18, myAccountModel.getEnableNotifications() ? 1L : 0L);
        statement.bindLong(19, myAccountModel.getEnableAutomaticCashOut() ? 1L : 0L);
        statement.bindString(20, myAccountModel.getAccountActivationMethod());
        if (myAccountModel.getPassword() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, myAccountModel.getPassword());
        }
        statement.bindLong(22, myAccountModel.getNewsletterEmail() ? 1L : 0L);
        statement.bindLong(23, myAccountModel.getNewsletterSms() ? 1L : 0L);
        statement.bindLong(24, myAccountModel.getNewsletterPush() ? 1L : 0L);
        statement.bindLong(25, myAccountModel.getEnablePayoutRetailTicketToOnlineAccount() ? 1L : 0L);
        // createTime is a nullable Long, and a null is stored as NULL rather than 0.
        if (myAccountModel.getCreateTime() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, myAccountModel.getCreateTime().longValue());
        }
        // verified here and bonusAccountActive below are nullable Booleans. They use the same
        // two-step mapping as the casino section flag: TRUE to 1, FALSE to 0, null to NULL.
        Integer verifiedFlag;
        if (myAccountModel.getVerified() == null) {
          verifiedFlag = null;
        } else {
          verifiedFlag = myAccountModel.getVerified().booleanValue() ? 1 : 0;
        }
        if (verifiedFlag == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, verifiedFlag.intValue());
        }
        // activeCasinoPromotionId is a nullable Integer and is bound as a long only when present.
        if (myAccountModel.getActiveCasinoPromotionId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, myAccountModel.getActiveCasinoPromotionId().intValue());
        }
        Integer bonusAccountActiveFlag;
        if (myAccountModel.getBonusAccountActive() == null) {
          bonusAccountActiveFlag = null;
        } else {
          bonusAccountActiveFlag = myAccountModel.getBonusAccountActive().booleanValue() ? 1 : 0;
        }
        if (bonusAccountActiveFlag == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, bonusAccountActiveFlag.intValue());
        }
        // isBalanceHidden is a primitive boolean, so column 30 always gets 0 or 1.
        statement.bindLong(30, myAccountModel.isBalanceHidden() ? 1L : 0L);
        if (myAccountModel.getLastFaceRecognitionTime() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, myAccountModel.getLastFaceRecognitionTime().longValue());
        }
        if (myAccountModel.getCheckInStatus() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, myAccountModel.getCheckInStatus());
        }
        if (myAccountModel.getCheckInAppId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, myAccountModel.getCheckInAppId());
        }
        if (myAccountModel.getCheckInSuccessTime() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, myAccountModel.getCheckInSuccessTime().longValue());
        }
        // The balances object is flattened into indexes 35 to 41. It supplies four double amounts,
        // then the currency's numeric code, alphabetic code and optional rate.
        AccountBalancesModel balances = myAccountModel.getBalances();
        if (balances != null) {
          statement.bindDouble(35, balances.getStandardBalanceAmount());
          statement.bindDouble(36, balances.getBonusBalanceAmount());
          statement.bindDouble(37, balances.getCasinoPromoBalanceAmount());
          statement.bindDouble(38, balances.getReservedMoneyAmount());
          // The currency is read with no null check. A non-null balances object must therefore
          // carry a currency, or getNumericCode throws NullPointerException.
          CurrencyModel currency = balances.getCurrency();
          statement.bindLong(39, currency.getNumericCode());
          statement.bindString(40, currency.getAlphabeticCode());
          // The exchange rate may be missing and is then stored as NULL, while the numeric and
          // alphabetic codes are required.
          if (currency.getRate() == null) {
            statement.bindNull(41);
          } else {
            statement.bindDouble(41, currency.getRate().doubleValue());
          }
        } else {
          // With no balances object, all seven balance and currency columns are bound as NULL.
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
        }
        // The external account info fills the last three columns, and each of its fields is
        // nullable on its own. The branch returns after index 44, so the NULL block below applies
        // only when the whole object is null.
        ExternalAccountInfoModel externalAccountInfo = myAccountModel.getExternalAccountInfo();
        if (externalAccountInfo != null) {
          if (externalAccountInfo.getProvider() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, externalAccountInfo.getProvider());
          }
          if (externalAccountInfo.getProviderId() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, externalAccountInfo.getProviderId());
          }
          if (externalAccountInfo.getStatus() == null) {
            statement.bindNull(44);
            return;
          } else {
            statement.bindString(44, externalAccountInfo.getStatus());
            return;
          }
        }
        statement.bindNull(42);
        statement.bindNull(43);
        statement.bindNull(44);
        return;
      case 12:
        OracleTicketAnalyticsModel oracleTicketAnalyticsModel = (OracleTicketAnalyticsModel) obj;
        // Unlike the analytics cache in case 0, this query has no nullif, so an id of 0 is stored
        // as 0.
        statement.bindLong(1, oracleTicketAnalyticsModel.getId());
        statement.bindString(2, oracleTicketAnalyticsModel.getTicketId());
        statement.bindLong(3, oracleTicketAnalyticsModel.getTimestamp());
        return;
      case 13:
        OracleDepositAnalyticsModel oracleDepositAnalyticsModel = (OracleDepositAnalyticsModel) obj;
        // The deposit row uses a text depositId. amount is bound as text too, so a value such as
        // "12.50" is stored as that string, not as a number.
        statement.bindString(1, oracleDepositAnalyticsModel.getDepositId());
        statement.bindLong(2, oracleDepositAnalyticsModel.getTimestamp());
        statement.bindString(3, oracleDepositAnalyticsModel.getAmount());
        statement.bindString(4, oracleDepositAnalyticsModel.getProvider());
        return;
      case 14:
        PaymentCountModel paymentCountModel = (PaymentCountModel) obj;
        // The payment count row holds a text id and a success flag stored as 0 or 1.
        statement.bindString(1, paymentCountModel.getId());
        statement.bindLong(2, paymentCountModel.isSuccess() ? 1L : 0L);
        return;
      case 15:
        PromoStaticRoom promoStaticRoom = (PromoStaticRoom) obj;
        // primaryKey is a text column separate from the numeric id bound at index 2, and both are
        // required.
        statement.bindString(1, promoStaticRoom.getPrimaryKey());
        statement.bindLong(2, promoStaticRoom.getId());
        statement.bindString(3, promoStaticRoom.getName());
        statement.bindString(4, promoStaticRoom.getUrl());
        statement.bindString(5, promoStaticRoom.getLocale());
        return;
      case 16:
        RegionModel regionModel = (RegionModel) obj;
        // iconName is required text, and isOutright is stored as 0 or 1 after the outrightOrder
        // number.
        statement.bindLong(1, regionModel.getId());
        statement.bindString(2, regionModel.getName());
        statement.bindLong(3, regionModel.getSportId());
        statement.bindString(4, regionModel.getIconName());
        statement.bindLong(5, regionModel.getOrderNumber());
        statement.bindLong(6, regionModel.getOutrightOrder());
        statement.bindLong(7, regionModel.isOutright() ? 1L : 0L);
        return;
      case 17:
        RegionOutrightModel regionOutrightModel = (RegionOutrightModel) obj;
        // Only regionName is text; regionId, sportId and orderNumber are bound as longs.
        statement.bindLong(1, regionOutrightModel.getRegionId());
        statement.bindLong(2, regionOutrightModel.getSportId());
        statement.bindString(3, regionOutrightModel.getRegionName());
        statement.bindLong(4, regionOutrightModel.getOrderNumber());
        return;
      case 18:
        SelectionModel selectionModel = (SelectionModel) obj;
        // The selection id is text and price is a double such as 1.85. The in-ticket flag at index
        // 4 and the fake flag at index 8 become 0 or 1.
        statement.bindString(1, selectionModel.getId());
        statement.bindString(2, selectionModel.getName());
        statement.bindDouble(3, selectionModel.getPrice());
        statement.bindLong(4, selectionModel.getInTicket() ? 1L : 0L);
        statement.bindLong(5, selectionModel.getDisplayOrder());
        statement.bindLong(6, selectionModel.getGameId());
        statement.bindLong(7, selectionModel.getEventId());
        statement.bindLong(8, selectionModel.isFake() ? 1L : 0L);
        statement.bindLong(9, selectionModel.getOddsChange());
        statement.bindString(10, selectionModel.getState());
        statement.bindString(11, selectionModel.getEventState());
        if (selectionModel.getGameName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, selectionModel.getGameName());
        }
        // From index 12 to 19, every column is optional and stored as NULL when absent. The ids
        // are nullable Longs, ou and handicap nullable Doubles, and the game name, specifier and
        // outcome id nullable text.
        if (selectionModel.getGameTemplateId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, selectionModel.getGameTemplateId().longValue());
        }
        if (selectionModel.getOu() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, selectionModel.getOu().doubleValue());
        }
        if (selectionModel.getHandicap() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, selectionModel.getHandicap().doubleValue());
        }
        if (selectionModel.getSelectionId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, selectionModel.getSelectionId().longValue());
        }
        if (selectionModel.getBetRadarMarketId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, selectionModel.getBetRadarMarketId().longValue());
        }
        if (selectionModel.getBetRadarSpecifier() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, selectionModel.getBetRadarSpecifier());
        }
        if (selectionModel.getBetRadarOutcomeId() == null) {
          statement.bindNull(19);
          return;
        } else {
          statement.bindString(19, selectionModel.getBetRadarOutcomeId());
          return;
        }
      // Cases 19 and 20 bind the same eleven values in the same order, and only the conflict
      // clause in createQuery differs. Any change to the sport columns must be made in both cases.
      case 19:
        SportModel sportModel = (SportModel) obj;
        statement.bindLong(1, sportModel.getId());
        statement.bindString(2, sportModel.getName());
        statement.bindLong(3, sportModel.getEventCount());
        statement.bindLong(4, sportModel.getLiveOrderIndex());
        statement.bindLong(5, sportModel.getStandardOrderIndex());
        statement.bindLong(6, sportModel.getShowStandardSport() ? 1L : 0L);
        statement.bindLong(7, sportModel.getStandardActive() ? 1L : 0L);
        statement.bindLong(8, sportModel.getLiveActive() ? 1L : 0L);
        statement.bindLong(9, sportModel.getOnlyOutrightLive() ? 1L : 0L);
        statement.bindLong(10, sportModel.getOnlyOutrightStandard() ? 1L : 0L);
        statement.bindLong(11, sportModel.getTotalEventCount());
        return;
      case 20:
        SportModel sportModel2 = (SportModel) obj;
        statement.bindLong(1, sportModel2.getId());
        statement.bindString(2, sportModel2.getName());
        statement.bindLong(3, sportModel2.getEventCount());
        statement.bindLong(4, sportModel2.getLiveOrderIndex());
        statement.bindLong(5, sportModel2.getStandardOrderIndex());
        statement.bindLong(6, sportModel2.getShowStandardSport() ? 1L : 0L);
        statement.bindLong(7, sportModel2.getStandardActive() ? 1L : 0L);
        statement.bindLong(8, sportModel2.getLiveActive() ? 1L : 0L);
        statement.bindLong(9, sportModel2.getOnlyOutrightLive() ? 1L : 0L);
        statement.bindLong(10, sportModel2.getOnlyOutrightStandard() ? 1L : 0L);
        statement.bindLong(11, sportModel2.getTotalEventCount());
        return;
      case 21:
        // A translation row is a key and its text, and both are bound with no null check.
        TranslationModel translationModel = (TranslationModel) obj;
        statement.bindString(1, translationModel.getKey());
        statement.bindString(2, translationModel.getTranslation());
        return;
      case 22:
        VirtualEventModel virtualEventModel = (VirtualEventModel) obj;
        // startTime is bound as a long, while code, drawId, state and subtype are required text.
        statement.bindLong(1, virtualEventModel.getId());
        statement.bindString(2, virtualEventModel.getCode());
        statement.bindString(3, virtualEventModel.getDrawId());
        statement.bindString(4, virtualEventModel.getState());
        statement.bindString(5, virtualEventModel.getSubtype());
        statement.bindLong(6, virtualEventModel.getStartTime());
        return;
      case 23:
        ChatMessageDraft chatMessageDraft = (ChatMessageDraft) obj;
        // The draft id goes to the nullif placeholder, so 0 is stored as NULL. Unlike the other
        // cases, the fields are read directly rather than through getters.
        statement.bindLong(1, chatMessageDraft.id);
        String userId = chatMessageDraft.userId;
        if (userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, userId);
        }
        String type = chatMessageDraft.type;
        if (type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, type);
        }
        String payload = chatMessageDraft.payload;
        if (payload == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, payload);
        }
        String timeStamp = chatMessageDraft.timeStamp;
        if (timeStamp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, timeStamp);
        }
        // status and deliveryStatus are primitive booleans, so they are always stored as 0 or 1.
        statement.bindLong(6, chatMessageDraft.status ? 1L : 0L);
        statement.bindLong(7, chatMessageDraft.deliveryStatus ? 1L : 0L);
        return;
      case 24:
        Dependency dependency = (Dependency) obj;
        // workSpecId is bound to work_spec_id and prerequisiteId to prerequisite_id, both as
        // non-null strings.
        statement.bindString(1, dependency.getWorkSpecId());
        statement.bindString(2, dependency.getPrerequisiteId());
        return;
      case 25:
        // The preference key is required. getValue returns a nullable Long, so a preference can be
        // stored with a NULL long_value.
        Preference preference = (Preference) obj;
        statement.bindString(1, preference.getKey());
        Long value = preference.getValue();
        if (value == null) {
          statement.bindNull(2);
          return;
        } else {
          statement.bindLong(2, value.longValue());
          return;
        }
      case 26:
        SystemIdInfo systemIdInfo = (SystemIdInfo) obj;
        statement.bindString(1, systemIdInfo.workSpecId);
        // generation and systemId are bound to generation and system_id. Together with
        // workSpecId, they make up the whole row.
        statement.bindLong(2, systemIdInfo.getGeneration());
        statement.bindLong(3, systemIdInfo.systemId);
        return;
      case 27:
        WorkName workName = (WorkName) obj;
        // name is bound to name and workSpecId to work_spec_id.
        statement.bindString(1, workName.getName());
        statement.bindString(2, workName.getWorkSpecId());
        return;
      case 28:
        WorkProgress workProgress = (WorkProgress) obj;
        // Progress is a WorkManager Data object. Data.toByteArrayInternalV1 converts it to a byte
        // array, which is stored in the progress column as a blob.
        statement.bindString(1, workProgress.getWorkSpecId());
        statement.bindBlob(2, Data.toByteArrayInternalV1(workProgress.getProgress()));
        return;
      default:
        // Any typeId without its own case arrives here, so the object must be a WorkTag. Otherwise the
        // cast throws ClassCastException.
        WorkTag workTag = (WorkTag) obj;
        // tag is bound to tag and workSpecId to work_spec_id.
        statement.bindString(1, workTag.getTag());
        statement.bindString(2, workTag.getWorkSpecId());
        return;
    }
  }
}
