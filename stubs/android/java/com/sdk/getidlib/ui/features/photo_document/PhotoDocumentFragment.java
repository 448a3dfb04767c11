// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.features.photo_document;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.sdk.getidlib.databinding.FragmentPhotoDocumentBinding;

/**
 * One of the SDK's verification screens. The SDK isn't served here, so its handlers do nothing.
 */
public class PhotoDocumentFragment extends Fragment {
    public static void r(FragmentPhotoDocumentBinding binding, String text) {
    }
}
