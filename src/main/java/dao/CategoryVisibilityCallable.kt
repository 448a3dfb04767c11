package dao

import app.actions.NavigationDao
import java.util.concurrent.Callable

/**
 * Toggles the visibility of the navigation items of one category, for CoroutinesRoom.execute
 * (which supplies the transaction). [kind] is the variant of the data source that built it.
 */
class CategoryVisibilityCallable(
    private val navigationDao: NavigationDao,
    private val categoryId: String,
    private val kind: Int
) : Callable<Unit> {

    override fun call() {
        val statement = navigationDao.visibilityStatement.acquire()
        statement.bindString(1, categoryId)
        try {
            navigationDao.database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                navigationDao.database.setTransactionSuccessful()
            } finally {
                navigationDao.database.endTransaction()
            }
        } finally {
            navigationDao.visibilityStatement.release(statement)
        }
    }
}
