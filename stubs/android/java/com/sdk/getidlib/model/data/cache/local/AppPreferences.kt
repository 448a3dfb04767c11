// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.model.data.cache.local

import android.content.Context

/** The SDK's stored settings, in its own preferences file; a finished flow clears them. */
class AppPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("getid_sdk", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
