/*
 * Turns font requests into loaded results through a static cache shared by all loaders. resolve
 * adjusts the weight through the interceptor and wraps family, weight, style and synthesis in a
 * LockHolder key. It then hands that key to loadFont, which checks the cache, loads on a miss and
 * stores only cacheable results. The cache and the lock object it holds come from FontCacheHolder,
 * so every loader sees the same entries. The constructor also combines the silent exception
 * handler, the shared dispatcher and a supervisor job into one coroutine context.
 */
package font;

import callback.CallbackWrapper;

import com.google.android.gms.internal.measurement.j1_2;

import crypto.CryptographyManager;

import dispatch.DispatcherHolder;

import factory.KeyFactory;

import function.BoundAction;

import app.http.IndexedTransform;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class TypefaceLoader implements FetchCasinoGamesContinuation {
    public final KeyFactory keyFactory;
    public final ContextProvider interceptor;
    /**
     * Always FontCacheHolder.cache. Its d_2 field is the lock and its e field is the key-to-result
     * map.
     */
    public final j1_2 cache;
    public final CoroutineHandlers coroutineHandlers;
    public final CallbackWrapper platformHelper;

    public TypefaceLoader(KeyFactory keyFactory, FontWeightInterceptor fontWeightInterceptor) {
        j1_2 cache = FontCacheHolder.cache;
        j1_2 cache2 = FontCacheHolder.cache;
        CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineHandlers coroutineHandlers = new CoroutineHandlers();
        CoroutineDispatcher dispatcher = DispatcherHolder.dispatcher;
        // Order of plus calls: a later element with the same key replaces an earlier one, and the
        // empty context adds nothing.
        CoroutineContext coroutineContext = CoroutineHandlers.handler.plus(dispatcher).plus(emptyContext);
        Job parentJob = (Job)emptyContext.get(Job.Key);
        // SupervisorJob means a failing child does not cancel its siblings or the parent.
        // emptyContext has no Job, so parentJob is null and the supervisor has no parent.
        CoroutineScopeKt.CoroutineScope(coroutineContext.plus(SupervisorKt.SupervisorJob(parentJob)));
        this.keyFactory = keyFactory;
        this.interceptor = fontWeightInterceptor;
        this.cache = cache;
        this.coroutineHandlers = coroutineHandlers;
        this.platformHelper = new CallbackWrapper(13);
        new BoundAction(this, 7);
    }

    // Returns a cached cacheable result, otherwise loads the font and caches the result if it is cacheable.
    public final FontLoadResult loadFont(LockHolder lockHolder) {
        j1_2 cache = this.cache;
        IndexedTransform it = new IndexedTransform(25, this, lockHolder);
        FontLoadResult result;
        // Reads and writes both lock on the KeyFactory in d_2, so the two synchronized blocks see
        // a consistent map. The load itself runs outside the lock, so a slow load does not hold up
        // other lookups.
        synchronized ((KeyFactory)cache.d_2) {
            result = (FontLoadResult)((CryptographyManager)cache.e).get(lockHolder);

            if (result != null) {
                if (result.cacheable) {
                    return result;
                }
                ((CryptographyManager)cache.e).remove(lockHolder);
            }
        }
        try {
            // The transform built from this loader and the key receives a second one bound to the
            // cache and the key. Only Exception subclasses are wrapped; Errors pass through
            // unchanged.
            result = (FontLoadResult)it.invoke(new IndexedTransform(26, cache, lockHolder));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((KeyFactory)cache.d_2) {
            // Check again under the lock. If another thread stored an entry while this one was
            // loading, that entry is kept, and this call still returns its own freshly loaded
            // result.
            if (((CryptographyManager)cache.e).get(lockHolder) == null && result.cacheable) {
                ((CryptographyManager)cache.e).put(lockHolder, result);
            }
        }
        return result;
    }

    /**
     * Example: weight 400 with adjustment 300 is looked up as 700, so requests for 400 and 700
     * then share one cache entry.
     */
    public final FontLoadResult resolve(FontFamily family, FontWeight weight, int style, int synthesis) {
        ContextProvider contextProvider = this.interceptor;
        // Calling getClass() throws NullPointerException right away if the interceptor is null,
        // before it is used. The same holds for keyFactory two lines below.
        contextProvider.getClass();
        FontWeight fontWeight = contextProvider.intercept(weight);
        this.keyFactory.getClass();
        return this.loadFont(new LockHolder(family, fontWeight, style, synthesis, null));
    }
}
