package casino.ui2;

import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Dispose handler: kind 0 runs the callback and releases both view models; any other kind
 * saves or drops the entry's state in the registry and removes the entry.
 */
public final class Disposer implements N.F_2 {
    public final int kind;
    public final Object target;
    public final Object owner;
    public final Object key;

    /**
     * The argument order is target, owner, key, kind, while the fields are declared kind first.
     */
    public Disposer(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
        this.key = obj3;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            // Kind 0 needs target to be a Function0, owner a CasinoViewModel and key a
            // SessionCacheViewModel, or the casts throw. The callback runs before either view
            // model is released.
            case 0:
                ((Function0) this.target).invoke();
                ((CasinoViewModel) this.owner).destroy();
                ((SessionCacheViewModel) this.key).releaseResources();
                return;
            default:
                X.h_2 saveableRegistry = (X.h_2) this.owner;
                Map map = saveableRegistry.a;
                Object obj = this.target;
                X.g_2 saveableEntry = (X.g_2) obj;
                // Only entries whose b flag is set write their state back; the others leave the
                // saved map untouched.
                if (saveableEntry.b) {
                    Map map2 = saveableEntry.c.a();
                    boolean isEmpty = map2.isEmpty();
                    Object obj2 = saveableEntry.a;
                    // An empty snapshot removes the saved entry instead of storing an empty map.
                    if (isEmpty) {
                        map.remove(obj2);
                    } else {
                        map.put(obj2, map2);
                    }
                }
                // This runs for every non-zero kind, whether or not state was written.
                saveableRegistry.b.remove(this.key);
                return;
        }
    }
}
