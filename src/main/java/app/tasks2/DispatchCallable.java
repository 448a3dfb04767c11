/*
 * Runs one of several small jobs chosen by type, either through call or through apply, which
 * ignores its input and returns target. Most types cast target to a Room DAO holder and run one of
 * its shared delete or clear statements inside a transaction. Those types return Unit, except
 * types 10 and 15, which return the affected row count. The remaining types replay a source, wrap
 * a data source, run a task, maintain a journaled cache or hand back target, and type 1 throws
 * after its checks. Each branch casts target, so its runtime class must match what the type code
 * expects, or call fails with ClassCastException.
 */
package app.tasks2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.actions.CasinoDaoHolder;
import app.actions.CasinoGamesDao;
import app.actions.CasinoNavigationDao2;
import app.actions.CasinoProviderDao;
import app.actions.GameGroupDao;
import app.actions.RoomStatementHolder;
import app.actions.DatabaseDaoHolder;
import app.actions.BankAccountDaoHolder;
import app.actions.BankConfigDaoHolder;
import app.actions.LimitConfigurationDao;
import app.actions.NavigationDao;
import app.actions.AccountSource;
import app.actions.UserSource;
import app.actions.BettingCache;
import app.actions.WorkSpecDaoHolder;
import app.actions.FeatureDaoHolder;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import diskcache.JournaledCache;
import functions.Transformer;
import runner.RunnableTask;
import stream.ReplayableSource;

import com.google.android.gms.internal.measurement.N1_2;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DispatchCallable
    implements Callable, Transformer {
   /**
    * Builds a type 1 instance around listener, and only the listener is kept.
    */
   public DispatchCallable(RestrictProcessClickListener listener, ExternalAuthHandler handler, String s) {
      type = 1;
      target = listener;
   }

   /**
    * type must match the class of obj that the matching branch of call casts to. For example, 2
    * needs a CasinoDaoHolder and 19 needs a JournaledCache.
    */
   public DispatchCallable(Object obj, int type) {
      this.type = type;
      target = obj;
   }

   @Override
   public Object apply(Object obj) {
      return target;
   }

   @Override
   public final Object call() throws IOException {
      switch (type)
      {
      default:
         // Any type code without its own case, negative codes included, ends here, so target must
         // then be a ReplayableSource.
         return ((ReplayableSource)target).replay();
      case 0: // '\0'
      {
         // Returns a new N1_2 built from the DAO's dataSource.
         return new N1_2(((HomeCasinoCategoryDao)target).dataSource);
      }

      case 1: // '\001'
      {
         RestrictProcessClickListener listener = (RestrictProcessClickListener)target;
         listener.service.ensureRunning();
         DataStore store = listener.service.store;
         ComponentChecks.checkRegistered(store);
         store.checkWorkerThread();
         // Once the three checks before it return, this case always throws IllegalStateException
         // and never returns a value.
         throw new IllegalStateException("Unexpected call on client side");
      }

      case 2: // '\002'
      {
         CasinoDaoHolder dao = (CasinoDaoHolder)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         // The statement is acquired once and released in the outer finally even when the delete
         // fails, so the shared statement always goes back to its holder. The inner finally ends
         // the transaction, which commits only if setTransactionSuccessful ran and otherwise rolls
         // back.
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      // Types 3 to 8, 11 to 14 and 16 repeat the type 2 pattern exactly, with only the DAO class
      // and statement field changing. Types 9, 10, 15 and 17 add a binding or return a count.
      case 3: // '\003'
      {
         CasinoGamesDao dao = (CasinoGamesDao)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 4: // '\004'
      {
         CasinoNavigationDao2 dao = (CasinoNavigationDao2)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 5: // '\005'
      {
         CasinoProviderDao dao = (CasinoProviderDao)target;
         // This DAO runs clearSelectionStatement rather than deleteStatement, as type 12 also
         // does.
         SharedSQLiteStatement statement = dao.clearSelectionStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 6: // '\006'
      {
         GameGroupDao dao = (GameGroupDao)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 7: // '\007'
      {
         RoomStatementHolder dao = (RoomStatementHolder)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 8: // '\b'
      {
         DatabaseDaoHolder dao = (DatabaseDaoHolder)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 9: // '\t'
      {
         BankAccountDaoHolder dao = (BankAccountDaoHolder)target;
         SharedSQLiteStatement statement = dao.deleteAdapter;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         // Parameter 1 is bound to 0 before the transaction begins. Of the statement types, only
         // this one and type 17 bind a value.
         executable.bindLong(1, 0L);
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 10: // '\n'
      {
         BankConfigDaoHolder dao = (BankConfigDaoHolder)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         Integer j1;
         try
         {
            database.beginTransaction();
            try
            {
               // executeUpdateDelete returns the number of affected rows, and that count, boxed as
               // an Integer, is returned instead of Unit. For example, three deleted rows make
               // call return 3. If the update throws, the exception propagates and j1 is never
               // read.
               j1 = executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return j1;
      }

      case 11: // '\013'
      {
         LimitConfigurationDao dao = (LimitConfigurationDao)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 12: // '\f'
      {
         NavigationDao dao = (NavigationDao)target;
         SharedSQLiteStatement statement = dao.clearSelectionStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 13: // '\r'
      {
         AccountSource dao = (AccountSource)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 14: // '\016'
      {
         UserSource dao = (UserSource)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 15: // '\017'
      {
         BettingCache dao = (BettingCache)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         Integer k2;
         try
         {
            database.beginTransaction();
            try
            {
               // Like type 10, this returns the affected row count rather than Unit.
               k2 = executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return k2;
      }

      case 16: // '\020'
      {
         WorkSpecDaoHolder dao = (WorkSpecDaoHolder)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 17: // '\021'
      {
         FeatureDaoHolder dao = (FeatureDaoHolder)target;
         SharedSQLiteStatement statement = dao.deleteStatement;
         RoomDatabase database = dao.database;
         SupportSQLiteStatement executable = statement.acquire();
         // The literal LUCKY6 is bound as parameter 1 before the transaction begins, as type 9
         // does with 0.
         executable.bindString(1, "LUCKY6");
         try
         {
            database.beginTransaction();
            try
            {
               executable.executeUpdateDelete();
               database.setTransactionSuccessful();
            }
            finally { database.endTransaction(); }
         }
         finally { statement.release(executable); }
         return Unit.INSTANCE;
      }

      case 18: // '\022'
      {
         ((RunnableTask)target).run();
         // The task runs on the calling thread, and call returns null.
         return null;
      }

      case 19: // '\023'
      {
         JournaledCache cache = (JournaledCache)target;
         // Locking on the cache object serialises this cleanup with any other code that
         // synchronizes on the same cache.
         synchronized (cache)
         {
            // When journalWriter is null, the whole cleanup is skipped and null is still returned.
            if(cache.journalWriter != null)
            {
               cache.trimToSize();
               // The journal is rebuilt only when needsRebuild returns true. operationCount is
               // then reset to 0, so counting restarts after the rebuild.
               if(cache.needsRebuild()){
                  cache.rebuildJournal();
                  cache.operationCount = 0;
               }
            }
         }
         return null;
      }

      case 20: // '\024'
      {
         // Returns target unchanged, the same result as apply.
         return target;
      }
      }
   }

   public final int type;
   /**
    * The object each branch casts and acts on, whose runtime class must fit type.
    */
   public final Object target;
}
