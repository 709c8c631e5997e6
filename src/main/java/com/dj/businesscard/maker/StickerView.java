/*
 * Shows a bitmap-based sticker as an overlay item whose main view is an ImageView created on first
 * request. The image setters and getImageBitmap all go through that ImageView, so getMainView must
 * have run before them; until then imageView is null and they throw. ownerId is a free tag kept
 * alongside the image.
 */
package com.dj.businesscard.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class StickerView extends OverlayItem {

    private ImageView imageView;
    private String ownerId;


    public StickerView(Context context) {
        super(context);
    }

    /**
     * Image stickers carry no text, so callers get null here and must check for it.
     */
    @Override
    public TextStickerView getCurrentTextView() {
        return null;
    }

    /**
     * The cast works only when the current drawable is a BitmapDrawable, such as one set through
     * setImageBitmap; another drawable type throws ClassCastException.
     */
    public Bitmap getImageBitmap() {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    @Override
    public View getMainView() {
        // Creates the view once and returns the same instance on later calls; FIT_XY stretches the
        // image to fill the overlay's bounds.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return imageView;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
