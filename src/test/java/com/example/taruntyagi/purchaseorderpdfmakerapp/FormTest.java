/*
 * Robolectric tests of the order screen's form as seen across restarts. They cover what survives a
 * teardown, what Reset clears and keeps, the rating prompt driven by the "key" counter in the
 * "pref" preferences, and the link and about buttons. Each test starts the launcher through
 * AppStartTest and sets views directly. It reads results back from views, the database,
 * preferences and the intents and dialogs Robolectric records. Dialogs are answered through
 * ItemsTest.answer, which also drains the main looper so that handler effects are visible before
 * the assertions.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormTest {

    /**
     * Every text field and renamable heading the order screen is expected to restore. Each is
     * filled with "v" plus its own id, so a value restored into the wrong field would fail the
     * check.
     */
    static final int[] FIELDS = {R.id.edt_purchase_tittle, R.id.edt_date1, R.id.edt_pono1, R.id.edt_customer_id,
            R.id.edtvendotitle, R.id.edt_invoicetittle, R.id.edt_date, R.id.edt_invoiceno, R.id.edt_pono,
            R.id.edt_phone, R.id.edt_fax, R.id.edt_email, R.id.edtshipto, R.id.edt_name_ship,
            R.id.edt_cmpnyname_ship, R.id.edt_address_ship, R.id.edt_zipcode_ship, R.id.edt_phone_ship,
            R.id.edt_fax_ship, R.id.edt_email_ship, R.id.edt_shipvia, R.id.edt_shiipng_method,
            R.id.edt_shipping_terms, R.id.edt_Delivery_date, R.id.edt_notes, R.id.edt_spinner_currency,
            R.id.tvshipvia, R.id.tvshippingmethod, R.id.tvshippingterm, R.id.tvdate};
    /**
     * The exact reset confirmation message. ItemsTest.answer fails if the shown dialog asks
     * anything else.
     */
    static final String RESET = "Are You Sure Want to Reset All Data";
    /**
     * Checkboxes and size buttons that a single click turns on. The restart test expects each one
     * to come back checked.
     */
    static final int[] TICKED = {R.id.checkbox, R.id.checkbox1, R.id.checkboxsig, R.id.large, R.id.mediumsig};

    @Test
    public void leavingKeepsTheWholeFormForTheNextStart() throws Exception {
        PdfTest.orderWithItem();
        ActivityController<? extends Activity> first = AppStartTest.launcher().setup();
        Activity order = first.get();
        for (int id : FIELDS) {
            ((TextView) order.findViewById(id)).setText("v" + id);
        }
        // Filled rates give known totals against the 4 × 25 item: subtotal 100, 10% tax is 10.00,
        // 5% discount is 5.00, and S&H 4 and other 1 are added, so 100 + 10 − 5 + 4 + 1 = 110.00.
        PdfTest.fill(order, R.id.edt_salestax, "10", R.id.edt_discount, "5", R.id.edit_s, "4", R.id.edt_other, "1");
        for (int id : TICKED) {
            order.findViewById(id).performClick();
        }
        ((Spinner) order.findViewById(R.id.edt_spinner)).setSelection(5);
        // The full pause, stop and destroy sequence ends this instance. The start below is a new
        // activity that must restore every value from what was stored.
        first.pause().stop().destroy();

        Activity again = AppStartTest.startLauncher();
        for (int id : FIELDS) {
            assertEquals("v" + id, ItemsTest.text(again, id));
        }
        for (int id : TICKED) {
            assertTrue(((CompoundButton) again.findViewById(id)).isChecked());
        }
        assertEquals(5, ((Spinner) again.findViewById(R.id.edt_spinner)).getSelectedItemPosition());
        ItemsTest.assertTotals(again, "100.00", "10.00", "5.00", "4", "1", "110.00");
    }

    @Test
    public void resetAsksThenClearsTheOrderButKeepsTheVendor() throws Exception {
        PdfTest.orderWithItem();
        ActivityController<? extends Activity> controller = AppStartTest.launcher().setup();
        Activity order = controller.get();
        PdfTest.fill(order, R.id.edt_invoicetittle, "Jane Roe", R.id.edt_name_ship, "John Doe", R.id.edt_pono1, "77",
                R.id.edt_shipvia, "Truck", R.id.edt_salestax, "10", R.id.edt_other, "3", R.id.edt_notes, "Fragile");
        // Writing ship_name straight into preferences lets the test see that reset removes the
        // stored copy, not only the text in the field.
        order.getSharedPreferences("pref", 0).edit().putString("ship_name", "John Doe").commit();

        // Answering no must change nothing: the field keeps its text and the item stays in the
        // database.
        ItemsTest.answer(order.findViewById(R.id.btn_reset), RESET, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("John Doe", ItemsTest.text(order, R.id.edt_name_ship));
        assertEquals(1, ItemsTest.savedItems());

        // Answering yes must blank the order fields, drop the stored ship name, delete every saved
        // item and finish the screen.
        ItemsTest.answer(order.findViewById(R.id.btn_reset), RESET, AlertDialog.BUTTON_POSITIVE);
        for (int id : new int[]{R.id.edt_name_ship, R.id.edt_pono1, R.id.edt_shipvia, R.id.edt_salestax, R.id.edt_other, R.id.edt_notes}) {
            assertEquals("", ItemsTest.text(order, id));
        }
        assertNull(order.getSharedPreferences("pref", 0).getString("ship_name", null));
        assertEquals(0, ItemsTest.savedItems());
        // Reset finishes this screen and starts another. Pausing and stopping mimic the system
        // before the next activity is built from the recorded intent.
        assertTrue(order.isFinishing());
        controller.pause().stop();
        Activity afresh = ItemsTest.startNext(order);
        assertEquals(0, ((TableLayout) afresh.findViewById(R.id.table_top)).getChildCount());
        assertEquals("", ItemsTest.text(afresh, R.id.edt_name_ship));
        // The vendor name survives reset, so the fresh screen still shows what was typed before
        // it.
        assertEquals("Jane Roe", ItemsTest.text(afresh, R.id.edt_invoicetittle));
    }

    @Test
    public void ratingPromptFollowsTheFirstOpenPdfUntilRated() throws Exception {
        // Storage must be mounted here because this class has no per-test hook that mounts it, and
        // opening the PDF writes a file first.
        PdfTest.mountExternalStorage();
        Activity order = PdfTest.orderWithItem();
        // Clears recorded dialogs so that the generate dialog is the latest one answered and later
        // checks see only new dialogs.
        ShadowDialog.reset();
        // Opening the PDF with the negative button sets "key" to 1, as PdfTest shows. That value
        // makes the next launcher start show the rating dialog.
        PdfTest.chooseInGenerateDialog(order, AlertDialog.BUTTON_NEGATIVE);

        // Later only dismisses the dialog, so ratingAtNextStart finds it showing again at the
        // following start.
        ratingAtNextStart().findViewById(R.id.blater).performClick();
        Dialog rating = ratingAtNextStart();
        // The rating button closes the dialog and starts a store page view intent through the
        // application context.
        rating.findViewById(R.id.bawesome).performClick();
        assertFalse(rating.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=purchase.order.pdf.maker", store.getDataString());

        // After rating, a fresh start must show no dialog at all.
        ShadowDialog.reset();
        AppStartTest.startLauncher();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tellUsWhyMailsSupportOrSaysThereIsNoClientAndStopsThePrompt() throws Exception {
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
        // Setting "key" to 1 reproduces the state after the first opened PDF, so the next start
        // shows the rating prompt.
        pref.edit().putInt("key", 1).commit();

        // The reason button starts a chooser that wraps a send intent addressed to support with a
        // fixed subject. It also moves "key" to 2, which stops the prompt.
        ratingAtNextStart().findViewById(R.id.breason).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@vendor-site.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("I did not like your App : Purchase Order PDF Maker", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(2, pref.getInt("key", 0));

        pref.edit().putInt("key", 1).commit();
        // checkActivities(true) makes a start with no matching activity throw, as on a phone with
        // no mail app. The screen must catch that and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ratingAtNextStart().findViewById(R.id.breason).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkButtonsOpenTheStoreAndBuyPages() throws Exception {
        Activity order = AppStartTest.startLauncher();
        // Each tap records one started intent. They are read back in tap order because
        // getNextStartedActivity removes the oldest one.
        order.findViewById(R.id.btn_upgrade).performClick();
        Intent upgrade = shadowOf(order).getNextStartedActivity();
        order.findViewById(R.id.btn_order).performClick();
        Intent buy = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=purchase.order.pdf.maker.pro", upgrade.getDataString());
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("http://www.vendor-site.example/store/buy-now-organizer.html", buy.getDataString());
    }

    @Test
    public void aboutImagesOpenTheAboutScreen() throws Exception {
        Activity order = AppStartTest.startLauncher();
        Activity add = ItemsTest.openAddItem();
        add.findViewById(R.id.amazing_app).performClick();
        Activity otherApps = ItemsTest.startNext(add);
        // Pairs of screen and about-image id, walked two at a time: the order screen, the add-item
        // screen, and the screen that the amazing_app image opens.
        Object[] screens = {order, R.id.image_aboutus, add, R.id.image_aboutus1, otherApps, R.id.image_aboutus};

        for (int i = 0; i < screens.length; i += 2) {
            Activity screen = (Activity) screens[i];
            screen.findViewById((Integer) screens[i + 1]).performClick();
            Activity about = ItemsTest.startNext(screen);
            assertTrue(about instanceof InformationActivity);
            ViewGroup content = (ViewGroup) shadowOf(about).getContentView();
            // Child 0 of the about layout must show app_name and child 1 must show the about text.
            assertEquals(about.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
            assertEquals(about.getString(R.string.about), ((TextView) content.getChildAt(1)).getText().toString());
        }
    }

    /**
     * Starts the launcher afresh and returns the dialog it shows. If no dialog appears,
     * getLatestDialog gives null after the reset and the isShowing call throws.
     */
    static Dialog ratingAtNextStart() throws Exception {
        ShadowDialog.reset();
        AppStartTest.startLauncher();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        return rating;
    }
}
