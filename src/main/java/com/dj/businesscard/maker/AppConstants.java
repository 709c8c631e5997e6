package com.dj.businesscard.maker;

public class AppConstants {

    /**
     * The stickers that ImageAdapter shows for category 20. The sticker grid's click reads
     * AdUnitIds.category20Stickers, so this is that same array.
     */
    public static final int[] thumbnails = AdUnitIds.category20Stickers;
}
