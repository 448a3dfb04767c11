package casino.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.saveable.SaveableStateHolderImpl;

import app.viewmodel.CasinoViewModel;
import app.viewmodel.SessionCacheViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Dispose handler: kind 0 runs the callback and releases both view models; any other kind
 * saves or drops the entry's state in the registry and removes the entry.
 */
public final class Disposer implements DisposableEffectResult {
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
                SaveableStateHolderImpl saveableRegistry = (SaveableStateHolderImpl) this.owner;
                Map map = saveableRegistry.savedStates;
                Object obj = this.target;
                SaveableStateHolderImpl.RegistryHolder saveableEntry = (SaveableStateHolderImpl.RegistryHolder) obj;
                // Only entries whose shouldSave flag is set write their state back; the others
                // leave the saved map untouched.
                if (saveableEntry.getShouldSave()) {
                    Map map2 = saveableEntry.getRegistry().performSave();
                    boolean isEmpty = map2.isEmpty();
                    Object obj2 = saveableEntry.getKey();
                    // An empty snapshot removes the saved entry instead of storing an empty map.
                    if (isEmpty) {
                        map.remove(obj2);
                    } else {
                        map.put(obj2, map2);
                    }
                }
                // This runs for every non-zero kind, whether or not state was written.
                saveableRegistry.registryHolders.remove(this.key);
                return;
        }
    }
}
