/*
 * Runs two menu updates on the local navigation database through Room's CoroutinesRoom.execute.
 * Each update is a callable built over the navigation DAO with the request's id. Both methods
 * return a Resource of Unit after the callable completes, and an exception thrown by the callable
 * propagates to the caller.
 */
package app.menu

import androidx.room.CoroutinesRoom
import be.evvaria.meridianbet.core.usecase.model.ChangeItemVisiblityValue
import be.evvaria.meridianbet.core.usecase.model.GetSelectedItemValue
import com.google.android.gms.internal.measurement.k1_2
import dao.CategoryVisibilityCallable
import dao.SelectItemCallable
import app.casino.repository.MenuRepository
import result.Resource

// Both variants are built the same way.
class MenuVisibilityDataSource(
    private val menuRepository: MenuRepository,
    variant: Int
) : k1_2() {

    suspend fun changeItemVisibility(value: ChangeItemVisiblityValue): Resource {
        val menuDao = menuRepository.local.navigationDao
        // The true argument makes Room run the callable inside a database transaction.
        CoroutinesRoom.execute(menuDao.database, true, CategoryVisibilityCallable(menuDao, value.categoryId, 1))
        return Resource(Unit, 2, false)
    }

    suspend fun getSelectedItem(value: GetSelectedItemValue): Resource {
        val menuDao = menuRepository.local.navigationDao
        CoroutinesRoom.execute(menuDao.database, true, SelectItemCallable(menuDao, value.id, 1))
        return Resource(Unit, 2, false)
    }
}
