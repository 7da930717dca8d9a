/*
 * A Robolectric test that seeds the items database through DataBaseAdapter, starts whichever
 * activity the manifest marks as the launcher, and checks the item table and the subtotal. Its
 * static helpers are shared with the other test classes. They seed items the way the add-item
 * screen does and start the order screen the way the home screen does.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityShowsSavedItemsAndSubtotal() throws Exception {
        // Two items give known figures: 3 × 2.5 = 7.50 and 2 × 10 = 20.00.
        saveItem("P1", "Paper", 3, 2.5f);
        saveItem("P2", "Pens", 2, 10f);

        Activity activity = startLauncher();

        TableLayout table = activity.findViewById(R.id.table_top);
        assertEquals(2, table.getChildCount());
        TableRow first = (TableRow) table.getChildAt(0);
        assertEquals("Paper", ((TextView) first.getChildAt(1)).getText().toString());
        // Column 4 of a row holds the line total, which is quantity times unit price with two
        // decimals: 3 × 2.5 = 7.50.
        assertEquals("7.50", ((TextView) first.getChildAt(4)).getText().toString());
        // The subtotal sums the line totals: 7.50 + 20.00 = 27.50.
        assertEquals("27.50", ((TextView) activity.findViewById(R.id.txt_subtotal)).getText().toString());
    }

    /** Saves an item through the app's own adapter, as the add-item screen does. */
    static void saveItem(String code, String description, int quantity, float unitPrice) {
        DataBaseAdapter adapter = new DataBaseAdapter(RuntimeEnvironment.getApplication());
        adapter.open();
        adapter.insertItem(code, description, quantity, unitPrice);
        adapter.close();
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    static Activity startLauncher() throws ClassNotFoundException {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out before it is returned.
        return launcher().setup().get();
    }

    static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Taking the class from the launch intent keeps the tests working whichever activity is
        // the launcher. A package with no launch intent makes getLaunchIntentForPackage return
        // null, and this line then throws.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch);
    }
}
