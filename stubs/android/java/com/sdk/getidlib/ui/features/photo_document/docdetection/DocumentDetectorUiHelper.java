// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.features.photo_document.docdetection;

import androidx.appcompat.widget.AppCompatTextView;

/** Shows the document detector's hints. */
public final class DocumentDetectorUiHelper {
    public static void b(String text, AppCompatTextView label) {
        label.setText(text);
    }
}
