/*
 * Shows editable text as an overlay item whose main view is a ShadowTextView created on first
 * request by getMainView. Every setter does nothing and every getter returns a default (null or 0)
 * until that view exists, so styling must follow getMainView. Shadow color and width are kept in
 * fields because the getters report them from here rather than from the view.
 */
package com.dj.businesscard.maker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextStickerView extends OverlayItem {


    int shadowColor;
    int shadowWidth;
    private ShadowTextView textView;
    int maxWidth = 150;

    public TextStickerView(Context context) {
        super(context);
    }

    /**
     * ORs in the underline flag so the other paint flags already set stay untouched.
     */
    public void underline() {
        if (textView != null) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Uses width as the blur radius with zero offsets, so the shadow spreads evenly around the
     * glyphs; for example width 5 gives a 5-pixel glow in the given color.
     */
    public void setShadow(int color, int width) {
        if (textView != null) {
            this.shadowColor = color;
            this.shadowWidth = width;
            textView.setShadowLayer(width, 0.0f, 0.0f, color);
        }
    }

    @Override
    protected void setControlsVisible(boolean visible) {
        super.setControlsVisible(visible);
    }

    @Override
    public TextStickerView getCurrentTextView() {
        return this;
    }

    public Typeface getFontType() {
        return textView != null ? textView.getTypeface() : null;
    }

    @Override
    public View getMainView() {
        // Defaults: white centred text at size 10 in scaled pixels, up to 10 lines, and a
        // zero-radius black shadow that draws nothing until setShadow is called.
        if (textView == null) {
            textView = new ShadowTextView(getContext());
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextSize(10);
            textView.setShadowLayer(0.0f, 0, 0, Color.BLACK);
            textView.setMaxLines(10);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
        }
        return textView;
    }

    public int getShadowColor() {
        return textView != null ? shadowColor : 0;
    }

    public int getShadowWidth() {
        return textView != null ? shadowWidth : 0;
    }

    public String getText() {
        return textView != null ? textView.getText().toString() : null;
    }

    /**
     * TextView reports size in pixels while setTextSize takes scaled pixels, so feeding this value
     * back changes the size on screens whose scale factor is not 1.
     */
    public float getTextSize() {
        return textView != null ? textView.getTextSize() : 0.0f;
    }

    public void setFontType(Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextSize(float size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
    }

    /**
     * Replaces the whole gravity, so the initial horizontal centring is lost unless the new value
     * includes it.
     */
    public void setText_Allignment(int gravity) {
        if (textView != null) {
            textView.setGravity(gravity);
        }
    }
}
