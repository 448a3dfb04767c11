/*
 * Parcels an APK's source URL, local path, checksum and version tag; ApkFileParcelCreator rebuilds
 * it.
 */
package apk.parcel

import android.os.Parcel
import android.os.Parcelable

data class ApkFileParcel(
    val sourceUrl: String?,
    val localPath: String? = null,
    val checksum: String? = null,
    val versionTag: String? = null
) : Parcelable {

    /**
     * Write order must match ApkFileParcelCreator's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeString(localPath)
        parcel.writeString(checksum)
        parcel.writeString(versionTag)
    }

    override fun describeContents(): Int = 0

    /**
     * Omits versionTag; a null checksum prints empty, a null path prints null.
     */
    override fun toString(): String {
        val cs = checksum ?: ""
        return String.format("[%s %s %s]", sourceUrl, localPath, cs)
    }

    companion object {
        @JvmField
        val CREATOR = ApkFileParcelCreator()
    }
}
