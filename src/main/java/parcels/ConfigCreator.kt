/*
 * Rebuilds one of two SDK objects from a parcel; the kind is fixed per creator, so one instance
 * serves one type for both createFromParcel and newArray, and any kind other than 18 is read as
 * EngagementInfo.
 */
package parcels

import android.os.Parcel
import android.os.Parcelable
import evdenor.AccountConfig
import evdenor.EngagementInfo

/**
 * The parcel creator of the push SDK's parcelables, chosen by kind: 18 AccountConfig, 19
 * EngagementInfo. Fields are read in the order their writeToParcel writes them.
 */
class ConfigCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        // Each readString must follow the writer's order, because a parcel has no field names and
        // swapping two lines would quietly put one field's text into another.
        if (kind == 18) {
            val config = AccountConfig()
            config.apiKey = parcel.readString()
            config.apiHost = parcel.readString()
            config.accountToken = parcel.readString()
            config.account = parcel.readString()
            config.conversionUrl = parcel.readString()
            config.riAppId = parcel.readString()
            config.projectId = parcel.readString()
            config.globalRoutingUrl = parcel.readString()
            return config as T
        }
        val info = EngagementInfo()
        info.label = parcel.readString()
        info.engagementId = parcel.readString()
        info.requestId = parcel.readString()
        info.deepLink = parcel.readString()
        info.webLink = parcel.readString()
        return info as T
    }

    /**
     * arrayOfNulls gives an array of the concrete class; the cast only relabels it as Array<T>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> =
        (if (kind == 18) arrayOfNulls<AccountConfig>(size) else arrayOfNulls<EngagementInfo>(size)) as Array<T>
}
