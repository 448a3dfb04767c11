package app.chat.ui2;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/** Laid over a link of a bot message: the link keeps its colour but is drawn without underline. */
public final class LinkSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
