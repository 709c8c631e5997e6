/*
 * Passes the context and AdUnitIds.category19Stickers, three drawable ids, to ImageAdapter;
 * nothing else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 19. */
public class ImageGridAdapter21 extends ImageAdapter {

    public ImageGridAdapter21(Context c) {
        super(c, AdUnitIds.category19Stickers);
    }
}
