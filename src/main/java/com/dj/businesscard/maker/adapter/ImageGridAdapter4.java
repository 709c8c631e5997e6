/*
 * Passes the context and AdUnitIds.category3Stickers, three drawable ids, to ImageAdapter; nothing
 * else is added.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.AdUnitIds;

/** The sticker grid of category 3. */
public class ImageGridAdapter4 extends ImageAdapter {

    public ImageGridAdapter4(Context c) {
        super(c, AdUnitIds.category3Stickers);
    }
}
