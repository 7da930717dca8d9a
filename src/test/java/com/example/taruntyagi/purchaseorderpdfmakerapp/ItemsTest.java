/*
 * Robolectric tests of the item flow: saving items on the add-item screen, per-field validation,
 * returning to the order screen, deleting rows, and recomputing totals as rates and costs are
 * typed. The static helpers are shared with the other test classes. They open screens from
 * recorded intents the way the system would, answer alert dialogs, fill the four item fields, and
 * read back totals and the saved-row count. Database state is read through a new
 * DatabaseOpenHelper on the user table, so the counts show what was actually written.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    /**
     * The four add-item fields in the order save fills them and validation checks them.
     */
    static final int[] FIELDS = {R.id.edt_productcode, R.id.edt_itemdescription, R.id.edt_quantity, R.id.edt_unitprice};

    @Test
    public void addItemScreenSavesItemsOneAfterAnother() throws Exception {
        Activity add = openAddItem();

        save(add, "P1", "Paper", "3", "2.5");
        assertEquals("Data saved", ShadowToast.getTextOfLatestToast());
        for (int field : FIELDS) {
            assertEquals("", text(add, field));
        }
        // A successful save clears every field and returns focus to the product code, ready for
        // the next item.
        assertTrue(add.findViewById(R.id.edt_productcode).isFocused());
        save(add, "P2", "Pens", "2", "10");
        // Spaces around numbers are accepted; only a field that is blank or all spaces is
        // rejected.
        save(add, "P3", "Ink", " 6 ", " 1.5 ");

        assertEquals(3, savedItems());
    }

    @Test
    public void blankOrSpacesFieldStopsTheSaveAtThatField() throws Exception {
        Activity add = openAddItem();
        // Each pass blanks one field. It expects an error and focus on that field and no error on
        // the fields before it, which shows that the checks run in field order and stop at the
        // first failure.
        for (int blank = 0; blank < FIELDS.length; blank++) {
            String[] values = {"P1", "Paper", "3", "2.5"};
            values[blank] = "  ";
            save(add, values);
            EditText field = add.findViewById(FIELDS[blank]);
            assertTrue(field.getError().toString().startsWith("Please enter the valid"));
            assertTrue(field.isFocused());
            for (int other = 0; other < blank; other++) {
                assertNull(((EditText) add.findViewById(FIELDS[other])).getError());
            }
            // Clearing the error lets the next pass check a different field from a clean start.
            field.setError(null);
        }
        // No pass may save, because every pass had exactly one blank field.
        assertEquals(0, savedItems());
    }

    @Test
    public void backToTheOrderListsItemsWithTotalsFromSavedRates() throws Exception {
        // Rates and costs stored under these preference keys are loaded by the order screen when
        // it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("salestax", "10").putString("discount", "5")
                .putString("sh", "4").putString("othercost", "1").commit();
        Activity add = openAddItem();
        save(add, "P1", "Paper", "4", "20");
        save(add, "P2", "Pens", "2", "10");

        // The update button finishes the add-item screen and starts the order screen, which the
        // test builds from the recorded intent.
        add.findViewById(R.id.btn_updatedata).performClick();
        assertTrue(add.isFinishing());
        Activity order = startNext(add);

        TableLayout table = order.findViewById(R.id.table_top);
        assertEquals(2, table.getChildCount());
        TableRow row = (TableRow) table.getChildAt(1);
        // Row 1 is the second saved item. Its columns are code, description, quantity, unit price
        // to two decimals, and line total 2 × 10 = 20.00.
        String[] shown = {"P2", "Pens", "2", "10.00", "20.00"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) row.getChildAt(i)).getText().toString());
        }
        // From saved rates: 4 × 20 + 2 × 10 = 100, 10% tax 10.00, 5% discount 5.00, plus 4 and 1,
        // total 110.00.
        assertTotals(order, "100.00", "10.00", "5.00", "4", "1", "110.00");

        Activity again = openAddItem();
        // The back key also finishes the add-item screen and explicitly starts
        // PurchaseorderActivity.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertEquals(PurchaseorderActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteMarkAsksThenRemovesTheItemAndUpdatesTotals() throws Exception {
        // Saved rates are loaded at start, then overwritten below by typed values of 8 and 0,
        // which are what the totals use.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("salestax", "10").putString("discount", "20").commit();
        AppStartTest.saveItem("P1", "Paper", 1, 100f);
        AppStartTest.saveItem("P2", "Pens", 5, 10f);
        Activity order = AppStartTest.startLauncher();
        TableLayout table = order.findViewById(R.id.table_top);
        ((EditText) order.findViewById(R.id.edt_salestax)).setText("8");
        ((EditText) order.findViewById(R.id.edt_discount)).setText("0");

        // Column 5 of a row is the delete mark. Answering no keeps both rows and both saved items.
        answer(((TableRow) table.getChildAt(0)).getChildAt(5), "Do you want to delete this item?", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, table.getChildCount());
        assertEquals(2, savedItems());

        answer(((TableRow) table.getChildAt(0)).getChildAt(5), "Do you want to delete this item?", AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, table.getChildCount());
        assertEquals(1, savedItems());
        // With the 1 × 100 item gone, 5 × 10 = 50.00 remains. Tax is 8% = 4.00, discount 0 gives
        // 0.00, empty S&H and other cost show as blank, and the total is 54.00.
        assertTotals(order, "50.00", "4.00", "0.00", "", "", "54.00");
    }

    @Test
    public void typedRatesAndCostsUpdateTheirFiguresAndTheTotal() throws Exception {
        AppStartTest.saveItem("P1", "Paper", 4, 25f);
        Activity order = AppStartTest.startLauncher();

        ((EditText) order.findViewById(R.id.edt_salestax)).setText("10");
        ((EditText) order.findViewById(R.id.edt_discount)).setText("5");
        ((EditText) order.findViewById(R.id.edit_s)).setText("4");
        ((EditText) order.findViewById(R.id.edt_other)).setText("1.5");

        // 4 × 25 = 100. Tax at 10% is 10.00 and discount at 5% is 5.00. S&H and other cost are
        // echoed as typed, not reformatted, and added: 100 + 10 − 5 + 4 + 1.5 = 110.50.
        assertTotals(order, "100.00", "10.00", "5.00", "4", "1.5", "110.50");

        ((EditText) order.findViewById(R.id.edt_salestax)).setText("20");
        // Only the tax changes, to 20% of 100 = 20.00, so the total rises by 10 to 120.50.
        assertTotals(order, "100.00", "20.00", "5.00", "4", "1.5", "120.50");
    }

    /**
     * Starts a fresh order screen and taps its add button, then builds the add-item screen that
     * tap started.
     */
    static Activity openAddItem() throws Exception {
        Activity order = AppStartTest.startLauncher();
        order.findViewById(R.id.button_add).performClick();
        return startNext(order);
    }

    /** Creates the activity that the given one started last, as the system would. */
    static Activity startNext(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        // It returns null when nothing is left, which makes this line throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Taps the view and answers the dialog that it asks, after checking its question. */
    static void answer(View tapped, String question, int button) {
        tapped.performClick();
        // Takes the most recent alert dialog, so the tap must be what showed it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Runs work posted to the main looper by the button, so its effects are visible to the
        // caller's assertions.
        ShadowLooper.idleMainLooper();
    }

    /**
     * values must hold at least four strings in FIELDS order. Fewer throw an index error, and
     * extra ones are ignored.
     */
    static void save(Activity add, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) add.findViewById(FIELDS[i])).setText(values[i]);
        }
        add.findViewById(R.id.btn_savedata).performClick();
    }

    /**
     * Counts rows in the user table through a new helper on each call, so the result reflects the
     * database rather than any screen's state.
     */
    static long savedItems() {
        return DatabaseUtils.queryNumEntries(
                new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "user");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Expected values in the order subtotal, sales tax, discount, S&H, other cost, final total.
     * Fewer than six throw an index error.
     */
    static void assertTotals(Activity order, String... totals) {
        int[] ids = {R.id.txt_subtotal, R.id.txt_salestax, R.id.txt_discount, R.id.txt_sh,
                R.id.txt_othercost, R.id.txt_final_total};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(totals[i], text(order, ids[i]));
        }
    }
}
