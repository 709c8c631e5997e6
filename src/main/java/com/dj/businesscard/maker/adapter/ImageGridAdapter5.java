/*
 * Passes the context and AdUnitIds.category4Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 4. */
public class ImageGridAdapter5 extends ImageAdapter {

    public ImageGridAdapter5(Context c) {
        super(c, AdUnitIds.category4Stickers);
    }
}
