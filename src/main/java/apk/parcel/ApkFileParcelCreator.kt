/*
 * Rebuilds ApkFileParcel by reading its four strings in the order writeToParcel wrote them.
 */
package apk.parcel

import android.os.Parcel
import android.os.Parcelable

class ApkFileParcelCreator : Parcelable.Creator<ApkFileParcel> {
    override fun createFromParcel(parcel: Parcel) = ApkFileParcel(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Array slots start null.
     */
    override fun newArray(size: Int) = arrayOfNulls<ApkFileParcel>(size)
}
