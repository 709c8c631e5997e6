/*
 * Robolectric tests that drive LogoEditor through its own views. launch builds it with a
 * "posOfCatagory" extra. click and pick fire a view or a grid cell and then idle the main looper
 * so posted work finishes, and touch sends synthetic MotionEvents. Items on the card are read as
 * the last child of parentrootlayout, which relies on new and selected items being placed last.
 * The tests cover the background gallery and photo crop, sticker and icon grids, text editing and
 * styling panels, moving, resizing and deleting items, and saving to external or internal storage.
 */
package com.dj.businesscard.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoEditorTest {

    /**
     * Kept so a test can recreate the activity as a configuration change would.
     */
    private ActivityController<LogoEditor> controller;
    private LogoEditor editor;

    private void launch(int category) {
        controller = Robolectric.buildActivity(LogoEditor.class,
                new Intent().putExtra("posOfCatagory", category)).setup();
        editor = controller.get();
        // setup has already run onCreate through onResume; idling also runs anything those steps
        // posted to the main looper.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void pick(int gridId, int position) {
        AdapterView<?> grid = view(gridId);
        // The cell view is built fresh through the adapter, so the click works without the grid
        // being laid out.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    private View lastItem() {
        RelativeLayout card = view(R.id.parentrootlayout);
        // The last child draws on top, and OverlayItem's bringToFront puts a touched item there.
        return card.getChildAt(card.getChildCount() - 1);
    }

    private static void touch(View v, int action, float x, float y, long time) {
        // An obtained event starts with raw coordinates equal to x and y, so the raw-based move
        // and resize listeners see the given numbers as finger travel.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private static Bitmap bitmapOf(ImageView image) {
        // Assumes the view holds a BitmapDrawable; any other drawable type throws
        // ClassCastException.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private Bitmap resource(int id) {
        return BitmapFactory.decodeResource(editor.getResources(), id);
    }

    @Test
    public void frameButtonTogglesTheGalleryAndACardBecomesTheBackground() {
        launch(0);
        click(R.id.frame_btn);
        assertEquals(View.VISIBLE, view(R.id.galley_BG_Lay).getVisibility());
        click(R.id.frame_btn);
        assertEquals(View.INVISIBLE, view(R.id.galley_BG_Lay).getVisibility());

        // sameAs compares pixels, so these pass only if the background was decoded from exactly
        // those card resources at the same size.
        pick(R.id.gallery_BG, 3);
        assertTrue(bitmapOf(view(R.id.bottom_img)).sameAs(resource(R.drawable.big_card4)));
        pick(R.id.gallery_BG, 44);
        assertTrue(bitmapOf(view(R.id.bottom_img)).sameAs(resource(R.drawable.big_card1)));
    }

    @Test
    public void aPhotoFromTheGalleryIsCroppedSquareIntoTheBackground() throws Exception {
        // A blank 300 x 200 PNG on disk stands in for the picked gallery photo.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        launch(0);
        pick(R.id.gallery_BG, 0);
        ShadowActivity shadowEditor = shadowOf(editor);
        // Cell 0 starts an ACTION_PICK for a result. receiveResult then feeds the file's URI back
        // as if the user had chosen it.
        Intent pickIntent = shadowEditor.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowEditor.receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent cropIntent = shadowEditor.getNextStartedActivityForResult().intent;
        // CropImage runs here with the editor's own crop intent and finishes during setup. Its
        // result code and intent are handed back to the editor.
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        assertTrue(crop.isFinishing());
        shadowEditor.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The 300 x 200 photo comes back as its centred 200 x 200 square.
        Bitmap background = bitmapOf(view(R.id.bottom_img));
        assertEquals(200, background.getWidth());
        assertEquals(200, background.getHeight());
    }

    @Test
    public void stickerAndIconGridsAddTheirImageToTheCardSelected() {
        // Category 21 is launched so the sticker grid's cells can be checked against
        // category21Stickers.
        launch(21);
        click(R.id.btn_sticker);
        AdapterView<?> stickers = view(R.id.gridviewSticker);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        // The bitmap the grid cell itself shows, captured before the pick, so the card's copy can
        // be compared with it.
        Bitmap shown = bitmapOf((ImageView) stickers.getAdapter().getView(1, null, stickers));
        pick(R.id.gridviewSticker, 1);
        StickerView sticker = (StickerView) lastItem();
        assertTrue(sticker.getImageBitmap().sameAs(shown));
        assertTrue(sticker.getImageBitmap().sameAs(resource(AdUnitIds.category21Stickers[1])));
        // A newly added item becomes the editor's active item without being touched.
        assertSame(sticker, editor.activeSticker);
        // Picking closes the grid, so each pick adds exactly one item.
        assertEquals(View.GONE, stickers.getVisibility());

        click(R.id.btn_icon);
        assertEquals(View.VISIBLE, view(R.id.gridviewIcons).getVisibility());
        // Cell 89 must yield icon91, so reordering LogoEditor.iconIds breaks this check.
        pick(R.id.gridviewIcons, 89);
        StickerView icon = (StickerView) lastItem();
        assertTrue(icon.getImageBitmap().sameAs(resource(R.drawable.icon91)));
        assertSame(icon, editor.activeSticker);
    }

    private TextStickerView addText() {
        // The new text item becomes the card's last child.
        click(R.id.newStickrView);
        return (TextStickerView) lastItem();
    }

    @Test
    public void newTextIsEditedInItsDialogOnADoubleTap() {
        launch(0);
        TextStickerView text = addText();
        assertEquals("Double tap to Edit", text.getText());
        assertEquals(View.VISIBLE, view(R.id.linear_modifytextButton).getVisibility());

        // The second down comes 100 ms after the first up, inside GestureDetector's double-tap
        // window, so the second tap counts as a double tap.
        long t = SystemClock.uptimeMillis();
        touch(text, MotionEvent.ACTION_DOWN, 30, 30, t);
        touch(text, MotionEvent.ACTION_UP, 30, 30, t + 50);
        touch(text, MotionEvent.ACTION_DOWN, 30, 30, t + 150);
        touch(text, MotionEvent.ACTION_UP, 30, 30, t + 200);

        // The editing dialog is a fragment found by its tag "My alert".
        Dialog dialog = ((DialogView_Window) editor.getSupportFragmentManager().findFragmentByTag("My alert")).getDialog();
        EditText field = dialog.findViewById(R.id.textEdit_update);
        assertEquals("Double tap to Edit", field.getText().toString());
        // Surrounding spaces are typed on purpose; the item must receive the trimmed text.
        field.setText("  Jane Doe, Designer  ");
        dialog.findViewById(R.id.setText_inStickerView).performClick();
        idle();
        assertEquals("Jane Doe, Designer", text.getText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTextDialogOpenWhenThePhoneTurnsClosesOnTheNewScreen() {
        launch(0);
        addText();
        editor.showTextDialog();
        idle();
        // recreate destroys the activity and builds a new one, as a screen rotation does. The
        // restored fragment manager must hold no "My alert" dialog.
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("My alert"));
    }

    @Test
    public void textPanelsOpenOneAtATimeAndStyleTheSelectedText() {
        launch(0);
        TextStickerView text = addText();
        // The styling checks read the main view, the TextView the item draws with.
        TextView shown = (TextView) text.getMainView();

        click(R.id.font_changing);
        assertEquals(View.VISIBLE, view(R.id.font_test).getVisibility());
        click(R.id.font2_arialbd);
        // Kept so the next font can be checked to be a different Typeface object.
        Typeface font = text.getFontType();
        click(R.id.font6_castler);
        assertNotSame(font, text.getFontType());

        click(R.id.changeColor);
        assertEquals(View.VISIBLE, view(R.id.color_test).getVisibility());
        // Opening one panel leaves the previously open panel INVISIBLE.
        assertEquals(View.INVISIBLE, view(R.id.font_test).getVisibility());
        click(R.id.color3);
        assertEquals(Color.RED, shown.getCurrentTextColor());

        click(R.id.shadow_btnID);
        assertEquals(View.VISIBLE, view(R.id.shadow_color_test).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.color_test).getVisibility());
        click(R.id.shadow_color4);
        ((SeekBar) view(R.id.seek_shadowColor)).setProgress(12);
        // Shadow colour 4 gives black, and seek progress 12 gives a shadow radius of exactly 12.
        assertEquals(Color.BLACK, shown.getShadowColor());
        assertEquals(12f, shown.getShadowRadius(), 0f);

        click(R.id.seek_opacityId);
        assertEquals(View.VISIBLE, view(R.id.textOpacoty_seek).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.shadow_color_test).getVisibility());
        ((SeekBar) view(R.id.textOpacoty_seek)).setProgress(30);
        // The progress sets the text size in sp. For example, 30 at scaledDensity 2 gives 60 px.
        assertEquals(30 * editor.getResources().getDisplayMetrics().scaledDensity, shown.getTextSize(), 0.01f);

        click(R.id.font_alligment);
        assertEquals(View.VISIBLE, view(R.id.format_allignment).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.textOpacoty_seek).getVisibility());
        click(R.id.bold);
        assertSame(Typeface.DEFAULT_BOLD, text.getFontType());
        // The bold button's background is set to #414a4c while bold is on, and the second click
        // returns the item to Typeface.DEFAULT.
        assertEquals(Color.parseColor("#414a4c"), ((ColorDrawable) view(R.id.bold).getBackground()).getColor());
        click(R.id.bold);
        assertSame(Typeface.DEFAULT, text.getFontType());
        click(R.id.underline);
        assertTrue((shown.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.right_align);
        // Gravity also carries vertical bits, so only the horizontal part is compared.
        assertEquals(Gravity.RIGHT, shown.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.center_align);
        assertEquals(Gravity.CENTER_HORIZONTAL, shown.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void anItemIsSelectedMovedResizedAndRemoved() {
        launch(0);
        click(R.id.btn_sticker);
        pick(R.id.gridviewSticker, 0);
        StickerView sticker = (StickerView) lastItem();
        TextStickerView text = addText();
        // Children 1 and 2 are OverlayItem's delete and resize controls, in the order it adds
        // them.
        View delete = sticker.getChildAt(1);
        View resize = sticker.getChildAt(2);
        assertNotEquals(View.VISIBLE, delete.getVisibility());

        long t = SystemClock.uptimeMillis();
        // The half-width value is used for both coordinates, so the touch lands inside the item.
        float x = sticker.getWidth() / 2f;
        float startX = sticker.getX();
        touch(sticker, MotionEvent.ACTION_DOWN, x, x, t);
        // The down brings the sticker above the text item that was added after it.
        assertSame(sticker, lastItem());
        assertSame(sticker, editor.activeSticker);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, resize.getVisibility());
        touch(sticker, MotionEvent.ACTION_MOVE, x + 30, x + 20, t + 10);
        touch(sticker, MotionEvent.ACTION_UP, x + 30, x + 20, t + 20);
        // A raw move of (30, 20) shifts X by exactly 30.
        assertEquals(startX + 30, sticker.getX(), 0.01f);

        int width = sticker.getWidth();
        touch(resize, MotionEvent.ACTION_DOWN, 5, 5, t + 30);
        touch(resize, MotionEvent.ACTION_MOVE, 45, 65, t + 40);
        // The resize control moves from raw (5, 5) to (45, 65), so the width grows by 40 and the
        // height by 60.
        assertEquals(width + 40, sticker.getWidth());

        // Touching the background must deselect the item and hide its controls.
        touch(view(R.id.bottom_img), MotionEvent.ACTION_DOWN, 5, 5, t + 50);
        assertNotEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        assertNull(sticker.getParent());
        // After the delete, the text item is again the last child.
        assertSame(text, lastItem());
    }

    @Test
    public void saveWritesTheCardToTheSaveFolderAndOpensShare() {
        // A mounted state makes the editor save under the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch(0);
        addText();
        click(R.id.btn_sticker);
        pick(R.id.gridviewSticker, 0);
        StickerView sticker = (StickerView) lastItem();
        touch(sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f, 20, SystemClock.uptimeMillis());
        View stickerDelete = sticker.getChildAt(1);
        assertEquals(View.VISIBLE, stickerDelete.getVisibility());
        click(R.id.save_image);
        // The selected sticker's controls are hidden before the card is drawn.
        assertNotEquals(View.VISIBLE, stickerDelete.getVisibility());

        assertEquals("Sucessfully Saved Images", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // The saved file is found through the "contentUri" extra passed to Share_Activity.
        File saved = new File(Uri.parse(share.getStringExtra("contentUri")).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "BusinessCardMaker/Cards"),
                saved.getParentFile());
        Bitmap card = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(320, card.getWidth());
        assertEquals(320, card.getHeight());

        // Back from the editor returns to the category grid and finishes the editor.
        editor.onBackPressed();
        assertEquals(CatagorySelection.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void withoutExternalStorageTheCardIsSavedInTheAppsOwnFolder() {
        // The external state is left unset here, so the card goes to
        // getDir("BusinessCardMaker")/Cards instead.
        launch(0);
        click(R.id.save_image);
        File saved = new File(Uri.parse(shadowOf(editor).getNextStartedActivity().getStringExtra("contentUri")).getPath());
        assertTrue(saved.length() > 0);
        assertEquals(new File(editor.getDir("BusinessCardMaker", 0), "Cards"), saved.getParentFile());
    }

    @Test
    public void aSaveThatCannotWriteItsFileSaysSoAndOpensNoShare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage directory must exist before the blocking file can be created in it.
        Environment.getExternalStorageDirectory().mkdirs();
        // A file stands where the save folder should be made.
        new File(Environment.getExternalStorageDirectory(), "BusinessCardMaker").createNewFile();
        launch(0);
        click(R.id.save_image);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error="));
        // A failed write shows a toast starting "Error=" and starts no Share_Activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
