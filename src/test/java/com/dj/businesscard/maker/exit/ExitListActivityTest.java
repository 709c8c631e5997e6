package com.dj.businesscard.maker.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.businesscard.maker.R;
import com.dj.businesscard.maker.StartActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitListActivityTest {

    /**
     * The host and port must match the ones serve binds, or the activity loads from nothing.
     */
    private static final String LIST_URL = "http://127.0.0.1:8765/exit/applist.php";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Created by serve for each test that needs it and stopped by stopServer after the test; it
     * stays null in the no-network test.
     */
    private HttpServer server;

    /** The more-apps server: the files under root, 404 for anything else. */
    private void serve(Path root) throws Exception {
        // Retries binding every 200 ms for up to 30 s, because another run may still hold the
        // fixed port; after that the BindException is rethrown.
        long end = System.currentTimeMillis() + 30000;
        while (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
            } catch (BindException busy) { // another test run is serving the port
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(200);
            }
        }
        server.createContext("/", exchange -> {
            // Drops the leading slash and resolves the rest under root, so "/exit/applist.php"
            // maps to root/exit/applist.php; normalize folds any ".." first.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            // A body is read only for a regular file that, after normalizing, still lies under
            // root; anything else gets a null body.
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A length of -1 sends a 404 with no body, and a 200 carries the exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Stops at once without waiting, which frees the port for the next test's serve loop.
            server.stop(0);
        }
    }

    /**
     * exitUrl is set on the instance from get() before setup() runs onCreate, so the first load
     * already uses the local server.
     */
    private static ExitListActivity launch() {
        ActivityController<ExitListActivity> controller = Robolectric.buildActivity(ExitListActivity.class);
        controller.get().exitUrl = LIST_URL;
        return controller.setup().get();
    }

    /**
     * Polls for up to 10 s and fails with "timed out" after that. Each pass idles the looper for
     * 20 ms of virtual time and sleeps 20 ms of real time, so both the worker threads and the
     * posted UI updates can progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * A row counts as done only when its image holds a 48 by 48 bitmap drawable; any other
     * drawable means its icon has not arrived yet.
     */
    private static boolean iconShown(View row) {
        Drawable icon = ((ImageView) row.findViewById(R.id.app_exitrow_img_app_icon)).getDrawable();
        return icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap().getWidth() == 48
                && ((BitmapDrawable) icon).getBitmap().getHeight() == 48;
    }

    @Test
    public void listsServedAppsWithIconsAndTapOpensStorePage() throws Exception {
        // Resolved against the working directory, so the tests must run from the project root.
        serve(Paths.get("stubs/moreapps").toAbsolutePath());
        ExitListActivity activity = launch();
        ListView list = activity.findViewById(R.id.app_exit_applist);
        // Waits for all three rows and all three icons, because rows can appear before their icons
        // do.
        waitFor(() -> list.getChildCount() == 3 && iconShown(list.getChildAt(0))
                && iconShown(list.getChildAt(1)) && iconShown(list.getChildAt(2)));

        // The expected names and descriptions, in the order in which the served list must display
        // them.
        String[][] apps = {
            {"Photo Frames", "Put your photos in frames and share them."},
            {"Invitation Maker", "Make invitations for every occasion."},
            {"Logo Maker", "Design a logo for your business."}};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(apps[i][0], ((TextView) row.findViewById(R.id.app_exitrow_txt_app_name)).getText().toString());
            assertEquals(apps[i][1], ((TextView) row.findViewById(R.id.app_exitrow_txt_app_desc)).getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.app_exit_txt_no_apps).getVisibility());

        // Clicks the second row, whose expected store page is the details page of its package.
        list.getChildAt(1).findViewById(R.id.app_exitrow_main_layout).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.invitationmaker"), store.getData());
    }

    @Test
    public void emptyListSaysThereAreNoApps() throws Exception {
        Path root = tmp.getRoot().toPath();
        Files.createDirectories(root.resolve("exit"));
        // Serves a list whose data array is empty at the same path that LIST_URL requests.
        Files.write(root.resolve("exit/applist.php"), "{\"data\":[]}".getBytes("UTF-8"));
        serve(root);
        ExitListActivity activity = launch();
        View noApps = activity.findViewById(R.id.app_exit_txt_no_apps);

        waitFor(() -> noApps.getVisibility() == View.VISIBLE);
        // No rows are shown once the no-apps text is visible.
        assertEquals(0, ((ListView) activity.findViewById(R.id.app_exit_applist)).getChildCount());
    }

    @Test
    public void withoutNetworkWarnsAndLoadsNothingAndCancelGoesHome() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity check fail before any load begins.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ExitListActivity activity = launch();

        assertEquals("Please Make sure Internet Connection", ShadowToast.getTextOfLatestToast());
        // A null loadTask shows that the activity started no load.
        assertNull(activity.loadTask);

        // Cancel must open StartActivity and finish this screen.
        activity.findViewById(R.id.app_exit_img_cancel).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
