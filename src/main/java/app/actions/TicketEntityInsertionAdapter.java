/*
 * Writes ticket and ticket item models into Room with INSERT OR REPLACE, and the type selector
 * decides which table one instance serves. Room's EntityInsertionAdapter gets a statement built
 * from createQuery and calls bind for each entity before running the insert, so every bind
 * position must line up with the column list in the matching query. Booleans are stored as 1 or 0,
 * nullable numbers and strings bind SQL NULL, and lists or nested models become JSON text through
 * ListConverter or Gson. The stored values are what the statements in DatabaseUpdateStatement
 * later match, such as isCurrent = 1 and dummy = 0.
 */
package app.actions;

import androidx.room.EntityInsertionAdapter;

import be.evvaria.meridianbet.core.room.MeridianDatabase_Impl;
import be.evvaria.meridianbet.core.room.model.BraraTroPricesModel;
import be.evvaria.meridianbet.core.room.model.TicketBonusModel;
import be.evvaria.meridianbet.core.room.model.TicketFormattedResultsModel;
import be.evvaria.meridianbet.core.room.model.TicketItemModel;
import be.evvaria.meridianbet.core.room.model.TicketModel;
import be.evvaria.meridianbet.core.room.model.ViolatedConstraintsModel;
import com.google.gson.Gson;
import converter.ListConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class TicketEntityInsertionAdapter extends EntityInsertionAdapter {
    // 0 binds ticket rows, any other value binds ticket item rows.
    public final int type;
    /**
     * The DAO that owns this adapter; bind reads its tracker before converting lists.
     */
    public final TicketItemDao dao;

    @Override
    public final void bind(SupportSQLiteStatement sqlExecutable, Object obj) {
        int i;
        String constraintsJson;
        // Only 0 selects the ticket branch. Any other value, such as 1, falls to default and casts
        // obj to TicketItemModel, so an adapter fed the other model type throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                TicketModel ticketModel = (TicketModel) obj;
                // SQLite positions start at 1, and position 1 is the id column. It is bound with
                // no null branch, so the model must supply an id.
                sqlExecutable.bindString(1, ticketModel.getId());
                // bindLong is the only integer binder, so int fields are widened to long. Values
                // stay exact.
                sqlExecutable.bindLong(2, (long) ticketModel.getForcedMode());
                // The null check has to come before doubleValue(), which throws
                // NullPointerException on a null box. For example, a null betwin binds NULL at 3,
                // and 12.5 binds 12.5.
                if (ticketModel.getBetwin() == null) {
                    sqlExecutable.bindNull(3);
                } else {
                    sqlExecutable.bindDouble(3, ticketModel.getBetwin().doubleValue());
                }
                if (ticketModel.getBonusAmount() == null) {
                    sqlExecutable.bindNull(4);
                } else {
                    sqlExecutable.bindDouble(4, ticketModel.getBonusAmount().doubleValue());
                }
                if (ticketModel.getBonusTotal() == null) {
                    sqlExecutable.bindNull(5);
                } else {
                    sqlExecutable.bindDouble(5, ticketModel.getBonusTotal().doubleValue());
                }
                if (ticketModel.getHappyHourBonusAmount() == null) {
                    sqlExecutable.bindNull(6);
                } else {
                    sqlExecutable.bindDouble(6, ticketModel.getHappyHourBonusAmount().doubleValue());
                }
                ListConverter listConverter = this.dao.tracker;
                List<TicketBonusModel> bonuses = ticketModel.getBonuses();
                String bonusesJson;
                // A null bonus list binds NULL at 7. Any non-null list, empty ones included, goes
                // through ListConverter.fromList, and a null text from it also binds NULL.
                if (bonuses == null) {
                    bonusesJson = null;
                } else {
                    bonusesJson = ListConverter.fromList(bonuses);
                }
                if (bonusesJson == null) {
                    sqlExecutable.bindNull(7);
                } else {
                    sqlExecutable.bindString(7, bonusesJson);
                }
                // Positions 8 to 18 are primitives with no null case, bound in the column order
                // from maximumBetwin to payin. Swapping two of these lines would silently store
                // values in the wrong columns.
                sqlExecutable.bindDouble(8, ticketModel.getMaximumBetwin());
                sqlExecutable.bindDouble(9, ticketModel.getMaximumBetwinTax());
                sqlExecutable.bindDouble(10, ticketModel.getMaximumPrice());
                sqlExecutable.bindDouble(11, ticketModel.getMinimumBetWinWithBonuses());
                sqlExecutable.bindDouble(12, ticketModel.getMaximumPotentialPayout());
                sqlExecutable.bindDouble(13, ticketModel.getMinimumPotentialPayout());
                sqlExecutable.bindDouble(14, ticketModel.getMinimumBetwin());
                sqlExecutable.bindDouble(15, ticketModel.getMinimumBetwinTax());
                sqlExecutable.bindDouble(16, ticketModel.getMinimumPrice());
                sqlExecutable.bindLong(17, (long) ticketModel.getNumberOfCombinations());
                sqlExecutable.bindDouble(18, ticketModel.getPayin());
                // payinTax is the one nullable amount in this run, so it takes the NULL-or-double
                // pattern at 19.
                if (ticketModel.getPayinTax() == null) {
                    sqlExecutable.bindNull(19);
                } else {
                    sqlExecutable.bindDouble(19, ticketModel.getPayinTax().doubleValue());
                }
                sqlExecutable.bindDouble(20, ticketModel.getPayout());
                sqlExecutable.bindDouble(21, ticketModel.getStake());
                // true binds 1 and false binds 0. DatabaseUpdateStatement finds the current ticket
                // by isCurrent = 1, both to delete it and to pick its items.
                sqlExecutable.bindLong(22, ticketModel.isCurrent() ? 1 : 0);
                sqlExecutable.bindLong(23, ticketModel.isTemporary() ? 1 : 0);
                sqlExecutable.bindLong(24, ticketModel.isScanned() ? 1 : 0);
                sqlExecutable.bindLong(25, (long) ticketModel.getMinimumWins());
                sqlExecutable.bindLong(26, (long) ticketModel.getMaximumWins());
                // The timestamp is already a long, so it is bound with no cast.
                sqlExecutable.bindLong(27, ticketModel.getTimestamp());
                // status, subStatus and ticketType are bound with no null branch, so the model
                // must supply all three.
                sqlExecutable.bindString(28, ticketModel.getStatus());
                sqlExecutable.bindString(29, ticketModel.getSubStatus());
                sqlExecutable.bindLong(30, ticketModel.isReport() ? 1 : 0);
                sqlExecutable.bindString(31, ticketModel.getTicketType());
                if (ticketModel.getTemporaryTicketCode() == null) {
                    sqlExecutable.bindNull(32);
                } else {
                    sqlExecutable.bindString(32, ticketModel.getTemporaryTicketCode());
                }
                if (ticketModel.getCashOutAmount() == null) {
                    sqlExecutable.bindNull(33);
                } else {
                    sqlExecutable.bindDouble(33, ticketModel.getCashOutAmount().doubleValue());
                }
                sqlExecutable.bindLong(34, (long) ticketModel.getNumberOfCombinationsForSystem());
                sqlExecutable.bindLong(35, ticketModel.isBonusAccountChoose() ? 1 : 0);
                sqlExecutable.bindLong(36, ticketModel.isSportBonusAccountChoose() ? 1 : 0);
                if (ticketModel.getMaximumBetwinSetByAlarm() == null) {
                    sqlExecutable.bindNull(37);
                } else {
                    sqlExecutable.bindDouble(37, ticketModel.getMaximumBetwinSetByAlarm().doubleValue());
                }
                // Gson.toJson turns a null argument into the text "null", so the explicit null
                // branch is what makes a missing model store SQL NULL at 38 instead.
                ViolatedConstraintsModel violatedConstraints = ticketModel.getViolatedConstraints();
                if (violatedConstraints == null) {
                    constraintsJson = null;
                } else {
                    // The constraints model is stored as JSON text of its fields in one column.
                    constraintsJson = new Gson().toJson(violatedConstraints);
                }
                if (constraintsJson == null) {
                    sqlExecutable.bindNull(38);
                } else {
                    sqlExecutable.bindString(38, constraintsJson);
                }
                sqlExecutable.bindLong(39, ticketModel.getHasChangesInStatus() ? 1 : 0);
                if (ticketModel.getAutomaticCashOutAmount() == null) {
                    sqlExecutable.bindNull(40);
                } else {
                    sqlExecutable.bindDouble(40, ticketModel.getAutomaticCashOutAmount().doubleValue());
                }
                if (ticketModel.getMaxAutomaticCashOutAmount() == null) {
                    sqlExecutable.bindNull(41);
                } else {
                    sqlExecutable.bindDouble(41, ticketModel.getMaxAutomaticCashOutAmount().doubleValue());
                }
                if (ticketModel.getMinAutomaticCashOutAmount() == null) {
                    sqlExecutable.bindNull(42);
                } else {
                    sqlExecutable.bindDouble(42, ticketModel.getMinAutomaticCashOutAmount().doubleValue());
                }
                sqlExecutable.bindLong(43, ticketModel.getSplitTicket() ? 1 : 0);
                sqlExecutable.bindLong(44, (long) ticketModel.getRecommendedSplitTicketNumber());
                // chosenSplitTicketNumber is a nullable Integer. An unset choice stores NULL,
                // while a choice such as 3 stores 3, so "not chosen" stays separate from any
                // number.
                if (ticketModel.getChosenSplitTicketNumber() == null) {
                    sqlExecutable.bindNull(45);
                } else {
                    sqlExecutable.bindLong(45, (long) ticketModel.getChosenSplitTicketNumber().intValue());
                }
                sqlExecutable.bindLong(46, ticketModel.getForceUpdatePayin() ? 1 : 0);
                sqlExecutable.bindLong(47, ticketModel.isTicketReportExpanded() ? 1 : 0);
                // isTicketDetailsCollected and scrollToItem are later changed in place by
                // DatabaseUpdateStatement types 25 and 24 without rewriting the row.
                sqlExecutable.bindLong(48, ticketModel.isTicketDetailsCollected() ? 1 : 0);
                sqlExecutable.bindLong(49, ticketModel.getScrollToItem() ? 1 : 0);
                // Without this return the case would fall into default and cast the TicketModel to
                // TicketItemModel, which throws.
                return;
            default:
                // Every value that is not 0 lands here, so obj must be a TicketItemModel.
                TicketItemModel ticketItemModel = (TicketItemModel) obj;
                // Positions 1 to 60 follow the ticket_item column list from id to
                // earlyPayoutSelection.
                sqlExecutable.bindString(1, ticketItemModel.getId());
                // The three bunker flags at 2 to 4 are the columns DatabaseUpdateStatement type 27
                // rewrites for a whole ticket.
                sqlExecutable.bindLong(2, ticketItemModel.getBunker() ? 1 : 0);
                sqlExecutable.bindLong(3, ticketItemModel.getRestBunkerFromSystem() ? 1 : 0);
                sqlExecutable.bindLong(4, ticketItemModel.getBunkerForStatus() ? 1 : 0);
                // ticketId links the item to its ticket row. It is bound with no null branch, and
                // the delete and update statements in DatabaseUpdateStatement select items by it.
                sqlExecutable.bindString(5, ticketItemModel.getTicketId());
                sqlExecutable.bindString(6, ticketItemModel.getItemType());
                sqlExecutable.bindLong(7, (long) ticketItemModel.getMaximumWins());
                sqlExecutable.bindLong(8, (long) ticketItemModel.getMinimumWins());
                sqlExecutable.bindDouble(9, ticketItemModel.getPayin());
                // getGroup, eventStartTime and leagueId already return long, so they are bound
                // with no cast. The int fields around them are widened.
                sqlExecutable.bindLong(10, ticketItemModel.getGroup());
                sqlExecutable.bindLong(11, (long) ticketItemModel.getOrderInGroup());
                sqlExecutable.bindString(12, ticketItemModel.getGroupName());
                sqlExecutable.bindString(13, ticketItemModel.getSelectionId());
                // Each optional text column, such as away at 14, stores NULL when the getter
                // returns null. Otherwise it stores the text unchanged.
                if (ticketItemModel.getAway() == null) {
                    sqlExecutable.bindNull(14);
                } else {
                    sqlExecutable.bindString(14, ticketItemModel.getAway());
                }
                if (ticketItemModel.getDrawId() == null) {
                    sqlExecutable.bindNull(15);
                } else {
                    sqlExecutable.bindString(15, ticketItemModel.getDrawId());
                }
                sqlExecutable.bindString(16, ticketItemModel.getEventCode());
                sqlExecutable.bindLong(17, (long) ticketItemModel.getEventId());
                sqlExecutable.bindLong(18, ticketItemModel.getEventStartTime());
                sqlExecutable.bindLong(19, (long) ticketItemModel.getEventTemplateId());
                sqlExecutable.bindLong(20, (long) ticketItemModel.getGameTemplateId());
                // handicap and overUnder are nullable Doubles. They bind NULL at 21 and 33 when
                // absent, and a value such as 1.5 binds 1.5.
                if (ticketItemModel.getHandicap() == null) {
                    sqlExecutable.bindNull(21);
                } else {
                    sqlExecutable.bindDouble(21, ticketItemModel.getHandicap().doubleValue());
                }
                if (ticketItemModel.getHandicapTrend() == null) {
                    sqlExecutable.bindNull(22);
                } else {
                    sqlExecutable.bindString(22, ticketItemModel.getHandicapTrend());
                }
                sqlExecutable.bindString(23, ticketItemModel.getHome());
                sqlExecutable.bindLong(24, ticketItemModel.getLeagueId());
                sqlExecutable.bindString(25, ticketItemModel.getLeagueName());
                sqlExecutable.bindLong(26, (long) ticketItemModel.getRegionId());
                if (ticketItemModel.getRegionName() == null) {
                    sqlExecutable.bindNull(27);
                } else {
                    sqlExecutable.bindString(27, ticketItemModel.getRegionName());
                }
                sqlExecutable.bindLong(28, ticketItemModel.getManuallyResulted() ? 1 : 0);
                sqlExecutable.bindLong(29, (long) ticketItemModel.getMarketId());
                sqlExecutable.bindString(30, ticketItemModel.getMarketName());
                sqlExecutable.bindLong(31, ticketItemModel.getMultiplier() ? 1 : 0);
                sqlExecutable.bindString(32, ticketItemModel.getName());
                if (ticketItemModel.getOverUnder() == null) {
                    sqlExecutable.bindNull(33);
                } else {
                    sqlExecutable.bindDouble(33, ticketItemModel.getOverUnder().doubleValue());
                }
                if (ticketItemModel.getOverUnderTrend() == null) {
                    sqlExecutable.bindNull(34);
                } else {
                    sqlExecutable.bindString(34, ticketItemModel.getOverUnderTrend());
                }
                // price is a primitive double and is always written. Its trend at 36 is optional
                // text.
                sqlExecutable.bindDouble(35, ticketItemModel.getPrice());
                if (ticketItemModel.getPriceTrend() == null) {
                    sqlExecutable.bindNull(36);
                } else {
                    sqlExecutable.bindString(36, ticketItemModel.getPriceTrend());
                }
                ListConverter listConverter2 = this.dao.tracker;
                List selectedValues = ticketItemModel.getSelectedValues();
                // The list goes straight to ListConverter.fromList. If the converted text is null,
                // position 37 gets NULL.
                String selectedValuesJson = ListConverter.fromList(selectedValues);
                if (selectedValuesJson == null) {
                    sqlExecutable.bindNull(37);
                } else {
                    sqlExecutable.bindString(37, selectedValuesJson);
                }
                sqlExecutable.bindLong(38, (long) ticketItemModel.getSportId());
                if (ticketItemModel.getSportName() == null) {
                    sqlExecutable.bindNull(39);
                } else {
                    sqlExecutable.bindString(39, ticketItemModel.getSportName());
                }
                sqlExecutable.bindString(40, ticketItemModel.getStatus());
                sqlExecutable.bindString(41, ticketItemModel.getSubmodule());
                // i holds the 1/0 form of antepost for position 42 and is then reused the same way
                // for emptyBet at 48.
                if (ticketItemModel.getAntepost()) {
                    i = 1;
                } else {
                    i = 0;
                }
                sqlExecutable.bindLong(42, (long) i);
                sqlExecutable.bindString(43, ticketItemModel.getEventType());
                TicketFormattedResultsModel formattedResult = ticketItemModel.getFormattedResult();
                // Like violatedConstraints, a null result model skips Gson so that position 44
                // stores NULL and not the text "null".
                String formattedResultJson = formattedResult == null ? null : new Gson().toJson(formattedResult);
                if (formattedResultJson == null) {
                    sqlExecutable.bindNull(44);
                } else {
                    sqlExecutable.bindString(44, formattedResultJson);
                }
                if (ticketItemModel.getMatchTime() == null) {
                    sqlExecutable.bindNull(45);
                } else {
                    sqlExecutable.bindString(45, ticketItemModel.getMatchTime());
                }
                if (ticketItemModel.getScreenTime() == null) {
                    sqlExecutable.bindNull(46);
                } else {
                    sqlExecutable.bindString(46, ticketItemModel.getScreenTime());
                }
                if (ticketItemModel.getPeriodDescription() == null) {
                    sqlExecutable.bindNull(47);
                } else {
                    sqlExecutable.bindString(47, ticketItemModel.getPeriodDescription());
                }
                if (ticketItemModel.getEmptyBet()) {
                    i = 1;
                } else {
                    i = 0;
                }
                sqlExecutable.bindLong(48, (long) i);
                sqlExecutable.bindLong(49, ticketItemModel.getLive() ? 1 : 0);
                sqlExecutable.bindLong(50, ticketItemModel.getResultedByCashout() ? 1 : 0);
                // customBetGroup is a nullable Integer. An unset group stores NULL, and group 2
                // stores 2.
                if (ticketItemModel.getCustomBetGroup() == null) {
                    sqlExecutable.bindNull(51);
                } else {
                    sqlExecutable.bindLong(51, (long) ticketItemModel.getCustomBetGroup().intValue());
                }
                List listStatusesCustomBet = ticketItemModel.getListStatusesCustomBet();
                // Custom bet statuses are stored as one text column through the same list
                // converter used for selectedValues. A null text result stores NULL at 52.
                String customBetStatusesJson = ListConverter.fromList(listStatusesCustomBet);
                if (customBetStatusesJson == null) {
                    sqlExecutable.bindNull(52);
                } else {
                    sqlExecutable.bindString(52, customBetStatusesJson);
                }
                // braraTro is a nullable Boolean with three states: null binds NULL, true binds 1
                // and false binds 0. This keeps "not set" distinct from false.
                Boolean braraTro = ticketItemModel.getBraraTro();
                Integer num;
                if (braraTro == null) {
                    num = null;
                } else {
                    num = braraTro.booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    sqlExecutable.bindNull(53);
                } else {
                    sqlExecutable.bindLong(53, (long) num.intValue());
                }
                // braraTroGroup follows the same nullable Integer pattern at 54.
                if (ticketItemModel.getBraraTroGroup() == null) {
                    sqlExecutable.bindNull(54);
                } else {
                    sqlExecutable.bindLong(54, (long) ticketItemModel.getBraraTroGroup().intValue());
                }
                BraraTroPricesModel braraTroPrices = ticketItemModel.getBraraTroPrices();
                // The price model is serialised with Gson only when present. Otherwise position 55
                // stores NULL.
                String pricesJson = braraTroPrices == null ? null : new Gson().toJson(braraTroPrices);
                if (pricesJson == null) {
                    sqlExecutable.bindNull(55);
                } else {
                    sqlExecutable.bindString(55, pricesJson);
                }
                if (ticketItemModel.getBraraTroStatus() == null) {
                    sqlExecutable.bindNull(56);
                } else {
                    sqlExecutable.bindString(56, ticketItemModel.getBraraTroStatus());
                }
                List listStatusesBraraTro = ticketItemModel.getListStatusesBraraTro();
                // The status list is converted like the other lists and stored at 57.
                String braraTroStatusesJson = ListConverter.fromList(listStatusesBraraTro);
                if (braraTroStatusesJson == null) {
                    sqlExecutable.bindNull(57);
                } else {
                    sqlExecutable.bindString(57, braraTroStatusesJson);
                }
                // dummy is stored as 1 or 0. DatabaseUpdateStatement type 27 only updates items
                // stored with dummy 0, so a dummy item keeps its bunker values.
                sqlExecutable.bindLong(58, ticketItemModel.getDummy() ? 1 : 0);
                sqlExecutable.bindLong(59, ticketItemModel.getTriggersNativeRegionAlarm() ? 1 : 0);
                sqlExecutable.bindLong(60, ticketItemModel.getEarlyPayoutSelection() ? 1 : 0);
                // Ends the item branch after the last position, 60.
                return;
        }
    }

    @Override
    public final String createQuery() {
        // Must use the same selector test as bind. Type 0 builds the 49-column ticket insert, and
        // any other value builds the 60-column ticket_item insert, matching the positions bind
        // fills.
        switch (this.type) {
            case 0:
                // When a row conflicts with a stored one on a unique key, OR REPLACE makes SQLite
                // delete the old row and insert this one instead of failing.
                return "INSERT OR REPLACE INTO `ticket` (`id`,`forcedMode`,`betwin`,`bonusAmount`,`bonusTotal`,`happyHourBonusAmount`,`bonuses`,`maximumBetwin`,`maximumBetwinTax`,`maximumPrice`,`minimumBetWinWithBonuses`,`maximumPotentialPayout`,`minimumPotentialPayout`,`minimumBetwin`,`minimumBetwinTax`,`minimumPrice`,`numberOfCombinations`,`payin`,`payinTax`,`payout`,`stake`,`isCurrent`,`isTemporary`,`isScanned`,`minimumWins`,`maximumWins`,`timestamp`,`status`,`subStatus`,`isReport`,`ticketType`,`temporaryTicketCode`,`cashOutAmount`,`numberOfCombinationsForSystem`,`isBonusAccountChoose`,`isSportBonusAccountChoose`,`maximumBetwinSetByAlarm`,`violatedConstraints`,`hasChangesInStatus`,`automaticCashOutAmount`,`maxAutomaticCashOutAmount`,`minAutomaticCashOutAmount`,`splitTicket`,`recommendedSplitTicketNumber`,`chosenSplitTicketNumber`,`forceUpdatePayin`,`isTicketReportExpanded`,`isTicketDetailsCollected`,`scrollToItem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `ticket_item` (`id`,`bunker`,`restBunkerFromSystem`,`bunkerForStatus`,`ticketId`,`itemType`,`maximumWins`,`minimumWins`,`payin`,`group`,`orderInGroup`,`groupName`,`selectionId`,`away`,`drawId`,`eventCode`,`eventId`,`eventStartTime`,`eventTemplateId`,`gameTemplateId`,`handicap`,`handicapTrend`,`home`,`leagueId`,`leagueName`,`regionId`,`regionName`,`manuallyResulted`,`marketId`,`marketName`,`multiplier`,`name`,`overUnder`,`overUnderTrend`,`price`,`priceTrend`,`selectedValues`,`sportId`,`sportName`,`status`,`submodule`,`antepost`,`eventType`,`formattedResult`,`matchTime`,`screenTime`,`periodDescription`,`emptyBet`,`live`,`resultedByCashout`,`customBetGroup`,`listStatusesCustomBet`,`braraTro`,`braraTroGroup`,`braraTroPrices`,`braraTroStatus`,`listStatusesBraraTro`,`dummy`,`triggersNativeRegionAlarm`,`earlyPayoutSelection`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * type is fixed here for the adapter's life, so one instance writes only one table.
     */
    public TicketEntityInsertionAdapter(TicketItemDao ticketItemDao, MeridianDatabase_Impl database, int i) {
        super(database);
        this.type = i;
        this.dao = ticketItemDao;
    }
}
