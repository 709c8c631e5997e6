/*
 * Passes the context and AdUnitIds.category6Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 6. */
public class ImageGridAdapter7 extends ImageAdapter {

    public ImageGridAdapter7(Context c) {
        super(c, AdUnitIds.category6Stickers);
    }
}
