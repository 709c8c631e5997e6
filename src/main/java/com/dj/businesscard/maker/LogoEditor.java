/*
 * Runs a square card editor: a background image fills rootLayout, and stickers, icons and text
 * items are added on top of it as child views. One sticker and one text item are tracked as
 * active, and the formatting, color, shadow and size actions apply to the active text. onCreate
 * wires the panel buttons, grids and seek bars; most toolbar buttons hide the other panels and
 * toggle their own between VISIBLE and INVISIBLE. Backgrounds come either from bundled drawables
 * or from a picked image, which is copied to tempPhotoFile, cropped square by CropImage and
 * decoded back into bottomImage. Saving draws rootLayout onto a bitmap, writes it as a PNG into
 * saveDir, announces it to the media scanner and opens Share_Activity with the file's Uri.
 */
package com.dj.businesscard.maker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.dj.businesscard.maker.OverlayItem.OperationListener;
import com.dj.businesscard.maker.adapter.ImageGridAdapter1;
import com.dj.businesscard.maker.adapter.ImageGridAdapter2;
import com.dj.businesscard.maker.adapter.ImageGridAdapter3;
import com.dj.businesscard.maker.adapter.ImageGridAdapter4;
import com.dj.businesscard.maker.adapter.ImageGridAdapter5;
import com.dj.businesscard.maker.adapter.ImageGridAdapter6;
import com.dj.businesscard.maker.adapter.ImageGridAdapter7;
import com.dj.businesscard.maker.adapter.ImageGridAdapter8;
import com.dj.businesscard.maker.adapter.ImageGridAdapter9;
import com.dj.businesscard.maker.adapter.ImageGridAdapter10;
import com.dj.businesscard.maker.adapter.ImageGridAdapter11;
import com.dj.businesscard.maker.adapter.ImageGridAdapter12;
import com.dj.businesscard.maker.adapter.ImageGridAdapter13;
import com.dj.businesscard.maker.adapter.IconGridAdapter;
import com.dj.businesscard.maker.adapter.ImageGridAdapter14;
import com.dj.businesscard.maker.adapter.ImageGridAdapter15;
import com.dj.businesscard.maker.adapter.ImageGridAdapter16;
import com.dj.businesscard.maker.adapter.ImageGridAdapter17;
import com.dj.businesscard.maker.adapter.ImageGridAdapter18;
import com.dj.businesscard.maker.adapter.ImageGridAdapter19;
import com.dj.businesscard.maker.adapter.ImageGridAdapter20;
import com.dj.businesscard.maker.adapter.ImageGridAdapter21;
import com.dj.businesscard.maker.adapter.ImageAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Holds all editor state in instance fields that the anonymous listeners created in onCreate read
 * and write, so those fields must be assigned before the user can click anything, which onCreate
 * ensures by finishing before input arrives.
 */
public class LogoEditor extends AppCompatActivity {

    HorizontalScrollView colorScroll;
    HorizontalScrollView fontScroll;
    /**
     * Text items are meant to be kept in stacking order here, with the last entry treated as the
     * frontmost by the bring-to-front handlers; the shown code only reorders this list and never
     * adds to it.
     */
    ArrayList<View> textItems;
    /**
     * Same ordering role as textItems, but for sticker and icon views; the bring-to-front handlers
     * move a sticker to the end of this list.
     */
    ArrayList<View> stickerItems;
    LinearLayout alignLayout;
    ImageButton changeColorButton;
    ImageButton fontButton;
    ImageButton fontAlignButton;
    RelativeLayout rootLayout;
    ImageButton boldButton;
    ImageButton underlineButton;
    ImageButton rightAlignButton;
    ImageButton leftAlignButton;
    ImageButton centerAlignButton;
    ImageButton opacityButton;
    ImageView bottomImage;
    ImageButton stickerButton;
    ImageButton frameButton;
    ImageButton saveButton;
    public static Gallery backgroundGallery;
    RelativeLayout backgroundLayout;
    GridView stickerGrid;
    GridView iconGrid;
    /**
     * Drawable id of the most recently picked sticker or icon, set by the grid click handlers just
     * before the drawable is loaded.
     */
    int selectedResId;
    /**
     * Decoded bundled background picked from backgroundGallery; it is set on bottomImage right
     * after decoding.
     */
    Bitmap backgroundBitmap;
    /**
     * Drawing cache of rootLayout taken at the start of saveImage.
     */
    Bitmap rootBitmap;
    /**
     * Static, so the same-size copy made in saveImage outlives this activity instance and is
     * shared by any code in the class.
     */
    static Bitmap scaledBitmap;
    /**
     * True when external storage reported MEDIA_MOUNTED at onCreate time; it decides where saveDir
     * is created.
     */
    boolean sdCardMounted;
    /**
     * Folder that saveBitmap writes into, chosen once in onCreate from the storage state.
     */
    File saveDir;
    /**
     * Icon drawable ids in grid order; an icon grid click position indexes this array, so it must
     * keep the same order and length as the icon adapter's items. It holds 164 ids.
     */
    public final static int[] iconIds = {
            R.drawable.icon1, R.drawable.icon2, R.drawable.icon3,
            R.drawable.icon4, R.drawable.icon5, R.drawable.icon6,
            R.drawable.icon7, R.drawable.icon8, R.drawable.icon9,
            R.drawable.icon10, R.drawable.icon11, R.drawable.icon12,
            R.drawable.icon13, R.drawable.icon14, R.drawable.icon15,
            R.drawable.icon16, R.drawable.icon17, R.drawable.icon18,
            R.drawable.icon19, R.drawable.icon20, R.drawable.icon21,
            R.drawable.icon22, R.drawable.icon23, R.drawable.icon24,
            R.drawable.icon25,
            R.drawable.icon26,
            R.drawable.icon27,
            R.drawable.icon28,
            R.drawable.icon29,
            R.drawable.icon30,
            R.drawable.icon31,
            R.drawable.icon32,
            R.drawable.icon33,
            R.drawable.icon34,
            R.drawable.icon35,
            R.drawable.icon36,
            R.drawable.icon37,
            R.drawable.icon38,
            R.drawable.icon39,
            R.drawable.icon40,
            R.drawable.icon41,
            R.drawable.icon42,
            R.drawable.icon43,
            R.drawable.icon44,
            R.drawable.icon45,
            R.drawable.icon46,
            R.drawable.icon47,
            R.drawable.icon48,
            R.drawable.icon49,
            R.drawable.icon50,
            R.drawable.icon51,
            R.drawable.icon52,
            R.drawable.icon53,
            R.drawable.icon54,
            R.drawable.icon55,
            R.drawable.icon56,
            R.drawable.icon57,
            R.drawable.icon58,
            R.drawable.icon59,
            R.drawable.icon60,
            R.drawable.icon61,
            R.drawable.icon62,
            R.drawable.icon63,
            R.drawable.icon64,
            R.drawable.icon65,
            R.drawable.icon66,
            R.drawable.icon67,
            R.drawable.icon68,
            R.drawable.icon69,
            R.drawable.icon70,
            R.drawable.icon71,
            R.drawable.icon72,
            R.drawable.icon73,
            R.drawable.icon74,
            R.drawable.icon75,
            R.drawable.icon76,
            R.drawable.icon77,
            R.drawable.icon78,
            R.drawable.icon79,
            R.drawable.icon80,
            R.drawable.icon81,
            R.drawable.icon82,
            R.drawable.icon83,
            R.drawable.icon84,
            R.drawable.icon85,
            R.drawable.icon86,
            R.drawable.icon87,
            R.drawable.icon88,
            R.drawable.icon89,
            R.drawable.icon91,
            R.drawable.icon92,
            R.drawable.icon93,
            R.drawable.icon94,
            R.drawable.icon95,
            R.drawable.icon96,
            R.drawable.icon97, R.drawable.icon98, R.drawable.icon99,
            R.drawable.icon100, R.drawable.icon101, R.drawable.icon102,
            R.drawable.icon103, R.drawable.icon104, R.drawable.icon105,
            R.drawable.icon106, R.drawable.icon107, R.drawable.icon108,
            R.drawable.icon109, R.drawable.icon110, R.drawable.icon111,
            R.drawable.icon112, R.drawable.icon113, R.drawable.icon114,
            R.drawable.icon115, R.drawable.icon116, R.drawable.icon117,
            R.drawable.icon118, R.drawable.icon119, R.drawable.icon120,
            R.drawable.icon121, R.drawable.icon122, R.drawable.icon123,
            R.drawable.icon124, R.drawable.icon125, R.drawable.icon126,
            R.drawable.icon127, R.drawable.icon128, R.drawable.icon129,
            R.drawable.icon130, R.drawable.icon131, R.drawable.icon132,
            R.drawable.icon133, R.drawable.icon134, R.drawable.icon135,
            R.drawable.icon136, R.drawable.icon137, R.drawable.icon138,
            R.drawable.icon139, R.drawable.icon140, R.drawable.icon141,
            R.drawable.icon142, R.drawable.icon143, R.drawable.icon144,
            R.drawable.icon145, R.drawable.icon146, R.drawable.icon147,
            R.drawable.icon148, R.drawable.icon149, R.drawable.icon150,
            R.drawable.icon151, R.drawable.icon152, R.drawable.icon153,
            R.drawable.icon154, R.drawable.icon155, R.drawable.icon156,
            R.drawable.icon157, R.drawable.icon158, R.drawable.icon159,
            R.drawable.icon160, R.drawable.icon161, R.drawable.icon162,
            R.drawable.icon163, R.drawable.icon164, R.drawable.icon165,};
    /**
     * Shadow strength last set by the shadow seek bar; applyShadowColor reuses it so a new shadow
     * color keeps the current strength.
     */
    int shadowAlpha = 0;
    /**
     * Last text size chosen on the size seek bar, starting at 10; TextSizeListener writes it and
     * puts it back on the bar when a drag ends.
     */
    int textSize = 10;
    /**
     * Created and loaded in onCreate; the listener shows it as soon as it finishes loading.
     */
    private InterstitialAd interstitialAd;

