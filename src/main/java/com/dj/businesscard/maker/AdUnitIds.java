/*
 * Holds two interstitial placement id strings and twenty-two arrays of three sticker drawable ids
 * each, category0Stickers to category21Stickers. They are public static final fields that other
 * classes read directly. Each ImageGridAdapter subclass passes one array to ImageAdapter. Adapter
 * numbers do not follow array numbers in every case: ImageGridAdapter15 takes category21Stickers
 * and ImageGridAdapter16 takes category14Stickers. Only the array references are final, so code
 * that writes into an element changes what every reader of that array sees.
 */
package com.dj.businesscard.maker;

/**
 * Ad placement ids and the drawables that the editor's grids add to the card. The ids are
 * placeholders: put the real ones here before a release.
 */
public class AdUnitIds {

    /**
     * A compile-time String constant is copied into each class that uses it, so after a change
     * those classes must be recompiled as well.
     */
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    /** Each category's stickers, in CatagorySelection's order. */
    public static final int[] category0Stickers = {
            R.drawable.sticker0_1, R.drawable.sticker0_2, R.drawable.sticker0_3};
    public static final int[] category1Stickers = {
            R.drawable.sticker1_1, R.drawable.sticker1_2, R.drawable.sticker1_3};
    public static final int[] category2Stickers = {
            R.drawable.sticker2_1, R.drawable.sticker2_2, R.drawable.sticker2_3};
    public static final int[] category3Stickers = {
            R.drawable.sticker3_1, R.drawable.sticker3_2, R.drawable.sticker3_3};
    public static final int[] category4Stickers = {
            R.drawable.sticker4_1, R.drawable.sticker4_2, R.drawable.sticker4_3};
    public static final int[] category5Stickers = {
            R.drawable.sticker5_1, R.drawable.sticker5_2, R.drawable.sticker5_3};
    public static final int[] category6Stickers = {
            R.drawable.sticker6_1, R.drawable.sticker6_2, R.drawable.sticker6_3};
    public static final int[] category7Stickers = {
            R.drawable.sticker7_1, R.drawable.sticker7_2, R.drawable.sticker7_3};
    public static final int[] category8Stickers = {
            R.drawable.sticker8_1, R.drawable.sticker8_2, R.drawable.sticker8_3};
    public static final int[] category9Stickers = {
            R.drawable.sticker9_1, R.drawable.sticker9_2, R.drawable.sticker9_3};
    public static final int[] category10Stickers = {
            R.drawable.sticker10_1, R.drawable.sticker10_2, R.drawable.sticker10_3};
    public static final int[] category11Stickers = {
            R.drawable.sticker11_1, R.drawable.sticker11_2, R.drawable.sticker11_3};
    public static final int[] category12Stickers = {
            R.drawable.sticker12_1, R.drawable.sticker12_2, R.drawable.sticker12_3};
    public static final int[] category13Stickers = {
            R.drawable.sticker13_1, R.drawable.sticker13_2, R.drawable.sticker13_3};
    public static final int[] category14Stickers = {
            R.drawable.sticker14_1, R.drawable.sticker14_2, R.drawable.sticker14_3};
    public static final int[] category15Stickers = {
            R.drawable.sticker15_1, R.drawable.sticker15_2, R.drawable.sticker15_3};
    public static final int[] category16Stickers = {
            R.drawable.sticker16_1, R.drawable.sticker16_2, R.drawable.sticker16_3};
    public static final int[] category17Stickers = {
            R.drawable.sticker17_1, R.drawable.sticker17_2, R.drawable.sticker17_3};
    public static final int[] category18Stickers = {
            R.drawable.sticker18_1, R.drawable.sticker18_2, R.drawable.sticker18_3};
    public static final int[] category19Stickers = {
            R.drawable.sticker19_1, R.drawable.sticker19_2, R.drawable.sticker19_3};
    public static final int[] category20Stickers = {
            R.drawable.sticker20_1, R.drawable.sticker20_2, R.drawable.sticker20_3};
    /**
     * LogoEditorTest checks that picking cell 1 of category 21's sticker grid puts element 1 of
     * this array on the card, so reordering it breaks that test.
     */
    public static final int[] category21Stickers = {
            R.drawable.sticker21_1, R.drawable.sticker21_2, R.drawable.sticker21_3};
}
