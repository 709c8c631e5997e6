/*
 * Robolectric tests of the category grid, its back key and HomeKeyWatcher. The grid tests build
 * the activity fully, check cell labels and icon resources through the adapter's getView, and
 * click cell 6 to see LogoEditor started with "posOfCatagory" 6. The watcher test registers on the
 * application context and sends three close-system-dialogs broadcasts, idling the main looper
 * after each so the receiver runs before the next one is sent.
 */
package com.dj.businesscard.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatagorySelectionTest {

    // Not launched for the watcher test: its Home handler ends the process.
    private static CatagorySelection launch() {
        return Robolectric.buildActivity(CatagorySelection.class, new Intent()).setup().get();
    }

    private void assertCell(GridView grid, int position, String label, int icon) {
        // A null convertView makes the adapter inflate a fresh cell, so the check does not depend
        // on the grid having laid out its children.
        View cell = grid.getAdapter().getView(position, null, grid);
        assertEquals(label, ((TextView) cell.findViewById(R.id.grid_item_label)).getText().toString());
        ImageView image = cell.findViewById(R.id.grid_item_image);
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
        // compared by id rather than by pixels.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingALabelledCellOpensTheEditorForThatCategory() {
        CatagorySelection activity = launch();
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(22, grid.getAdapter().getCount());
        assertCell(grid, 6, "Business", R.drawable.business);
        assertCell(grid, 21, "Other", R.drawable.other);

        // performItemClick calls the grid's item listener directly; position and id are both 6,
        // matching LabelledGridAdapter's ids.
        grid.performItemClick(grid.getAdapter().getView(6, null, grid), 6, 6);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogoEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(6, editor.getIntExtra("posOfCatagory", -1));
    }

    @Test
    public void backGoesHome() {
        CatagorySelection activity = launch();
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true only once finish() has been called.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeKeyWatcherTellsHomeAndRecentAppsApart() {
        Context app = RuntimeEnvironment.getApplication();
        // Appending in call order checks both which methods ran and their order.
        StringBuilder heard = new StringBuilder();
        HomeKeyWatcher watcher = new HomeKeyWatcher(app);
        watcher.setOnHomePressedListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                heard.append("home ");
            }

            @Override
            public void onHomeLongPressed() {
                heard.append("recent ");
            }
        });
        watcher.startWatch();
        // "assist" has no mapping, so it must call neither method.
        for (String reason : new String[] {"homekey", "recentapps", "assist"}) {
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("home recent ", heard.toString());
    }
}
