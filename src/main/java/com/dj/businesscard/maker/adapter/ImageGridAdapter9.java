/*
 * Passes the context and AdUnitIds.category8Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 8. */
public class ImageGridAdapter9 extends ImageAdapter {

    public ImageGridAdapter9(Context c) {
        super(c, AdUnitIds.category8Stickers);
    }
}
