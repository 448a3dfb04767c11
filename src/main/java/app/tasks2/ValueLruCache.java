/*
 * Extends the androidx LruCache in two modes chosen by the constructor. Type 0 holds up to 20
 * string-keyed entries and builds misses from a HomeCasinoCategoryDao. Type 1 sizes entries by
 * their BitmapEntry size and hands removed bitmaps to the factory's handler.
 */
package app.tasks2;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfx;

import api.ApiFactory;
import app.util.common.MultiPurposeHandler;
import bitmaps.BitmapEntry;
import bitmaps.BitmapKey;
import checks.StringChecks;

public final class ValueLruCache
    extends LruCache {

    /**
     * i is the maximum total of BitmapEntry sizes, since sizeOf returns each entry's size.
     */
    public ValueLruCache(int i, ApiFactory factory) {
        super(i);
        type = 1;
        owner = factory;
    }

    public ValueLruCache(HomeCasinoCategoryDao categoryDao) {
        // sizeOf keeps the LruCache default of 1 per entry for this type, so 20 is an entry count.
        super(20);
        type = 0;
        owner = categoryDao;
    }


    @Override
    public Object create(Object obj) {
        int i = type;
        String s;
        HomeCasinoCategoryDao dao;
        zzfx.zzd entry;

        switch (i) {
            default:
                // Type 1 keeps the LruCache default, which returns null, so a miss on get stores
                // nothing and returns null.
                return super.create(obj);

            case 0: // '\0'
                s = (String) obj;
                StringChecks.requireNotEmpty(s);
                dao = (HomeCasinoCategoryDao) owner;
                dao.prepare();
                StringChecks.requireNotEmpty(s);

                if (!TextUtils.isEmpty(s))
                {
                    entry = (zzfx.zzd) dao.configMap.get(s);
                    // For missing keys and entries whose zza() is 0, create returns null, so
                    // LruCache stores nothing and get returns null.
                    if (entry == null || entry.zza() == 0)
                    {
                        return null;
                    }
                    if (dao.configMap.containsKey(s) && dao.configMap.get(s) != null)
                    {
                        dao.applyConfig(s, (zzfx.zzd) dao.configMap.get(s));
                    } else
                    {
                        dao.loadConfig(s);
                    }
                    // The value returned is read from a snapshot of configCache after applyConfig
                    // or loadConfig, not taken from entry itself, and it may be null.
                    return (zzb) dao.configCache.snapshot().get(s);
                }
                break;

        }
        return null;
    }

    @Override
    public void entryRemoved(boolean flag, Object obj, Object obj1, Object obj2) {
        switch (type) {
            default:
                super.entryRemoved(flag, obj, obj1, obj2);
                break;

            case 1: // '\001'
                BitmapKey key = (BitmapKey) obj;
                obj1 = (BitmapEntry)obj1;
                obj2 = (BitmapEntry)obj2;
                ((MultiPurposeHandler)((ApiFactory)owner).handler).putBitmap(key, ((BitmapEntry) (obj1)).bitmap, ((BitmapEntry) (obj1)).metadata, ((BitmapEntry) (obj1)).size);
                break;
        }
    }



    @Override
    public int sizeOf(Object obj, Object obj1) {
        switch (type) {
            default:
                return super.sizeOf(obj, obj1);

            case 1: // '\001'
                obj = (BitmapKey)obj;
                break;
        }
        obj1 = (BitmapEntry)obj1;
        // This size counts against the limit passed to the type 1 constructor, and a negative size
        // makes LruCache throw IllegalStateException.
        return ((BitmapEntry) (obj1)).size;
    }

    public final int type;
    public final Object owner;
}
