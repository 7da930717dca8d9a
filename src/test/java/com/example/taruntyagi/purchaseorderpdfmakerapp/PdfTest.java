/*
 * Robolectric tests of the order screen's PDF and image features: storage permissions, saving a
 * PDF and reading it back with iText, opening and sending it through the file provider, picking
 * logo and signature images, renaming headings, date pickers and a custom currency. External
 * storage is mounted before each test at one folder per JVM process. orderWithItem grants storage
 * access and seeds one 4 × 25 item, so every PDF has a subtotal of 100. savePdf presses the save
 * choice and returns the file the toast names, which pdfText and images then parse page by page.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.Matrix;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {

    /**
     * Runs before every test in this class, because other classes call mountExternalStorage
     * directly when they need storage.
     */
    @Before
    public void mountStorage() {
        mountExternalStorage();
    }

    /**
     * Mounts external storage as on a phone, at one folder for the whole run: FileProvider keeps the
     * roots that it first reads for as long as its class lives, across tests.
     */
    static void mountExternalStorage() {
        // Points external storage at the fixed folder and reports it as mounted, so the app can
        // write its PDF folder there.
        ShadowEnvironment.setExternalStorageDirectory(EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Keyed by process id, so separate JVMs running at once never share a folder, while all tests
     * in one process use the same one.
     */
    static final Path EXTERNAL_STORAGE = Paths.get("target", "external-storage", "" + ProcessHandle.current().pid()).toAbsolutePath();

    @Test
    public void storageIsAskedForUntilRefusedForGoodThenSettingsAreOffered() throws Exception {
        Activity order = AppStartTest.startLauncher();
        ShadowActivity shadow = shadowOf(order);
        ShadowActivity.PermissionsRequest last = null;
        // Each of these six buttons, without permission, must make a new request for the same two
        // permissions with request code 1.
        for (int id : new int[]{R.id.btn_generate_pdf, R.id.btn_sendpdf, R.id.logo, R.id.updateimg, R.id.sig, R.id.updatesig}) {
            order.findViewById(id).performClick();
            assertNotSame(last, shadow.getLastRequestedPermission());
            last = shadow.getLastRequestedPermission();
            assertEquals(1, last.requestCode);
            assertEquals(2, last.requestedPermissions.length);
        }

        // With rationale allowed, a refusal is an ordinary denial.
        for (String permission : last.requestedPermissions) {
            shadowOf(order.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // An ordinary denial must not ask again by itself, but the next tap must make a new
        // request.
        order.onRequestPermissionsResult(1, last.requestedPermissions, new int[]{-1, -1});
        assertSame(last, shadow.getLastRequestedPermission());
        order.findViewById(R.id.btn_generate_pdf).performClick();
        assertNotSame(last, shadow.getLastRequestedPermission());
        last = shadow.getLastRequestedPermission();

        // A refusal with rationale off is read as the permanent denial.
        for (String permission : last.requestedPermissions) {
            shadowOf(order.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        // After this permanent refusal the screen must not request again.
        order.onRequestPermissionsResult(1, last.requestedPermissions, new int[]{-1, -1});
        shadow.clearNextStartedActivities();
        order.findViewById(R.id.btn_generate_pdf).performClick();
        // The next tap makes no new request; the last request stays the same one and a dialog
        // mentioning never ask again appears instead.
        assertEquals(last, shadow.getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Never ask again"));
        // Its positive button opens this app's details page in system settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + order.getPackageName(), settings.getDataString());
    }

    @Test
    public void savePdfWritesTheFormItemsTotalsAndTickedNotes() throws Exception {
        Activity order = orderWithItem();
        fill(order, R.id.edt_pono1, "77", R.id.edt_customer_id, "C-9", R.id.edt_invoicetittle, "Jane Roe",
                R.id.edt_date, "Roe Supplies", R.id.edt_invoiceno, "1 Main St", R.id.edt_pono, "12345",
                R.id.edt_phone, "555-0100", R.id.edt_fax, "555-0101", R.id.edt_email, "jr@example.com",
                R.id.edt_name_ship, "John Doe", R.id.edt_cmpnyname_ship, "Doe Works", R.id.edt_address_ship, "9 Elm Rd",
                R.id.edt_shipvia, "Truck", R.id.edt_shiipng_method, "Ground", R.id.edt_shipping_terms, "FOB",
                R.id.edt_Delivery_date, "01-02-27", R.id.edt_salestax, "10", R.id.edt_discount, "5",
                R.id.edit_s, "4", R.id.edt_other, "1", R.id.edt_notes, "Handle with care");
        // The purchase date defaults to today, so the expected text reads it from the field rather
        // than fixing it.
        String date = ItemsTest.text(order, R.id.edt_date1);

        String pdf = pdfText(savePdf(order));
        // Text fragments expected in the PDF. Cells on one visual line come out joined by spaces,
        // so vendor and ship-to values sit side by side. Each total shows its amount above its
        // label, hence the newline. The default currency shows as $. The footer pairs the purchase
        // date with the vendor name in capitals.
        String[] lines = {"Purchase Order", "Roe Supplies", "1 Main St Date " + date, "12345 Po# 77",
                "555-0100 Customer Id C-9", "Vendor Ship To", "Jane Roe John Doe", "Roe Supplies Doe Works",
                "1 Main St 9 Elm Rd", "jr@example.com", "Ship Via Shipping Method Shipping Terms Date",
                "Truck Ground FOB 01-02-27", "Unit price($) Total($)", "P1 Copy paper 4 25.00 100.00",
                "$100.00\nSubtotal", "$5.00\nDiscount", "10 %\nSales Tax Rate", "$10.00\nSales Tax", "$4\nS&H",
                "$1\nOther Cost", "$110.00\nTotal", date + " JANE ROE",
                "This Purchase Order has been generated using Acme Purchase Order Maker (Free Android App)"};
        for (String line : lines) {
            assertTrue(line, pdf.contains(line));
        }
        // Notes are left out of the PDF until the notes checkbox is ticked.
        assertFalse(pdf.contains("Handle with care"));

        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(pdfText(savePdf(order)).contains("Handle with care"));
    }

    @Test
    public void openPdfShowsItThroughTheFileProviderAndAsksForARatingNextTime() throws Exception {
        Activity order = orderWithItem();
        fill(order, R.id.edt_pono1, "5");

        // The negative button opens the PDF instead of only saving it.
        chooseInGenerateDialog(order, AlertDialog.BUTTON_NEGATIVE);
        Intent view = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("purchase.order.pdf.maker.provider", view.getData().getAuthority());
        // The read grant lets the viewing app open the content URI without storage permission of
        // its own.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = order.getContentResolver().openInputStream(view.getData())) {
            assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(in), 1).contains("P1 Copy paper"));
        }
        // The first open sets the rating counter to 1, which FormTest relies on to show the prompt
        // at the next start.
        assertEquals(1, order.getSharedPreferences("pref", 0).getInt("key", 0));

        // With no viewer able to take the intent, opening must show the install toast instead of
        // failing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        chooseInGenerateDialog(order, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Please Install Adobe Reader", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendPdfOffersTheFileInAChooser() throws Exception {
        Activity order = orderWithItem();
        fill(order, R.id.edt_pono1, "8");

        order.findViewById(R.id.btn_sendpdf).performClick();

        // Send starts the chooser for a result, so it is read from the for-result queue.
        Intent chooser = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send Purchase Order Using:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("Purchase Order PDF", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is named purchase plus the PO number, here 8.
        assertTrue(stream.toString().endsWith("/purchase8.pdf"));
        try (InputStream in = order.getContentResolver().openInputStream(stream)) {
            assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(in), 1).contains("P1 Copy paper"));
        }
    }

    @Test
    public void logoIsPickedShownScaledPutInThePdfBySizeAndDeleted() throws Exception {
        Activity order = orderWithItem();
        // Logo picks use request code 10. A 1200-pixel-wide image is shown 120 pixels wide, and
        // its path is stored under picturePath.
        String picked = pickImage(order, R.id.logo, 10, 1200);
        assertEquals(120, ((BitmapDrawable) ((ImageView) order.findViewById(R.id.logo)).getDrawable()).getBitmap().getWidth());
        assertEquals(picked, order.getSharedPreferences("pref", 0).getString("picturePath", null));
        // A picked logo stays out of the PDF until checkbox1 is ticked.
        assertTrue(images(savePdf(order)).isEmpty());

        // A second pick from a gallery that gives no file path must leave the shown logo and the
        // stored path unchanged.
        Robolectric.setupContentProvider(NoPathGallery.class, "gallery.example");
        order.findViewById(R.id.updateimg).performClick();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.example/1")));
        assertEquals(120, ((BitmapDrawable) ((ImageView) order.findViewById(R.id.logo)).getDrawable()).getBitmap().getWidth());
        assertEquals(picked, order.getSharedPreferences("pref", 0).getString("picturePath", null));

        ((CheckBox) order.findViewById(R.id.checkbox1)).setChecked(true);
        // Pairs of size button and expected drawn width in points. Every size must start 36 points
        // from the left edge.
        int[] sizes = {R.id.small, 50, R.id.medium, 100, R.id.large, 200};
        for (int i = 0; i < sizes.length; i += 2) {
            order.findViewById(sizes[i]).performClick();
            List<float[]> images = images(savePdf(order));
            assertEquals(1, images.size());
            assertEquals(sizes[i + 1], images.get(0)[0], 0.5);
            assertEquals(36, images.get(0)[1], 0.5);
        }

        // Deleting the logo clears the stored path, restores the placeholder drawable and removes
        // the image from the PDF.
        order.findViewById(R.id.deleteimg).performClick();
        assertNull(order.getSharedPreferences("pref", 0).getString("picturePath", null));
        assertEquals(order.getDrawable(R.drawable.adimg).getIntrinsicWidth(),
                ((ImageView) order.findViewById(R.id.logo)).getDrawable().getIntrinsicWidth());
        assertTrue(images(savePdf(order)).isEmpty());
    }

    @Test
    public void signatureIsPickedAndPlacedAtTheRightBySize() throws Exception {
        Activity order = orderWithItem();
        // Signature picks use request code 11 and store their path under picturepathsig.
        String picked = pickImage(order, R.id.updatesig, 11, 400);
        assertEquals(picked, order.getSharedPreferences("pref", 0).getString("picturepathsig", null));
        assertTrue(images(savePdf(order)).isEmpty());

        ((CheckBox) order.findViewById(R.id.checkboxsig)).setChecked(true);
        order.findViewById(R.id.mediumsig).performClick();
        List<float[]> images = images(savePdf(order));
        assertEquals(1, images.size());
        assertEquals(100, images.get(0)[0], 0.5);
        // The image is right aligned: 612 − 36 − 100 = 476, so its right edge sits 36 points in
        // from a 612-point-wide page.
        assertEquals(612 - 36 - 100, images.get(0)[1], 0.5);

        order.findViewById(R.id.deletesig).performClick();
        assertNull(order.getSharedPreferences("pref", 0).getString("picturepathsig", null));
        assertTrue(images(savePdf(order)).isEmpty());
    }

    @Test
    public void penRenamesAHeadingForTheScreenAndThePdf() throws Exception {
        Activity order = orderWithItem();
        // OK with a name renames the heading. OK with an empty name or Cancel keeps the default.
        // The fourth pen renames the date heading, checked only in the PDF.
        rename(order, R.id.pen1, "Carrier", AlertDialog.BUTTON_POSITIVE);
        rename(order, R.id.pen2, "", AlertDialog.BUTTON_POSITIVE);
        rename(order, R.id.pen3, "Terms", AlertDialog.BUTTON_NEGATIVE);
        rename(order, R.id.pen4, "Arrival", AlertDialog.BUTTON_POSITIVE);

        assertEquals("Carrier", ItemsTest.text(order, R.id.tvshipvia));
        assertEquals("Shipping Method", ItemsTest.text(order, R.id.tvshippingmethod));
        assertEquals("Shipping Terms", ItemsTest.text(order, R.id.tvshippingterm));
        assertTrue(pdfText(savePdf(order)).contains("Carrier Shipping Method Shipping Terms Arrival"));
    }

    @Test
    public void purchaseDateStartsTodayAndCalendarsFillBothDates() throws Exception {
        Activity order = AppStartTest.startLauncher();
        // The purchase date starts as today with the month written out in full.
        assertEquals(new SimpleDateFormat("dd-MMMM-yyyy").format(new Date()), ItemsTest.text(order, R.id.edt_date1));

        int[][] pickers = {{R.id.imag_date, R.id.edt_date1}, {R.id.imag_delivery, R.id.edt_Delivery_date}};
        for (int[] picker : pickers) {
            order.findViewById(picker[0]).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
            // Months count from 0, so this is 5 January 2027. Both fields then show the short form
            // 05-01-27.
            dialog.updateDate(2027, 0, 5);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("05-01-27", ItemsTest.text(order, picker[1]));
        }
    }

    @Test
    public void othersCurrencyShowsItsFieldAndStandsInThePdf() throws Exception {
        Activity order = orderWithItem();
        Spinner currency = order.findViewById(R.id.edt_spinner);
        View own = order.findViewById(R.id.edt_spinner_currency);
        String[] offered = order.getResources().getStringArray(R.array.currency);
        // The spinner offers exactly the currency array. Its last entry, Others, is the one that
        // reveals a typed currency field.
        assertEquals(offered.length, currency.getAdapter().getCount());
        assertEquals(View.GONE, own.getVisibility());

        currency.setSelection(offered.length - 1);
        // Draining the looper delivers the selection callback, which makes the currency field
        // visible.
        ShadowLooper.idleMainLooper();
        assertEquals("Others", currency.getSelectedItem());
        assertEquals(View.VISIBLE, own.getVisibility());
        fill(order, R.id.edt_spinner_currency, "CHF");

        String pdf = pdfText(savePdf(order));
        // The typed currency replaces the $ in both column headings and the amounts.
        assertTrue(pdf.contains("Unit price(CHF) Total(CHF)"));
        assertTrue(pdf.contains("CHF100.00\nSubtotal"));
    }

    /** A gallery whose images have no local file path, as with photos kept online. */
    public static class NoPathGallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whose single column is null, so a lookup of one column, such as the file
         * path, finds no value.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{null});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static Activity orderWithItem() throws Exception {
        // Granting both storage permissions up front lets save, open and pick run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStartTest.saveItem("P1", "Copy paper", 4, 25f);
        return AppStartTest.startLauncher();
    }

    /**
     * Takes alternating view ids and texts. An odd count throws on the missing last text.
     */
    static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    static void chooseInGenerateDialog(Activity order, int button) {
        ItemsTest.answer(order.findViewById(R.id.btn_generate_pdf), "Generate the Purchase Order PDF:", button);
    }

    static File savePdf(Activity order) {
        chooseInGenerateDialog(order, AlertDialog.BUTTON_POSITIVE);
        // The expected path is the Purchase Directory folder on external storage, with the PO
        // number in the file name.
        File pdf = new File(Environment.getExternalStorageDirectory(),
                "Purchase Directory/purchase" + ItemsTest.text(order, R.id.edt_pono1) + ".pdf");
        // The toast naming this exact path confirms that the save finished before the file is
        // read.
        assertEquals("PDF File is saved at:" + pdf, ShadowToast.getTextOfLatestToast());
        return pdf;
    }

    static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1. A newline after each page keeps text from adjacent pages
        // apart.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        return text.toString();
    }

    /** The width and left edge, in points, of each image drawn in the PDF. */
    static List<float[]> images(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        final List<float[]> images = new ArrayList<>();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            new PdfReaderContentParser(reader).processContent(page, new RenderListener() {
                public void renderImage(ImageRenderInfo info) {
                    // In the image transform, I11 is the horizontal scale, which equals the drawn
                    // width in points, and I31 is the x offset, which is the left edge.
                    Matrix ctm = info.getImageCTM();
                    images.add(new float[]{ctm.get(Matrix.I11), ctm.get(Matrix.I31)});
                }

                // Text callbacks do nothing because only images are collected.
                public void beginTextBlock() {
                }

                public void renderText(TextRenderInfo info) {
                }

                public void endTextBlock() {
                }
            });
        }
        return images;
    }

    /** Taps the view, and answers its gallery pick with a new PNG of the given width, half as high. */
    static String pickImage(Activity order, int viewId, int requestCode, int width) throws Exception {
        // The tap must start a gallery pick on MediaStore images with the expected request code.
        order.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(requestCode, pick.requestCode);

        // Inserting into MediaStore gives a content URI whose DATA column holds a file path. A
        // real PNG is then written there so the app can decode it.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked" + width + ".png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = order.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File png;
        try (Cursor cursor = order.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            png = new File(cursor.getString(0));
        }
        // The folder behind the MediaStore path may not exist yet, and the write would fail
        // without it.
        png.getParentFile().mkdirs();
        // A blank RGB image, width by half the width, for example 1200 × 600.
        ImageIO.write(new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Delivers the picked URI as if the gallery had returned it, which runs the screen's
        // result handling.
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return png.getPath();
    }

    static void rename(Activity order, int pen, String name, int button) {
        order.findViewById(pen).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog must have this title, and its view is the text field the new name is
        // typed into.
        assertEquals("Edit Field Name", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
