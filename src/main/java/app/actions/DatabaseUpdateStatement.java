/*
 * Supplies the SQL for a set of Room shared statements over the league, navigation, notification,
 * payment, ticket and account tables. The type given at construction picks which statement this
 * instance builds. SharedSQLiteStatement calls createQuery to build the statement that acquire
 * hands out. Callers then bind each ? in the order it appears and release the statement
 * afterwards.
 */
package app.actions;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DatabaseUpdateStatement extends SharedSQLiteStatement {
    // Selects which of the statements below this instance prepares.
    public final int type;

    @Override
    public final String createQuery() {
        // Types 0 to 28 map to fixed text. Any other value, for example 29 or -1, falls to default
        // and deletes one ticket by id.
        switch (this.type) {
            case 0:
                return "DELETE FROM home_casino_category";
            case 1:
                return "DELETE FROM home_casino_games";
            case 2:
                return "UPDATE league SET isLoading = ? WHERE id = ?";
            case 3:
                // Updates every row except the one whose id is -1. The single ? is the new
                // isLoading value.
                return "UPDATE league SET isLoading = ? WHERE id != -1 ";
            case 4:
                return "UPDATE league SET favoriteLeague = ? WHERE id = ? ";
            case 5:
                return "UPDATE league_outright SET favoriteLeague = ? WHERE leagueId = ? ";
            case 6:
                return "DELETE FROM limit_availability_period";
            case 7:
                return "DELETE FROM limit_configuration";
            case 8:
                return "DELETE FROM my_account";
            case 9:
                // Flips the flag in place with nothing bound, so running it twice restores the
                // first state.
                return "UPDATE my_account SET isBalanceHidden = NOT isBalanceHidden";
            case 10:
                // The bound text is wrapped in % wildcards, so binding "ab" deletes any itemId
                // that contains ab, such as "xaby".
                return "DELETE FROM navigation_item where itemId LIKE '%' || ? || '%' ";
            case 11:
                return "UPDATE navigation_item set isVisible = case isVisible when 1 then 0 else 1 end where categoryId = ?";
            case 12:
                return "UPDATE navigation_item set isSelected = case pageId when ? then 1 else 0 end";
            case 13:
                // Bound as (pageA, newIndex, pageB): pageA takes newIndex, pageB gets -1 and every
                // other row keeps its index. The column name is backquoted because index is an SQL
                // keyword.
                return "UPDATE navigation_item SET `index` = case pageId when ? then ? when ? then -1 else `index` end";
            case 14:
                return "UPDATE navigation_item set isSelected = 0";
            case 15:
                return "update notification SET status = ? where id = ?";
            case 16:
                return "DELETE from notification";
            case 17:
                return "DELETE FROM oracle_ticket_analytics_cache";
            case 18:
                return "DELETE FROM oracle_deposit_analytics_cache where depositId = ?";
            case 19:
                return "DELETE FROM payment_methods";
            case 20:
                return "DELETE FROM payment_methods WHERE id = ?";
            case 21:
                return "DELETE FROM payment_count";
            case 22:
                return "DELETE FROM promo_header WHERE src = ?";
            case 23:
                return "DELETE FROM promo_static";
            case 24:
                return "UPDATE ticket SET scrollToItem = ? WHERE id = ? ";
            case 25:
                return "UPDATE ticket SET isTicketDetailsCollected = 0";
            case 26:
                return "DELETE FROM ticket where isCurrent = 1";
            case 27:
                // Takes four values in order: bunker, two values stored negated, then ticketId.
                // Rows with dummy 1 are left alone.
                return "UPDATE ticket_item SET bunker = ?, restBunkerFromSystem = not ?, bunkerForStatus = not ? where ticketId = ? AND dummy = 0";
            case 28:
                // Clears the items of the ticket with isCurrent = 1. With no such ticket the
                // subquery yields NULL, id = NULL never matches, and nothing is deleted.
                return "DELETE FROM ticket_item where ticketId = (select id from ticket where isCurrent = 1) ";
            default:
                return "DELETE FROM ticket where id = ?";
        }
    }

    public DatabaseUpdateStatement(RoomDatabase roomDatabase, int clazz) {
        super(roomDatabase);
        this.type = clazz;
    }
}