    /**
     * Full-size backgrounds that line up index by index with GridImageAdapter.thumbnailIds; both
     * arrays have 45 entries. Entry 0 is only a placeholder, because gallery position 0 opens the
     * image picker instead of using this array.
     */
    Integer[] backgroundIds = {
            R.drawable.ic_galleryic, R.drawable.big_card2,
            R.drawable.big_card3, R.drawable.big_card4, R.drawable.big_card5,
            R.drawable.big_card6, R.drawable.big_card7, R.drawable.big_card8,
            R.drawable.big_card9, R.drawable.big_card10,
            R.drawable.big_card11, R.drawable.big_card12,
            R.drawable.big_card13, R.drawable.big_card14,
            R.drawable.big_card15, R.drawable.big_card16,
            R.drawable.big_card17, R.drawable.big_card18,
            R.drawable.big_card19, R.drawable.big_card20,
            R.drawable.big_card21, R.drawable.big_card22,
            R.drawable.big_card23, R.drawable.big_card24,
            R.drawable.big_card25, R.drawable.big_card26,
            R.drawable.big_card27, R.drawable.big_card28,
            R.drawable.big_card29, R.drawable.big_card30,
            R.drawable.big_card31, R.drawable.big_card32,
            R.drawable.big_card33, R.drawable.big_card34,
            R.drawable.big_card35, R.drawable.big_card36,
            R.drawable.big_card37, R.drawable.big_card38,
            R.drawable.big_card39, R.drawable.big_card40,
            R.drawable.big_card41, R.drawable.big_card42,
            R.drawable.big_card43, R.drawable.big_card44,
            R.drawable.big_card1
    };
    int bgIndex = 0;


    /**
     * Moves the active-sticker role to the given sticker, first calling
     * setControlItemsHidden(true) on the previous one so two stickers do not both show controls.
     */
    private void selectSticker(StickerView sticker) {

        if (activeSticker != null) {

            activeSticker.setControlItemsHidden(true);
        }
        // The assignment comes before the calls below because they act on activeSticker, which
        // must now be the new sticker.
        activeSticker = sticker;
        activeSticker.setControlItemsHidden(false);
        if (activeSticker != null) {
            activeSticker.setControlItemsHidden(true);


        }
    }

    /**
     * Text-item counterpart of selectSticker: hides the previous active text item's controls and
     * makes the given one active.
     */
    private void selectText(TextStickerView text) {

        if (activeText != null) {

            activeText.setControlItemsHidden(true);
        }
        // Formatting, color, shadow and size actions all act on whatever this field holds after
        // the assignment.
        activeText = text;
        activeText.setControlItemsHidden(false);
        if (activeText != null) {
            activeText.setControlItemsHidden(true);


        }
    }

    /**
     * Starts as a StickerView created in onCreate and never added to the layout, so activeSticker
     * is non-null before the first real sticker is chosen and the first hide call lands on that
     * detached view.
     */
    StickerView activeSticker;
    /**
     * Stays null until the first text item is added; applycolor checks for null, while the font,
     * format, shadow and size handlers use it directly and so rely on a text item having been
     * added first.
     */
    TextStickerView activeText;
    /**
     * Drives ShadowAlphaListener; its progress becomes shadowAlpha.
     */
    SeekBar shadowSeek;
    /**
     * Despite its name, this bar is wired to TextSizeListener in onCreate, so its progress sets
     * the active text's size.
     */
    SeekBar opacitySeek;
    /**
     * Color used when the shadow seek bar moves; as an int field it starts at 0, which equals
     * Color.TRANSPARENT, until a shadow swatch is tapped.
     */
    int shadowColor;
    ImageButton newTextButton;
    /**
     * Text editing toolbar, shown when a text item is added or selected and hidden when a sticker
     * or icon is added or selected.
     */
    LinearLayout textEditLayout;
    HorizontalScrollView shadowColorScroll;
    ImageButton shadowButton;
    RelativeLayout shadowLayout;
    RelativeLayout opacityLayout;


