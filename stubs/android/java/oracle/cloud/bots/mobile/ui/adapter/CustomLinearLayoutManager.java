// Stand-in for the Oracle Digital Assistant client SDK's card carousel layout: not the vendor's code.
package oracle.cloud.bots.mobile.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays a message's cards out side by side. */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /** Turns the list horizontal. */
    public void p() {
        setOrientation(HORIZONTAL);
    }
}
