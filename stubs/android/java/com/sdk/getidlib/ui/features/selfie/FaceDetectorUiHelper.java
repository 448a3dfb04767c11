// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.ui.features.selfie;

/** Shows the face detector's hints; the SDK isn't served here, so it shows none. */
public final class FaceDetectorUiHelper {
    public static void b(String text, FaceDetectorUiHelper helper) {
    }
}
