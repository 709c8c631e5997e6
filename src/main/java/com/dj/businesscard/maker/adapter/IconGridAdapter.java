/*
 * Passes the context and LogoEditor.iconIds to ImageAdapter and adds nothing else.
 */
package com.dj.businesscard.maker.adapter;

import android.content.Context;

import com.dj.businesscard.maker.LogoEditor;

/** The icon grid. */
public class IconGridAdapter extends ImageAdapter {

    public IconGridAdapter(Context c) {
        super(c, LogoEditor.iconIds);
    }
}
