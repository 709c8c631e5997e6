/*
 * Passes the context and AdUnitIds.category5Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 5. */
public class ImageGridAdapter6 extends ImageAdapter {

    public ImageGridAdapter6(Context c) {
        super(c, AdUnitIds.category5Stickers);
    }
}