    /**
     * Copies the stream in 1024-byte chunks until read returns -1; neither stream is closed here,
     * so the caller owns both. For example, 2500 bytes read in full chunks are written as 1024,
     * 1024 and 452 bytes.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        // Only bytesRead bytes are written each pass, so a short final read does not write stale
        // bytes left in the buffer from the previous pass.
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Writes the bitmap as PNG to saveDir under the given name with a ".png" suffix. It sets
     * savedUri and, once the file is written, sends a media-scanner broadcast for that Uri. I/O
     * failures are printed and thrown on, so the caller does not report a save. A null bitmap
     * throws a NullPointerException from compress, which this method does not catch.
     */
    private void saveBitmap(String name, int quality, Bitmap b) throws IOException {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        // The name comes from the caller; saveImage passes a random UUID, so each save creates a
        // new file rather than overwriting an older one.
        File file = new File(saveDir + "/" + name + ".png");
        // savedUri is set before writing, so it names the new file even if the write then fails;
        // saveImage only reads it after saveBitmap returns normally.
        savedUri = Uri.fromFile(file);
        intent.setData(savedUri);


        try {
            file.createNewFile();
            // Opened in append mode; because the file was just created with a fresh name,
            // appending still starts from an empty file.
            FileOutputStream fo = new FileOutputStream(file, true);
            // The PNG is first compressed into memory and then written in one call, so the whole
            // encoded image is held in the byte array at once.
            b.compress(Bitmap.CompressFormat.PNG, quality, out);
            fo.write(out.toByteArray());


            fo.close();
            // Sent only after close, so the scanner is asked to index a file that is fully
            // written.
            sendBroadcast(intent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Uri of the last file saveBitmap started to write; saveImage passes it to Share_Activity as a
     * string extra.
     */
    Uri savedUri;

    /**
     * Opens the system picker for any image type; the result returns to onActivityResult under
     * START_GALLERY.
     */
    private void pickImage() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, START_GALLERY);
    }

    /**
     * Starts CropImage on tempPhotoFile, so that file must already hold the picked image; the
     * result returns under CROP_FROM_CAMERA.
     */
    private void cropImage() {
        Intent i = new Intent(LogoEditor.this, CropImage.class);
        i.putExtra("image-path", tempPhotoFile.getPath());
        i.putExtra("scale", true);

        // Equal aspect values ask for a square crop, which matches the square rootLayout set up in
        // onCreate.
        i.putExtra("aspectX", 4);
        i.putExtra("aspectY", 4);

        startActivityForResult(i, CROP_FROM_CAMERA);
    }

    /**
     * Called with the tapped font view; its id selects a font file under assets/fonts, which is
     * loaded and applied to activeText. An id that no case matches changes nothing.
     */
    public void applyFonts(View v) {
        switch (v.getId()) {

            // Each tap creates a new Typeface from the asset file; file names are case-sensitive,
            // so they must match the assets exactly.
            case R.id.font10_magnet:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
                break;
            case R.id.font11_misteral:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
                break;
            case R.id.font12_rage:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
                break;
            case R.id.font13_showng:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
                break;
            case R.id.font14_broadw:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
                break;
            case R.id.font1_alzer:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
                break;
            case R.id.font2_arialbd:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
                break;
            case R.id.font3_arizonia_regular:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
                break;
            case R.id.font4_bernhc:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
                break;
            case R.id.font5_brushsci:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
                break;
            case R.id.font6_castler:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
                break;
            case R.id.font7_dancingscript:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
                break;
            case R.id.font8_forte:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
                break;
            case R.id.font9_harangton:
                activeText.setFontType(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
                break;
        }

    }

    /**
     * Stores the tapped swatch color in shadowColor and applies it with the current shadowAlpha,
     * so later seek bar moves keep this color.
     */
    public void applyShadowColor(View v) {
        switch (v.getId()) {
            case R.id.shadow_color1:
                shadowColor = Color.GREEN;
                activeText.setShadow(Color.GREEN, shadowAlpha);
                break;
            case R.id.shadow_color2:
                shadowColor = Color.BLUE;
                activeText.setShadow(Color.BLUE, shadowAlpha);
                break;
            case R.id.shadow_color3:
                shadowColor = Color.CYAN;
                activeText.setShadow(Color.CYAN, shadowAlpha);
                break;
            case R.id.shadow_color4:
                shadowColor = Color.BLACK;
                activeText.setShadow(Color.BLACK, shadowAlpha);
                break;
            case R.id.shadow_color5:
                shadowColor = Color.YELLOW;
                activeText.setShadow(Color.YELLOW, shadowAlpha);
                break;
            case R.id.shadow_color6:
                shadowColor = Color.DKGRAY;
                activeText.setShadow(Color.DKGRAY, shadowAlpha);
                break;
            case R.id.shadow_color7:
                shadowColor = Color.GRAY;
                activeText.setShadow(Color.GRAY, shadowAlpha);
                break;
            case R.id.shadow_color8:
                shadowColor = Color.LTGRAY;
                activeText.setShadow(Color.LTGRAY, shadowAlpha);
                break;
            case R.id.shadow_color9:
                shadowColor = Color.MAGENTA;
                activeText.setShadow(Color.MAGENTA, shadowAlpha);
                break;
            case R.id.shadow_color10:
                shadowColor = Color.RED;
                activeText.setShadow(Color.RED, shadowAlpha);
                break;
        }
    }

    /**
     * Handles the formatting buttons for activeText: bold toggles, underline calls underline(),
     * and the three alignment ids pass a Gravity constant to setText_Allignment.
     */
    public void apply_format(View v) {
        switch (v.getId()) {
            case R.id.bold:
                // Compares by reference with Typeface.DEFAULT_BOLD. Any other typeface, including
                // one loaded by applyFonts, counts as not bold, so the first tap replaces it with
                // DEFAULT_BOLD and the next tap with DEFAULT.
                if (activeText.getFontType() == Typeface.DEFAULT_BOLD) {
                    activeText.setFontType(Typeface.DEFAULT);
                } else {
                    activeText.setFontType(Typeface.DEFAULT_BOLD);
                }
                break;
            case R.id.underline: {
                activeText.underline();
                break;
            }
            case R.id.leftAlign: {
                activeText.setText_Allignment(Gravity.LEFT);
                break;
            }
            case R.id.center_align: {
                activeText.setText_Allignment(Gravity.CENTER);
                break;
            }
            case R.id.right_align: {
                activeText.setText_Allignment(Gravity.RIGHT);
                break;
            }
        }
    }

    /**
     * Sets a fixed text color on activeText by the tapped swatch id; ids that no case matches
     * leave the color as it is.
     */
    public void applycolor(View v) {
        // This is the one text handler that returns early when no text item has been added.
        if (activeText == null) {
            return;
        }
        switch (v.getId()) {

            // argb with alpha 255 gives fully opaque colors; the later cases use parseColor with
            // six-digit strings, which parseColor also treats as opaque.
            case R.id.color1_indian_red: {
                activeText.setTextColor(Color.argb(255, 176, 23, 31));
                break;
            }
            case R.id.color2: {
                activeText.setTextColor(Color.argb(255, 255, 255, 0));
                break;
            }
            case R.id.color3: {
                activeText.setTextColor(Color.argb(255, 255, 0, 0));
                break;
            }
            case R.id.color4: {
                activeText.setTextColor(Color.argb(255, 0, 255, 255));
                break;
            }
            case R.id.color5: {
                activeText.setTextColor(Color.argb(255, 0, 0, 255));
                break;
            }
            case R.id.color6: {
                activeText.setTextColor(Color.argb(255, 255, 0, 255));
                break;
            }
            case R.id.color7: {
                activeText.setTextColor(Color.argb(255, 142, 56, 142));
                break;
            }
            case R.id.color8: {
                activeText.setTextColor(Color.argb(255, 113, 113, 198));
                break;
            }
            case R.id.color9: {
                activeText.setTextColor(Color.argb(255, 142, 142, 56));
                break;
            }
            case R.id.color10: {
                activeText.setTextColor(Color.argb(255, 198, 113, 113));
                break;
            }
            case R.id.color11: {
                activeText.setTextColor(Color.argb(255, 255, 165, 0));
                break;
            }
            case R.id.color12: {
                activeText.setTextColor(Color.parseColor("#2e9f83"));
                break;
            }
            case R.id.color13: {
                activeText.setTextColor(Color.parseColor("#666633"));
                break;
            }
            case R.id.color14: {
                activeText.setTextColor(Color.parseColor("#ffcc66"));
                break;
            }
            case R.id.color15: {
                activeText.setTextColor(Color.parseColor("#006699"));
                break;
            }
            case R.id.color17: {
                activeText.setTextColor(Color.parseColor("#f58996"));
                break;
            }
            case R.id.color18: {
                activeText.setTextColor(Color.parseColor("#900c3e"));
                break;
            }

        }

    }

    /**
     * Called from a sticker's double tap so the sticker grid shows again for picking another
     * sticker.
     */
    public void showStickerGrid() {

        stickerGrid.setVisibility(View.VISIBLE);

    }

    /**
     * Thumbnail adapter for backgroundGallery; position p shows thumbnailIds[p], and the gallery
     * click handler maps the same p to backgroundIds[p].
     */
    public class GridImageAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater = null;
        /**
         * Picks the layout branch in getView; "grid" and "gallery" are matched ignoring case.
         */
        private String mode = "";
        /**
         * Small thumbnails in the same order as backgroundIds; both hold 45 entries, so index 0 is
         * the picker entry and index k shows the thumbnail of backgroundIds[k].
         */
        int[] thumbnailIds = {
                R.drawable.ic_galleryic, R.drawable.small_card2,
                R.drawable.small_card3, R.drawable.small_card4,
                R.drawable.small_card5, R.drawable.small_card6,
                R.drawable.small_card7, R.drawable.small_card8,
                R.drawable.small_card9, R.drawable.small_card10,
                R.drawable.small_card11, R.drawable.small_card12,
                R.drawable.small_card13, R.drawable.small_card14,
                R.drawable.small_card15, R.drawable.small_card16,
                R.drawable.small_card17, R.drawable.small_card18,
                R.drawable.small_card19, R.drawable.small_card20,
                R.drawable.small_card21, R.drawable.small_card22,
                R.drawable.small_card23, R.drawable.small_card24,
                R.drawable.small_card25, R.drawable.small_card26,
                R.drawable.small_card27, R.drawable.small_card28,
                R.drawable.small_card29, R.drawable.small_card30,
                R.drawable.small_card31, R.drawable.small_card32,
                R.drawable.small_card33, R.drawable.small_card34,
                R.drawable.small_card35, R.drawable.small_card36,
                R.drawable.small_card37, R.drawable.small_card38,
                R.drawable.small_card39, R.drawable.small_card40,
                R.drawable.small_card41, R.drawable.small_card42,
                R.drawable.small_card43, R.drawable.small_card44,
                R.drawable.small_card1
        };


        /**
         * Keeps the context for getSystemService and stores the mode string that getView checks.
         */
        public GridImageAdapter(Context context, String mode) {
            this.context = context;
            layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            this.mode = mode;
        }

        @Override
        public int getCount() {
            // The count comes from the thumbnail array, so backgroundIds must have at least this
            // many entries for the click handler's lookup.
            return thumbnailIds.length;
        }

        @Override
        public Object getItem(int position) {
            return thumbnailIds[position];
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the click handler in onCreate uses the position argument,
            // not the id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The two branches inflate the same layout and set the same image; a recycled
            // convertView is reused as it is, and only its image is replaced.
            if (mode.equalsIgnoreCase("grid")) {
                // used for Grid mode
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.eachimage, null);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.app_imageView);
                img.setImageResource(thumbnailIds[position]);
            } else if (mode.equalsIgnoreCase("gallery")) {
                // used for Gallery mode
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.eachimage, null);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.app_imageView);
                img.setImageResource(thumbnailIds[position]);
            }
            // With a mode other than "grid" or "gallery", a null convertView is returned
            // unchanged.
            return convertView;
        }
    }

    /**
     * Opens DialogView_Window for the active text item; it is reached through a text item's double
     * tap.
     */
    public void showTextDialog() {
        DialogView_Window dialog = new DialogView_Window();
        // The dialog receives the current activeText reference before show, so it works on the
        // text item active at the moment of the double tap.
        dialog.stickerView = activeText;
        dialog.show(getSupportFragmentManager(), "My alert");
    }

    /**
     * Saves the composed card and opens the share screen. Any exception, including a null bitmap
     * from captureLayout reaching saveBitmap, ends with an error toast and no navigation.
     */
    public void saveImage() {
        try {


            // Builds the drawing cache of rootLayout; the cache bitmap is read right after and
            // then caching is switched off.
            rootLayout.buildDrawingCache();
            rootBitmap = rootLayout.getDrawingCache();
            rootLayout.setDrawingCacheEnabled(false);
            // Scaling to the bitmap's own width and height yields a same-size bitmap stored in the
            // static scaledBitmap; the file written below comes from captureLayout instead.
            scaledBitmap = Bitmap.createScaledBitmap(rootBitmap, rootBitmap.getWidth(), rootBitmap.getHeight(), true);

            Bitmap bitmap = captureLayout();
            // PNG is lossless, so the quality value 50 has no effect on the saved pixels.
            saveBitmap(UUID.randomUUID().toString(), 50, bitmap);
            Toast.makeText(getApplicationContext(), "Sucessfully Saved Images", Toast.LENGTH_LONG).show();

            // Reached only when saveBitmap returned without throwing, so savedUri names the file
            // just written.
            Intent nextIntent = new Intent(LogoEditor.this, Share_Activity.class);
            nextIntent.putExtra("contentUri", savedUri.toString());
            startActivity(nextIntent);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);

        } catch (Exception er) {
            Toast.makeText(getApplicationContext(), "Error=" + er.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request codes that tell onActivityResult which started activity is returning.
     */
    private static final int START_GALLERY = 1;
    private static final int START_CAMERA = 2;
    private static final int CROP_FROM_CAMERA = 3;
    /**
     * Set from the crop result's "image-path" extra; a null value ends onActivityResult before the
     * background is updated.
     */
    String imagePath;
    /**
     * Scratch file shared by the picker copy, CropImage and the decode step; onCreate places it on
     * external storage when mounted, otherwise in the app's files directory.
     */
    File tempPhotoFile;

    /**
     * Results other than RESULT_OK are ignored completely, including the call to super, so a
     * cancelled pick or crop leaves the background as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_GALLERY: {
                    try {
                        // The picked content Uri is copied into tempPhotoFile because CropImage is
                        // given a file path, not a content Uri.
                        InputStream input = getContentResolver().openInputStream(data.getData());
                        FileOutputStream output = new FileOutputStream(tempPhotoFile);
                        copyStream(input, output);
                        output.close();
                        input.close();
                        // Cropping starts only after both streams are closed, so CropImage reads a
                        // complete file; a failure while copying is logged and no crop starts.
                        cropImage();
                    } catch (Exception e) {
                        Log.e("LogoEditor", "Error while creating temp file", e);
                    }
                    break;
                }
                case START_CAMERA: {

                    // Goes straight to cropping whatever tempPhotoFile holds.
                    cropImage();
                    break;
                }
                case CROP_FROM_CAMERA: {
                    imagePath = data.getStringExtra("image-path");
                    if (imagePath == null) {
                        return;
                    }
                    // The cropped picture is read back from tempPhotoFile, which is the path
                    // passed to CropImage; imagePath only decides whether this step runs.
                    Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());

                    bottomImage.setImageBitmap(bitmap);
                    break;
                }
            }

            // Reached for all three request codes after their case runs, except when the crop case
            // returned early on a null path.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Back returns to CatagorySelection with its own transition and finishes this activity, so the
     * current edits are dropped rather than kept on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent nextIntent = new Intent(LogoEditor.this, CatagorySelection.class);
        startActivity(nextIntent);
        overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
        finish();
    }


    /**
     * Static, so the last category read in onCreate stays shared with every instance; it picks
     * both the sticker adapter and the sticker id arrays used on clicks.
     */
    static int category;


    /**
     * Setup order matters only for values read during onCreate itself; listeners may refer to
     * views assigned later in this method because they run after it returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_editor);
        // Checked once here; if the storage state changes later, saveDir still points where it was
        // first created.
        sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardMounted) {

            // Builds the folder path from two string resources under the external storage root and
            // creates any missing parent folders.
            saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(R.string.folder_name));

            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        } else {
            // getDir takes no path separator, so the folder is made inside the account's directory.
            saveDir = new File(getDir(getString(R.string.account_name), Context.MODE_PRIVATE),
                    getString(R.string.folder_name));
            saveDir.mkdirs();
        }

        // A new interstitial is requested each time the editor is created.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdUnitIds.ADMOB_INTERSTITIAL_ID);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads, which can be over the editor while the user is
                // working.
                LogoEditor.this.interstitialAd.show();
            }

            // A failed load is ignored, so the editor works the same without an ad.
            @Override
            public void onAdFailedToLoad(int errorCode) {


            }

        });
        AdRequest adRequestInterstial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstial);


        // Only widthPixels is used below, for both sides of rootLayout; heightPixels is read but
        // not applied.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;


        // Read from the launching intent with 0 as the default, so an intent without the extra
        // opens category 0.
        category = getIntent().getIntExtra("posOfCatagory", 0);
        activeSticker = new StickerView(this);


        opacitySeek = (SeekBar) findViewById(R.id.textOpacoty_seek);
        shadowSeek = (SeekBar) findViewById(R.id.seek_shadowColor);
        // shadowSeek feeds ShadowAlphaListener and opacitySeek feeds TextSizeListener; both
        // listeners use activeText directly.
        shadowSeek.setOnSeekBarChangeListener(new ShadowAlphaListener());
        opacitySeek.setOnSeekBarChangeListener(new TextSizeListener());
        opacityLayout = (RelativeLayout) findViewById(R.id.relative_seekbar);


        textItems = new ArrayList<View>();
        stickerItems = new ArrayList<View>();

        bottomImage = (ImageView) findViewById(R.id.bottom_img);
        // The listener returns true, so touches on the background are consumed after hiding the
        // active items' controls.
        bottomImage.setOnTouchListener(new BackgroundTouchListener());
        // A fixed bundled card is the starting background until the user picks another.
        bottomImage.setImageResource(R.drawable.big_card6);
        boldButton = (ImageButton) findViewById(R.id.bold);
        underlineButton = (ImageButton) findViewById(R.id.underline);

        rightAlignButton = (ImageButton) findViewById(R.id.right_align);
        leftAlignButton = (ImageButton) findViewById(R.id.leftAlign);
        centerAlignButton = (ImageButton) findViewById(R.id.center_align);
        opacityButton = (ImageButton) findViewById(R.id.seek_opacityId);
        opacityLayout = (RelativeLayout) findViewById(R.id.relative_seekbar);
        opacityButton.setOnClickListener(new OpacityClickListener());
        fontScroll = (HorizontalScrollView) findViewById(R.id.font_test);
        newTextButton = (ImageButton) findViewById(R.id.newStickrView);
        backgroundLayout = (RelativeLayout) findViewById(R.id.galley_BG_Lay);
        rootLayout = (RelativeLayout) findViewById(R.id.parentrootlayout);
        // Width and height are both set to the screen width, making the editing area square; on a
        // 1080-pixel-wide screen it is 1080 by 1080, and captureLayout later saves at that
        // measured size.
        rootLayout.getLayoutParams().width = widthPixels;
        rootLayout.getLayoutParams().height = widthPixels;


        // Taps on the layout itself hide the active text's and active sticker's controls; taps
        // handled by child views do not reach this listener.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activeText != null) {
                    activeText.setControlItemsHidden(true);

                }
                if (activeSticker != null) {

                    activeSticker.setControlItemsHidden(true);
                }
            }
        });
        alignLayout = (LinearLayout) findViewById(R.id.format_allignment);
        textEditLayout = (LinearLayout) findViewById(R.id.linear_modifytextButton);
        fontAlignButton = (ImageButton) findViewById(R.id.font_alligment);
        fontAlignButton.setOnClickListener(new FontAlignClickListener());


        iconGrid = (GridView) findViewById(R.id.gridviewIcons);
        iconGrid.bringToFront();
        // The icon adapter is set before the click listener, and the listener indexes iconIds by
        // position, so both must list icons in the same order.
        iconGrid.setAdapter(new IconGridAdapter(this));

        // The icon grid position indexes iconIds, the array that IconGridAdapter shows. This
        // handler also uses shadowColorScroll and shadowLayout, which are assigned further down in
        // onCreate. That works because clicks can only arrive after onCreate returns.
        iconGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                selectedResId = iconIds[position];
                Drawable image = v.getResources().getDrawable(
                        selectedResId);
                // The cast expects each icon resource to load as a BitmapDrawable; another
                // drawable type would throw ClassCastException here.
                Bitmap bm = ((BitmapDrawable) image).getBitmap();
                shadowColorScroll.setVisibility(View.INVISIBLE);

                shadowLayout.setVisibility(View.INVISIBLE);
                textEditLayout.setVisibility(View.INVISIBLE);

                // Each click creates a new view, so picking the same icon twice adds two separate
                // stickers.
                final StickerView sticker = new StickerView(getApplicationContext());
                sticker.setImageBitmap(bm);
                // The listener captures this sticker as final, so its callbacks always refer to
                // the view they were created for, whatever is active later.
                sticker.setOperationListener(new OperationListener() {
                    @Override
                    public void onDoubleTap(MotionEvent e) {

                        if (activeSticker != null) {

                            activeSticker.setControlItemsHidden(true);
                        }
                        // A double tap hides the active sticker's controls and reopens the sticker
                        // grid, even though this sticker came from the icon grid.
                        showStickerGrid();
                    }

                    @Override
                    public void onSelect(View.OnTouchListener listener) {

                        if (activeSticker != null) {

                            activeSticker.setControlItemsHidden(true);
                        }
                        // Selecting through the listener hides the old sticker's controls and
                        // shows this one's, then hides the text toolbar.
                        activeSticker = sticker;
                        activeSticker.setControlItemsHidden(false);
                        activeSticker.setVisibility(View.VISIBLE);
                        textEditLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onBringToFront(View.OnTouchListener listener) {

                        // Reorders stickerItems only; the view order inside rootLayout is not
                        // changed here. With an empty list, indexOf gives -1, which equals size()
                        // - 1, so nothing moves.
                        int pos = stickerItems.indexOf(sticker);
                        if (pos != stickerItems.size() - 1) {
                            StickerView removeItem = (StickerView) stickerItems
                                    .remove(pos);
                            // Adding at size() appends, placing the sticker last in the list.
                            stickerItems.add(stickerItems.size(), removeItem);
                        }
                    }
                });

                // Added after the listener is set, then made active through selectSticker.
                rootLayout.addView(sticker);
                selectSticker(sticker);

                // The grid is set to GONE rather than INVISIBLE after a pick.
                iconGrid.setVisibility(View.GONE);

            }
        });

        stickerGrid = (GridView) findViewById(R.id.gridviewSticker);
        stickerGrid.bringToFront();
        // Chooses the adapter for the current category; the click handler below must index the
        // matching AdUnitIds sticker array for the same category so positions map to the same
        // drawables.
        setStickerAdapter();


        stickerGrid.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Each category has its own id array, indexed by the grid position; a category
                // outside 0 to 21 leaves selectedResId at its previous value, which is then
                // loaded.
                if (category == 0) {
                    selectedResId = AdUnitIds.category0Stickers[position];
                }
                if (category == 1) {
                    selectedResId = AdUnitIds.category1Stickers[position];
                }
                if (category == 2) {
                    selectedResId = AdUnitIds.category2Stickers[position];
                }
                if (category == 3) {
                    selectedResId = AdUnitIds.category3Stickers[position];
                }
                if (category == 4) {
                    selectedResId = AdUnitIds.category4Stickers[position];
                }
                if (category == 5) {
                    selectedResId = AdUnitIds.category5Stickers[position];
                }
                if (category == 6) {
                    selectedResId = AdUnitIds.category6Stickers[position];
                }
                if (category == 7) {
                    selectedResId = AdUnitIds.category7Stickers[position];
                }
                if (category == 8) {
                    selectedResId = AdUnitIds.category8Stickers[position];
                }
                if (category == 9) {
                    selectedResId = AdUnitIds.category9Stickers[position];
                }
                if (category == 10) {
                    selectedResId = AdUnitIds.category10Stickers[position];
                }
                if (category == 11) {
                    selectedResId = AdUnitIds.category11Stickers[position];
                }
                if (category == 12) {
                    selectedResId = AdUnitIds.category12Stickers[position];
                }
                if (category == 13) {
                    selectedResId = AdUnitIds.category13Stickers[position];
                }
                if (category == 14) {
                    selectedResId = AdUnitIds.category14Stickers[position];
                }
                if (category == 15) {
                    selectedResId = AdUnitIds.category15Stickers[position];
                }
                if (category == 16) {
                    selectedResId = AdUnitIds.category16Stickers[position];
                }
                if (category == 17) {
                    selectedResId = AdUnitIds.category17Stickers[position];
                }
                if (category == 18) {
                    selectedResId = AdUnitIds.category18Stickers[position];
                }
                if (category == 19) {
                    selectedResId = AdUnitIds.category19Stickers[position];
                }
                if (category == 20) {
                    selectedResId = AdUnitIds.category20Stickers[position];
                }
                if (category == 21) {
                    selectedResId = AdUnitIds.category21Stickers[position];
                }

                // Same loading and cast rule as the icon grid: the resource must be a
                // BitmapDrawable.
                Drawable image = v.getResources().getDrawable(
                        selectedResId);
                Bitmap bm = ((BitmapDrawable) image).getBitmap();
                shadowColorScroll.setVisibility(View.INVISIBLE);

                shadowLayout.setVisibility(View.INVISIBLE);
                textEditLayout.setVisibility(View.INVISIBLE);


                // The sticker setup below matches the icon grid handler: a new view per pick, a
                // listener bound to this view, then it is added and selected.
                final StickerView sticker = new StickerView(getApplicationContext());
                sticker.setImageBitmap(bm);
                sticker.setOperationListener(new OperationListener() {
                    @Override
                    public void onDoubleTap(MotionEvent e) {

                        if (activeSticker != null) {

                            activeSticker.setControlItemsHidden(true);
                        }
                        showStickerGrid();
                    }

                    @Override
                    public void onSelect(View.OnTouchListener listener) {

                        if (activeSticker != null) {

                            activeSticker.setControlItemsHidden(true);
                        }
                        activeSticker = sticker;
                        activeSticker.setControlItemsHidden(false);
                        activeSticker.setVisibility(View.VISIBLE);
                        textEditLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onBringToFront(View.OnTouchListener listener) {

                        int pos = stickerItems.indexOf(sticker);
                        if (pos != stickerItems.size() - 1) {
                            StickerView removeItem = (StickerView) stickerItems
                                    .remove(pos);
                            stickerItems.add(stickerItems.size(), removeItem);
                        }
                    }
                });

                rootLayout.addView(sticker);


                selectSticker(sticker);

                // Hidden with GONE after a pick, like the icon grid.
                stickerGrid.setVisibility(View.GONE);

            }
        });
        frameButton = (ImageButton) findViewById(R.id.frame_btn);
        // Shows or hides the background gallery panel after hiding all other panels; colorScroll
        // and shadowLayout are assigned later in onCreate, which works because a click arrives
        // only after onCreate returns.
        frameButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.INVISIBLE);
                shadowLayout.setVisibility(View.INVISIBLE);
                shadowSeek.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);

                fontScroll.setVisibility(View.INVISIBLE);
                iconGrid.setVisibility(View.INVISIBLE);
                stickerGrid.setVisibility(View.INVISIBLE);
                textEditLayout.setVisibility(View.INVISIBLE);


                // Any state other than INVISIBLE, including VISIBLE or GONE, leads to INVISIBLE.
                if (backgroundLayout.getVisibility() == View.INVISIBLE) {
                    backgroundLayout.setVisibility(View.VISIBLE);

                } else {
                    backgroundLayout.setVisibility(View.INVISIBLE);

                }
            }
        });
        backgroundGallery = (Gallery) findViewById(R.id.gallery_BG);
        backgroundGallery.setSpacing(5); // set spacing between the images
        // The "grid" mode string selects the grid branch of GridImageAdapter.getView.
        backgroundGallery.setAdapter(new GridImageAdapter(this, "grid"));
        backgroundGallery.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Position 0 is the gallery icon, so it starts the pick, copy and crop flow
                // instead of using backgroundIds.
                if (position == 0) {
                    pickImage();
                } else {

                    // Positions 1 to 44 map directly to backgroundIds, decoding the full-size card
                    // at that index.
                    backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundIds[position]);
                    bottomImage.setImageBitmap(backgroundBitmap);
                }

            }
        });
        stickerButton = (ImageButton) findViewById(R.id.btn_sticker);
        // Toggles the sticker grid after hiding the other panels; the grid's visibility is read
        // after the other panels are hidden, so only its own state decides the toggle.
        stickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                opacityLayout.setVisibility(View.INVISIBLE);
                shadowLayout.setVisibility(View.INVISIBLE);
                shadowSeek.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);

                fontScroll.setVisibility(View.INVISIBLE);
                textEditLayout.setVisibility(View.INVISIBLE);
                backgroundLayout.setVisibility(View.INVISIBLE);


                if (stickerGrid.getVisibility() == View.INVISIBLE) {
                    stickerGrid.setVisibility(View.VISIBLE);

                } else {
                    stickerGrid.setVisibility(View.INVISIBLE);

                }
            }

        });
        ImageButton iconButton = (ImageButton) findViewById(R.id.btn_icon);
        // Toggles the icon grid the same way the sticker button toggles the sticker grid.
        iconButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                opacityLayout.setVisibility(View.INVISIBLE);
                shadowLayout.setVisibility(View.INVISIBLE);
                shadowSeek.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);

                fontScroll.setVisibility(View.INVISIBLE);
                stickerGrid.setVisibility(View.INVISIBLE);
                textEditLayout.setVisibility(View.INVISIBLE);
                backgroundLayout.setVisibility(View.INVISIBLE);


                if (iconGrid.getVisibility() == View.INVISIBLE) {
                    iconGrid.setVisibility(View.VISIBLE);

                } else {
                    iconGrid.setVisibility(View.INVISIBLE);

                }
            }

        });

        // Adds a new text item to rootLayout, shows the text toolbar and makes the new item
        // active.
        newTextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                shadowColorScroll.setVisibility(View.INVISIBLE);
                shadowLayout.setVisibility(View.INVISIBLE);
                textEditLayout.setVisibility(View.VISIBLE);


                final TextStickerView text = new TextStickerView(getApplicationContext());
                // The placeholder text, size 12 and black color are the starting values a new text
                // item gets before the user edits it.
                text.setText("Double tap to Edit");
                text.setTextSize(12.0F);
                text.setTextColor(Color.BLACK);

                text.setOperationListener(new OperationListener() {
                    @Override
                    public void onDoubleTap(MotionEvent e) {

                        // A double tap opens the edit dialog for activeText, which need not be
                        // this item if another was selected since.
                        showTextDialog();
                    }

                    @Override
                    public void onSelect(View.OnTouchListener listener) {

                        if (activeText != null) {

                            activeText.setControlItemsHidden(true);
                        }
                        // Selecting a text item hides the previous one's controls, makes this one
                        // active and shows the text toolbar.
                        activeText = text;
                        activeText.setControlItemsHidden(false);
                        textEditLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBringToFront(View.OnTouchListener listener) {

                        // Reorders textItems only; as with stickers, an empty list gives -1 from
                        // indexOf, which equals size() - 1, so nothing moves.
                        int pos = textItems.indexOf(text);
                        if (pos != textItems.size() - 1) {
                            TextStickerView removeItem = (TextStickerView) textItems
                                    .remove(pos);
                            textItems.add(textItems.size(), removeItem);
                        }
                    }
                });

                // Added to the same layout as stickers, so captureLayout draws text and stickers
                // together.
                rootLayout.addView(text);
                selectText(text);
            }
        });
        saveButton = (ImageButton) findViewById(R.id.save_image);

        // Saving runs on the main thread inside the click, including drawing, PNG compression and
        // file writing.
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                saveImage();

            }

        });
        fontButton = (ImageButton) findViewById(R.id.font_changing);
        // Toggles the font list after hiding the other panels, but leaves textEditLayout and the
        // background gallery as they are.
        fontButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.INVISIBLE);
                shadowLayout.setVisibility(View.INVISIBLE);
                shadowSeek.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);
                iconGrid.setVisibility(View.INVISIBLE);
                stickerGrid.setVisibility(View.INVISIBLE);

                if (fontScroll.getVisibility() == View.INVISIBLE) {

                    fontScroll.setVisibility(View.VISIBLE);


                } else {
                    fontScroll.setVisibility(View.INVISIBLE);

                }
            }
        });


        // Applies the bold toggle, then marks only the bold button with the highlight color; the
        // other format buttons get 0, a transparent background.
        boldButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                rightAlignButton.setBackgroundColor(0);
                leftAlignButton.setBackgroundColor(0);
                centerAlignButton.setBackgroundColor(0);
                // The highlight stays on after a second tap that turns bold off, because the color
                // is set regardless of the new bold state.
                boldButton.setBackgroundColor(Color.parseColor("#414a4c"));
                underlineButton.setBackgroundColor(0);
            }
        });
        // Same as the bold handler, but for underline: it applies the change and highlights only
        // the underline button.
        underlineButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_format(v);
                rightAlignButton.setBackgroundColor(0);
                leftAlignButton.setBackgroundColor(0);
                centerAlignButton.setBackgroundColor(0);
                boldButton.setBackgroundColor(0);
                underlineButton.setBackgroundColor(Color.parseColor("#414a4c"));
            }
        });


        shadowColorScroll = (HorizontalScrollView) findViewById(R.id.shadow_color_test);
        shadowButton = (ImageButton) findViewById(R.id.shadow_btnID);
        // Opens the shadow panel only when all three shadow views are INVISIBLE; in any other mix
        // of states all three are hidden.
        shadowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                opacityLayout.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);
                iconGrid.setVisibility(View.INVISIBLE);
                stickerGrid.setVisibility(View.INVISIBLE);

                if (shadowColorScroll.getVisibility() == View.INVISIBLE && (shadowSeek.getVisibility() == View.INVISIBLE) && (shadowLayout.getVisibility() == View.INVISIBLE)) {
                    shadowColorScroll.setVisibility(View.VISIBLE);
                    shadowSeek.setVisibility(View.VISIBLE);
                    shadowLayout.setVisibility(View.VISIBLE);
                } else {
                    shadowColorScroll.setVisibility(View.INVISIBLE);
                    shadowSeek.setVisibility(View.INVISIBLE);
                    shadowLayout.setVisibility(View.INVISIBLE);
                }
            }

        });

        colorScroll = (HorizontalScrollView) findViewById(R.id.color_test);
        changeColorButton = (ImageButton) findViewById(R.id.changeColor);
        // Assigned here, after several listeners above that use it; those listeners run only after
        // onCreate completes, when it is set.
        shadowLayout = (RelativeLayout) findViewById(R.id.relative_seekbar1);

        // Toggles the text color swatches after hiding the other text panels.
        changeColorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shadowLayout.setVisibility(View.INVISIBLE);
                opacityLayout.setVisibility(View.INVISIBLE);
                shadowSeek.setVisibility(View.INVISIBLE);
                fontScroll.setVisibility(View.INVISIBLE);
                shadowColorScroll.setVisibility(View.INVISIBLE);
                alignLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);

                iconGrid.setVisibility(View.INVISIBLE);
                stickerGrid.setVisibility(View.INVISIBLE);
                if (colorScroll.getVisibility() == View.INVISIBLE) {

                    colorScroll.setVisibility(View.VISIBLE);


                } else {
                    colorScroll.setVisibility(View.INVISIBLE);

                }


            }
        });

        // The storage state is read again here; the result places the crop scratch file on
        // external storage when mounted, otherwise in the app's private files directory.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }

    }

    /**
     * Draws rootLayout onto a new ARGB_8888 bitmap at its measured size and returns it, or null if
     * anything throws.
     */
    public Bitmap captureLayout() {

        Bitmap bitmap = null;
        try {
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.parentrootlayout);
            int childCount = rl.getChildCount();
            // The loop calls setControlItemsHidden(true) on OverlayItem children before drawing;
            // getChildAt returns null for an index past the last child, and null fails the
            // instanceof check.
            for (int i = 1; i <= childCount; i++) {
                if (rl.getChildAt(i) instanceof OverlayItem) {
                    ((OverlayItem) rl.getChildAt(i)).setControlItemsHidden(true);
                }

            }
            // A white background is set first, so areas the background image does not cover are
            // saved as white rather than transparent.
            rl.setBackgroundColor(Color.WHITE);
            int totalHeight = rl.getMeasuredHeight();
            int totalWidth = rl.getMeasuredWidth();
            // A 1080 by 1080 layout gives 1080 × 1080 × 4 = 4,665,600 bytes of pixels; a zero
            // measured size makes createBitmap throw, which is caught below and returns null.
            bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            rl.draw(canvas);

        } catch (Exception e) {
            // The error is only logged; the caller sees null and saveBitmap then fails on it.
            Log.d("ScreenShotActivity", "Failed to capture screenshot:" + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Maps the category to a sticker grid adapter. The mapping is not a plain offset: categories 0
     * to 13 use ImageGridAdapter1 to 14, 14 to 19 use 16 to 21, 20 uses ImageAdapter and 21 uses
     * ImageGridAdapter15.
     */
    public void setStickerAdapter() {
        // A category outside 0 to 21 sets no adapter, leaving the sticker grid empty.
        if (category == 0) {
            stickerGrid.setAdapter(new ImageGridAdapter1(this));
        }
        if (category == 1) {
            stickerGrid.setAdapter(new ImageGridAdapter2(this));
        }
        if (category == 2) {
            stickerGrid.setAdapter(new ImageGridAdapter3(this));
        }
        if (category == 3) {
            stickerGrid.setAdapter(new ImageGridAdapter4(this));
        }
        if (category == 4) {
            stickerGrid.setAdapter(new ImageGridAdapter5(this));
        }
        if (category == 5) {
            stickerGrid.setAdapter(new ImageGridAdapter6(this));
        }
        if (category == 6) {
            stickerGrid.setAdapter(new ImageGridAdapter7(this));
        }
        if (category == 7) {
            stickerGrid.setAdapter(new ImageGridAdapter8(this));
        }
        if (category == 8) {
            stickerGrid.setAdapter(new ImageGridAdapter9(this));
        }
        if (category == 9) {
            stickerGrid.setAdapter(new ImageGridAdapter10(this));
        }
        if (category == 10) {
            stickerGrid.setAdapter(new ImageGridAdapter11(this));
        }
        if (category == 11) {
            stickerGrid.setAdapter(new ImageGridAdapter12(this));
        }
        if (category == 12) {
            stickerGrid.setAdapter(new ImageGridAdapter13(this));
        }
        if (category == 13) {
            stickerGrid.setAdapter(new ImageGridAdapter14(this));
        }
        if (category == 14) {
            stickerGrid.setAdapter(new ImageGridAdapter16(this));
        }
        if (category == 15) {
            stickerGrid.setAdapter(new ImageGridAdapter17(this));
        }
        if (category == 16) {
            stickerGrid.setAdapter(new ImageGridAdapter18(this));
        }
        if (category == 17) {
            stickerGrid.setAdapter(new ImageGridAdapter19(this));
        }
        if (category == 18) {
            stickerGrid.setAdapter(new ImageGridAdapter20(this));
        }
        if (category == 19) {
            stickerGrid.setAdapter(new ImageGridAdapter21(this));
        }
        if (category == 20) {
            stickerGrid.setAdapter(new ImageAdapter(this));
        }
        if (category == 21) {
            stickerGrid.setAdapter(new ImageGridAdapter15(this));
        }
    }

    /**
     * Turns the shadow seek bar's progress into shadowAlpha and reapplies the shadow with the
     * stored shadowColor.
     */
    class ShadowAlphaListener implements OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            shadowAlpha = progress;
            System.out.println(shadowAlpha);
            // Applied on each progress change, including changes made in code, since fromUser is
            // not checked.
            activeText.setShadow(shadowColor, shadowAlpha);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Uses the bar's progress directly as the text size; progress 0 sets size 0.
     */
    class TextSizeListener implements OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            textSize = progress;
            System.out.println(textSize);
            activeText.setTextSize(textSize);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Puts the last stored size back on the bar when the drag ends; it equals the last
            // progress, so the bar stays where the user released it.
            seekBar.setProgress(textSize);
        }
    }

    /**
     * Attached to bottomImage; touching the background hides the controls of the active text and
     * active sticker.
     */
    class BackgroundTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (activeText != null) {
                activeText.setControlItemsHidden(true);

            }
            if (activeSticker != null) {

                activeSticker.setControlItemsHidden(true);
            }
            return true;
        }

    }

    /**
     * Toggles the text size bar and its layout after hiding the other panels.
     */
    class OpacityClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            shadowLayout.setVisibility(View.INVISIBLE);
            shadowSeek.setVisibility(View.INVISIBLE);
            shadowColorScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            alignLayout.setVisibility(View.INVISIBLE);
            fontScroll.setVisibility(View.INVISIBLE);
            iconGrid.setVisibility(View.INVISIBLE);
            stickerGrid.setVisibility(View.INVISIBLE);
            // Opens only when both views are INVISIBLE; any other state hides both.
            if (opacitySeek.getVisibility() == View.INVISIBLE && opacityLayout.getVisibility() == View.INVISIBLE) {
                opacityLayout.setVisibility(View.VISIBLE);
                opacitySeek.setVisibility(View.VISIBLE);

            } else {
                opacityLayout.setVisibility(View.INVISIBLE);
                opacitySeek.setVisibility(View.INVISIBLE);

            }

        }

    }

    /**
     * Toggles the alignment buttons after hiding the other panels, including both grids and the
     * size bar.
     */
    class FontAlignClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            opacityLayout.setVisibility(View.INVISIBLE);
            shadowLayout.setVisibility(View.INVISIBLE);
            shadowSeek.setVisibility(View.INVISIBLE);
            fontScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            shadowColorScroll.setVisibility(View.INVISIBLE);
            stickerGrid.setVisibility(View.INVISIBLE);
            iconGrid.setVisibility(View.INVISIBLE);
            opacitySeek.setVisibility(View.INVISIBLE);

            // A GONE state counts as not INVISIBLE, so it leads to INVISIBLE rather than VISIBLE.
            if (alignLayout.getVisibility() == View.INVISIBLE) {
                alignLayout.setVisibility(View.VISIBLE);

            } else {
                alignLayout.setVisibility(View.INVISIBLE);

            }

        }

    }

}
