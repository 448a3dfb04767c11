// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.common.recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** The SDK's list row holder for items of type T. */
public class CommonVH<T> extends RecyclerView.ViewHolder {
    public CommonVH(View itemView) {
        super(itemView);
    }
}
