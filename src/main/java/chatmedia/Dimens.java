package chatmedia;

import oracle.cloud.bots.mobile.ui.R;

/** The chat's spacing dimensions. */
public final class Dimens {
    public static final int _5sdp = R.dimen._5sdp;
}
