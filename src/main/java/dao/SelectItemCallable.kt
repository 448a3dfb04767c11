package dao

import app.actions.NavigationDao
import java.util.concurrent.Callable

/**
 * Marks the navigation items of one page as selected and clears every other selection, for
 * CoroutinesRoom.execute. [kind] is the variant of the data source that built it.
 */
class SelectItemCallable(
    private val navigationDao: NavigationDao,
    private val pageId: Int,
    private val kind: Int
) : Callable<Unit> {

    override fun call() {
        val statement = navigationDao.selectStatement.acquire()
        statement.bindLong(1, pageId.toLong())
        try {
            navigationDao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                navigationDao.database.setTransactionSuccessful()
            } finally {
                navigationDao.database.endTransaction()
            }
        } finally {
            navigationDao.selectStatement.release(statement)
        }
    }
}
