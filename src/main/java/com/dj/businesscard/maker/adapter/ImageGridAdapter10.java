/*
 * Passes the context and AdUnitIds.category9Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 9. */
public class ImageGridAdapter10 extends ImageAdapter {

    public ImageGridAdapter10(Context c) {
        super(c, AdUnitIds.category9Stickers);
    }
}
