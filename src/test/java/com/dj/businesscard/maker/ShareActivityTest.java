/*
 * Tests Share_Activity by writing a 30 by 20 PNG to a temporary folder in setUp and passing its
 * file Uri to the activity as the "contentUri" string extra. Each test first uses register to add
 * fake activities with intent filters to Robolectric's package manager, then calls launch, clicks
 * a share button and reads the intents the activity started from the shadow activity's queue.
 * Because that queue is consumed in order, the tests can also check that a click started no second
 * activity.
 */
package com.dj.businesscard.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The class-level Config installs FileImageDecoder for every test here, so the card image can be
 * decoded from its file Uri.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareActivityTest.FileImageDecoder.class)
public class ShareActivityTest {

    /**
     * Robolectric's ImageDecoder shadow lacks SDK 35's file descriptor form of nCreate, which
     * ImageView.setImageURI takes for a file:// Uri; this reads the file as a stream instead.
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the native method that takes a descriptor: the descriptor is wrapped in a
         * stream and handed to the shadow's stream form, and the length argument is not passed on.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source src) throws IOException {
            return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[16384], preferAnimation, src);
        }
    }

    /**
     * Gives each test a new directory for the card image and deletes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * File Uri of the card written in setUp, which is also the Uri every shared intent must carry
     * in EXTRA_STREAM.
     */
    private Uri uri;
    /**
     * Shadow of the application's package manager, which register fills so that intent resolution
     * inside the activity finds the fake apps.
     */
    private ShadowPackageManager pm;

    @Before
    public void setUp() throws Exception {
        File png = tmp.newFile("card.png");
        // A new RGB image is all black, but its 30 by 20 size is what the first test reads back as
        // the shown drawable's intrinsic size.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        uri = Uri.fromFile(png);
        pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Builds the activity through setup() with the card Uri passed as a String, which is the form
     * the extra is given in here.
     */
    private Share_Activity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Share_Activity.class);
        intent.putExtra("contentUri", uri.toString());
        Share_Activity activity = Robolectric.buildActivity(Share_Activity.class, intent).setup().get();
        // Runs any work posted to the main looper during setup so that views are final before a
        // test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Registers one activity and one intent filter for it; a null type leaves the filter without a
     * MIME type, as a launcher-only entry needs.
     */
    private void register(String pkg, String cls, String action, String category, String type) throws Exception {
        ComponentName component = new ComponentName(pkg, cls);
        // The "if not present" form keeps the existing component when the same one is added again.
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (type != null) {
            filter.addDataType(type);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void showsCardAndFacebookSendsItToOneFacebookScreenOnly() throws Exception {
        // Two image handlers share one package prefix and a third is unrelated, so the click must
        // choose one exact component out of three matches.
        register("com.facebook.katana", "com.facebook.composer.ShareHandler",
                Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT, "image/*");
        register("com.facebook.orca", "com.facebook.messenger.ShareHandler",
                Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT, "image/*");
        register("com.whatsapp", "com.whatsapp.ContactPicker",
                Intent.ACTION_SEND, Intent.CATEGORY_DEFAULT, "image/*");
        Share_Activity activity = launch();

        Drawable shown = ((ImageView) activity.findViewById(R.id.shareimageview)).getDrawable();
        assertNotNull(shown);
        // A 30 by 20 drawable shows the image was decoded from the file and not taken from a
        // placeholder resource.
        assertEquals(30, shown.getIntrinsicWidth());
        assertEquals(20, shown.getIntrinsicHeight());

        activity.findViewById(R.id.facebook).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(new ComponentName("com.facebook.katana", "com.facebook.composer.ShareHandler"),
                sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // A null here means the click started exactly one activity.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void missingAppOpensStorePageInstalledAppGetsTheCard() throws Exception {
        // Registered only as a launcher entry, so it is found as installed even though it declares
        // no image filter.
        register("com.bsb.hike", "com.bsb.hike.HomeActivity",
                Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);
        Share_Activity activity = launch();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.instagram_1).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), store.getData());

        activity.findViewById(R.id.hike).performClick();
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send is pinned to a package and not to a component, so any activity in that package
        // may handle it.
        assertEquals("com.bsb.hike", sent.getPackage());
        assertEquals("image/png", sent.getType());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Registers no apps: the chooser is expected even when nothing on the device can take the
     * image.
     */
    @Test
    public void shareWithOffersChooserOfTheCard() {
        Share_Activity activity = launch();
        activity.findViewById(R.id.multiple).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, which is where the type and
        // stream are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
