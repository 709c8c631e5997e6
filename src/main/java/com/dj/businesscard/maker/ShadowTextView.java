package com.dj.businesscard.maker;

import android.content.Context;
import android.widget.TextView;

/**
 * The TextView that TextStickerView draws its text with; its shadow is TextView's own shadow layer.
 */
public class ShadowTextView extends TextView {

    public ShadowTextView(Context context) {
        super(context);
    }
}
