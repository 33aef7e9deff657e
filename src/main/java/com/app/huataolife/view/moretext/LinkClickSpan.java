package com.app.huataolife.view.moretext;

import android.text.style.ClickableSpan;

/**
 * Base of the link spans in ListMoreTextView; touches on them go to LinkTouchMovementMethod.
 */
public abstract class LinkClickSpan extends ClickableSpan {
}
