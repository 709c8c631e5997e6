// Replacement for the simple-crop-image library's CropImage activity: no cropping UI; it crops the
// image at "image-path" to the "aspectX":"aspectY" aspect around its centre, in place, as JPEG.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

    private static final int JPEG_QUALITY = 90;

    /**
     * Crops and returns at once. RESULT_OK carries "image-path"; a missing path or a file that
     * cannot be decoded or written gives RESULT_CANCELED. The "scale" extra is ignored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("image-path");
        int aspectX = intent.getIntExtra("aspectX", 1);
        int aspectY = intent.getIntExtra("aspectY", 1);

        if (path != null && crop(path, aspectX, aspectY)) {
            Intent result = new Intent();
            result.putExtra("image-path", path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Replaces the image at path by its largest centred part of aspect aspectX:aspectY. Returns
     * false if it could not be done.
     */
    private boolean crop(String path, int aspectX, int aspectY) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return false;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Full height if the image is wider than the aspect, else full width.
        int cropWidth = width;
        int cropHeight = height;
        if (width * aspectY > height * aspectX) {
            cropWidth = height * aspectX / aspectY;
        } else {
            cropHeight = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2,
                (height - cropHeight) / 2, cropWidth, cropHeight);

        try (FileOutputStream out = new FileOutputStream(path)) {
            return cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            return false;
        }
    }
}
