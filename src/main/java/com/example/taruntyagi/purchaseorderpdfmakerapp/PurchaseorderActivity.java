/*
 * Collects the fields of a purchase order on one screen, keeps them in the "pref" shared
 * preferences across pauses, and renders them with the line items from the SQLite table "user"
 * into a Letter-size PDF in a "Purchase Directory" folder on external storage. onCreate builds the
 * on-screen item table with createtablepage, binds the views in init and attaches listeners in
 * setListener. onResume then reloads the saved text, which fires the text watchers that recompute
 * the tax, discount and total labels. createPdf copies every field into the U-prefixed strings,
 * opens the shared cursor and calls addTittlePage; generatePdf and sendPdf then pass the same file
 * to a viewer or a share chooser through a FileProvider URI. Alongside this, the activity shows
 * ads until a purchase clears the stopads flag, schedules a daily alarm once, and asks for storage
 * permission before any image pick or PDF write.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All state lives in instance fields, and several of them are shared. The same sales,
 * val_discount, val_sh and val_othercost fields are written by the on-screen recalculation in the
 * text watchers and createtablepage, and also by addTittlePage, so each holds whatever the last of
 * these computed.
 */
public class PurchaseorderActivity extends Activity {
    /**
     * Bound in init to layout ids that do not follow the field names (vendor_name reads
     * edt_invoicetittle, vendor_address reads edt_invoiceno, and so on), so check init before
     * changing the layout.
     */
    EditText vendor_name,vendor_address, vendor_company_name, vendor_email, vendor_fax,
            vendor_phone, vendor_zip, ship_name, ship_company_name,
            ship_address, ship_zip, ship_fax, ship_phone,
            ship_email, salestax, discount,
                  othercost, notes, purchasepono,customerid,
            purchasedate, delivery_date, shipvia, shipping_terms,
            shipping_method, purchsetittle,edit_currency;
    /**
     * sh holds the shipping and handling amount, shown as "S&H" in the PDF. edtvendotitle and
     * edtshipto hold the editable captions of the two address blocks; onResume defaults them to
     * "Vendor" and "Ship To".
     */
    EditText sh,edtvendotitle,edtshipto;
    ImageView image1, image2, amazing, about_us;
    /**
     * Pencil icons that open the rename dialogs for the four shipping column captions, in this
     * order: tvshipvia, tvshippingmethod, tvshippingterm, tvdate.
     */
    ImageView pen1,pen2,pen3,pen4;
    /**
     * Previews of the picked logo and signature images; tapping either one starts a new pick.
     */
    ImageView logo,sig;
    Button image;
    final Context context = this;
    Button upgrade1;
    Button upgrade, order;
    CheckBox cb;
    Spinner currency;
    Button add;
    /**
     * When true, onStart loads the banner and interstitial ads. It defaults to true and is set
     * false only by the purchase callbacks, so false means the ads stay hidden.
     */
    public static boolean stopads;

    Calendar myCalendar;
    Button sendpdf, generatepdf, reset, button_add;
    /**
     * date writes the purchase date and date1 writes the delivery date; both set the one shared
     * myCalendar.
     */
    DatePickerDialog.OnDateSetListener date, date1;
    String shipto;
    TextView tvshipvia,tvshippingmethod,tvshippingterm,tvdate;

    /**
     * Snapshot strings filled from the form by createPdf and onResume. addTittlePage reads these,
     * not the views, so createPdf must fill them before the document is built.
     */
    String Ucurrency, Ucurrency1, Ucustomerid, Udelivery_date, Udiscount, Unotes, Uothercost,
            Upurchasedate, Upurchasepono, Upurchsetittle, Usalestax, Ush, Ushipaddress,
            Ushipcompanyname, Ushipemail, Ushipfax, Ushipname, Ushipphone, Ushipping_method,
            Ushipping_terms, Ushipvia, Ushipzip, Uvendoraddress, Uvendorcompanyname,
            Uvendoremail, Uvendorfax, Uvendorname, Uvendorphone, Uvendorzip;

    /**
     * val_discount holds the discount as an amount, not a percentage, while val_sh and
     * val_othercost are the typed amounts as numbers. total holds the line total of the row being
     * built or deleted.
     */
    double othercost1 = 0, val_discount = 0, val_sh = 0, val_othercost = 0,discount1 = 0, sh1 = 0, total = 0,val_sales=0;

    /**
     * Sum of quantity times unit price for the rows shown on screen. createtablepage rebuilds it
     * from zero, and deleting a row subtracts that row's total.
     */
    double subtotal = 0;
    /**
     * Column names of the item table, read by both the on-screen table and the PDF item table.
     */
    String KEY_ITEMDESCRIPTION = "itemdescription";
    String KEY_QUANTITY = "quantity";
    String KEY_UNITPRICE = "unitprice";
    String DATABASE_TABLE = "user";
    String KEY_ID = "_id";
    String KEY_PRODUCTCODE = "productcode";
    String vendortitle;
    /**
     * valtotal and valsubtotal are the per-row and summed amounts that the PDF uses, kept apart
     * from the on-screen subtotal. finaltotal is the PDF grand total and total_cost is the
     * on-screen one.
     */
    double valtotal = 0;
    double valsubtotal = 0;
    double sales = 0;
    double finaltotal = 0;
    double total_cost = 0;
    /**
     * Store page opened by the upgrade button.
     */
    private String applink="https://play.google.com/store/apps/details?id=purchase.order.pdf.maker.pro";

    TextView tvsubtotal, tvsalestax, tvtotal,tvdiscount,tvothercost,tvsh,tv6,tv7;
    TextView t1, t2, t3, t4, t5, t6;

    /**
     * One cursor shared by createPdf and addTittlePage. addTittlePage iterates it without querying
     * again, so createPdf must open it first and close it only after the page has been built.
     */
    Cursor c;

    /**
     * Assigned a new instance in createtablepage and again in every createPdf; the row-delete and
     * reset handlers use whichever instance was stored last.
     */
    DatabaseOpenHelper dbhelper;
    SQLiteDatabase db;
    /**
     * Created only in onStart while ads are on. showInterstitial swallows the exception raised
     * when it was never created.
     */
    public InterstitialAd mInterstitialAd;
    public AdView mAdView,mAdView2;
    LinearLayout cross;
    ImageView viewImage;
    SharedPreferences pref;
    /**
     * The field is assigned in onCreate after the local variable of the same name is used, and
     * onRestart reads it, so onCreate must have reached that assignment.
     */
    SharedPreferences sp;
    /**
     * Rating state kept under "key" in "pref": 0 means no PDF has been opened yet, 1 means one has
     * and the rating dialog appears on each launch, and 2 means the dialog has been answered.
     */
    int rate;
    /**
     * Currency names from resources. An entry equal to "others", compared ignoring case, switches
     * to the free-text edit_currency field.
     */
    String[] array_currency;
    ArrayAdapter<String> adapter;
    /**
     * On-screen item table. createtablepage adds one TableRow per database row to it, and the
     * row-delete and reset handlers remove rows from it.
     */
    TableLayout l1;
    TableRow tr;

    /**
     * Rebuilt on every createPdf call. writer is also read at the end of addTittlePage to draw the
     * footer on the direct content.
     */
    Document document;
    PdfWriter writer;
    /**
     * Folder chosen and created in onCreate. createPdf builds its own path under external storage
     * instead of using this value.
     */
    File cacheDir;

    /**
     * Dark fill used behind every header cell that is drawn in white text.
     */
    BaseColor myColor = WebColors.getRGBColor("#004269");

    /**
     * Reused cell fields. Some of them, for example cell11 to cell14, are assigned twice within
     * addTittlePage for different tables.
     */
    PdfPCell cell1, cell2, cell3, cell4, cell5, cell6,
            cell7, cell8, cell9,cell10, cell11, cell12,
            cell13, cell14, cell15, cell16, cell17,cell18, cell19,
            cell20, cell21, cell22, cell23, cell24, cell25, cell26,
            cell27, cell28, cell29, cell30, cell31, cell32,cell33,
            cell34, cell35, cell36, cell37, cell38, cell39,cell40,
            cell41, cell42, cell43, cell44, cell45, cell46,cell47,
            cell48, cell49, cell50, cell51, cell52, cell53,cell54,
            cell55, cell56, cell57,cell58,cell59, cell60, cell61,
            cell62, cell63,cell64, cell65, cell66, cell67,cell68,
            cell69,cell70,cell71,cell72,cell73;

    PdfPTable table,table1,table2,table4,table5,table6,table7,
            table8,table9,table10,table11,table12,table13;
    ImageView updateimg,deleteimg,updatesig,deletesig;
    CheckBox checkbox1,checkboxsig;
    /**
     * Copy of the "deny" flag in "MyPref", set once the user refuses storage access and asks not
     * to be asked again. It switches every permission-gated tap to the dialog that leads to the
     * app settings.
     */
    boolean deny=false;
    /**
     * "small", "medium" or "large", saved in onPause and used by onResume to recheck the matching
     * radio button. The PDF reads the radio buttons themselves, not these strings.
     */
    String signaturesize="small";
    String picturepathsig;
    RadioButton large,medium,small,smallsig,mediumsig,largesig;
    String logosize="small";
    /**
     * Decoded logo and signature bitmaps. addTittlePage may replace them with one-tenth copies,
     * and the delete buttons and onDestroy set them to null.
     */
    Bitmap bmpsig,bmp;
    String picturePath;
    /**
     * Database _id of the row being built, stored as the view id of that row's delete icon.
     */
    int ind;

    /**
     * Two-decimal formatter used for every amount shown: 7.5 becomes "7.50".
     */
    final DecimalFormat df2;

    /**
     * Static handle so that the static startInAppPurchase can launch the billing flow. It is set
     * in onCreate.
     */
    static Activity activity;
    public static BillingClient mBillingClient;
    /**
     * The "MyPref" file holds app-level flags: noti, mydate, deny and stopads. Form data lives in
     * the separate "pref" file.
     */
    static SharedPreferences sharedPreferences;
    Boolean signatureboolean;
    /**
     * Extra read from the launch intent; 2 is the value used when the extra is absent.
     */
    int mynoti=2;
    boolean noti;
    /**
     * Marker read from "mydate". Once it equals "Currentdate1", onCreate no longer schedules the
     * daily alarm.
     */
    String datenoti="";
    {
        // Instance initializer. It runs before the constructor body and assigns the final
        // formatter.
        df2 = new DecimalFormat("0.00");
    }
    static String ITEM_SKU = "stop.ads";
    Boolean checkboxboolean;
    /**
     * Both storage permissions are requested together with request code 1, which
     * onRequestPermissionsResult handles.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private String TAG = "samplelogtag";
    public static int width;
    /**
     * Placeholder container passed to AdMethod.ShowAds and hidden when ads are off.
     */
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchaseorder);
        // Opened before anything else because the notification flags, deny and stopads below are
        // all read from it.
        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        frameLayout = findViewById(R.id.fl_adplaceholder);
      activity=this;
datenoti =sharedPreferences.getString("mydate","Currentdate");
        noti =sharedPreferences.getBoolean("noti",true);
        deny =sharedPreferences.getBoolean("deny",false);
        // When the launch intent has no extras, getExtras() returns null, the lookup throws, and
        // the catch falls back to 2.
        try {
            mynoti =getIntent().getExtras().getInt("mynoti");
        }catch (Exception e){
            mynoti=2;
        }
        // With mynoti equal to 1, noti is stored as false and a web page opens. The request code 1
        // used here is not acted on in onActivityResult, which handles only 10 and 11.
        if (mynoti==1){
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putBoolean("noti",false);
            editor.apply();
            Uri uri=Uri.parse("https://www.youtube.com/SampleChannel");
            Intent intent=new Intent(Intent.ACTION_VIEW,uri);
            startActivityForResult(intent,1);
        }
        // Runs only while "mydate" differs from "Currentdate1". After the first run the marker is
        // written, so callnoti schedules the repeating alarm once per install, until the
        // preferences are cleared.
        if (!datenoti.equals("Currentdate1")){
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString("mydate","Currentdate1");
            editor.apply();
            callnoti();
        }
        // Defaults to true, so ads show until a purchase callback stores false.
        stopads = sharedPreferences.getBoolean("stopads", true);
        cross = findViewById(R.id.cross);
        // The close button on the second banner stays hidden until that banner loads in onStart.
        cross.setVisibility(View.GONE);
        small=findViewById(R.id.small);
        medium=findViewById(R.id.medium);
        large=findViewById(R.id.large);
        smallsig=findViewById(R.id.smallsig);
        mediumsig=findViewById(R.id.mediumsig);
        largesig=findViewById(R.id.largesig);

        // Each radio button records its size name. onPause persists the name and onResume restores
        // the checked button from it.
        small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logosize="small";
            }
        });
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logosize="medium";
            }
        });
        large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logosize="large";
            }
        });
        smallsig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturesize="small";
            }
        });
        mediumsig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturesize="medium";
            }
        });
        largesig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturesize="large";
            }
        });
        edtvendotitle=findViewById(R.id.edtvendotitle);
        edtshipto=findViewById(R.id.edtshipto) ;
        pen1=findViewById(R.id.pen1);
        pen2=findViewById(R.id.pen2);
        pen3=findViewById(R.id.pen3);
        pen4=findViewById(R.id.pen4);
        logo=findViewById(R.id.logo);
        sig=findViewById(R.id.sig);
        tvshipvia =findViewById(R.id.tvshipvia) ;
        tvshippingmethod=findViewById(R.id.tvshippingmethod) ;
        tvshippingterm=findViewById(R.id.tvshippingterm) ;
        tvdate=findViewById(R.id.tvdate) ;

        checkbox1=findViewById(R.id.checkbox1) ;
        deleteimg=findViewById(R.id.deleteimg) ;
        updateimg=findViewById(R.id.updateimg) ;

        checkboxsig=findViewById(R.id.checkboxsig) ;
        deletesig=findViewById(R.id.deletesig) ;
        updatesig=findViewById(R.id.updatesig) ;
        // This local variable shadows the sp field; it only reads the stored picture paths for the
        // logo and the signature.
        SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
        picturePath = sp.getString("picturePath", null);
        picturepathsig = sp.getString("picturepathsig",null);

        // Defaults for a fresh install. onResume overrides them from the saved size names.
        small.setChecked(true);
        smallsig.setChecked(true);
        // Purchase results arrive in this listener after launchBillingFlow in startInAppPurchase.
        mBillingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                // On success the flag is stored as false and the activity restarts as a fresh task
                // with CLEAR_TASK and NEW_TASK, so onStart runs again with the ads turned off.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    purchasesResult.getPurchasesList().get(0).getOrderId();
                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putBoolean("stopads", false);
                    editor.apply();
                    stopads = false;
                    Intent in = new Intent(getApplicationContext(), PurchaseorderActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    Log.w(TAG, "onPurchasesUpdated() Success : " + responseCode);
                } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    Log.i(TAG, "onPurchasesUpdated() \u2013 user cancelled the purchase flow \u2013 skipping");
               } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stopads", false);
                    editor.apply();
                    stopads = false;

                    Log.w(TAG, "onPurchasesUpdated() got Already : " + responseCode);
                } else {
                    Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
                }
            }
        }).build();
        // The connection callbacks are empty. startInAppPurchase does not check whether setup has
        // finished before using the client.
        mBillingClient.startConnection(new BillingClientStateListener() {
                                           @Override
                                           public void onBillingSetupFinished(final int resultCode) {
                                           }

                                           @Override
                                           public void onBillingServiceDisconnected() {
                                           }
                                       }
        );
        // The sp field is assigned here; onRestart relies on it being set.
        sp = getSharedPreferences("pref", MODE_PRIVATE);
        checkboxboolean = sp.getBoolean("checkbox1",false);
        signatureboolean=sp.getBoolean("signature",false);
        // Restores the "include logo" and "include signature" checkboxes saved by onPause.
        if(checkboxboolean)
        {
            checkbox1.setChecked(true);
        }
        else if(!checkboxboolean)
        {
            checkbox1.setChecked(false);
        }
        if(signatureboolean)
        {
            checkboxsig.setChecked(true);
        }
        else if(!signatureboolean)
        {
            checkboxsig.setChecked(false);
        }
        // Restores the logo preview from the saved path. If the file can no longer be decoded,
        // decodeFile returns null, getWidth throws, and the catch leaves the placeholder image in
        // place.
        try {
            if (picturePath != null) {
                bmp = null;
                bmp = BitmapFactory.decodeFile(picturePath);


                // Images wider than 1000 pixels are shown at one tenth of their size: 4000×3000
                // becomes 400×300. Smaller images are copied at full size.
                if (bmp.getWidth() > 1000) {
                    logo.setImageBitmap(Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10, false));

                } else
                    logo.setImageBitmap(Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), false));
            }
        } catch (Exception e) {

        }
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsed as deny && (write missing on API 23+ || read missing). Once the user has
                // asked not to be asked again, a request would return at once, so this branch
                // shows a dialog that opens the app settings page instead.
                if (deny && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(PurchaseorderActivity.this);
                    builder1.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.fromParts("package", getPackageName(),null)));

                                }
                            });


                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Asks for both permissions. The answer arrives in onRequestPermissionsResult,
                    // and the user has to tap again after granting to reach the picker.
                    ActivityCompat.requestPermissions(PurchaseorderActivity.this, PERMISSIONS_STORAGE,1);
                } else {
                    // Request code 10 marks a logo pick in onActivityResult.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 10);
                }

            }
        });

        // Same permission gate and logo pick as tapping the logo itself.
        updateimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deny && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(PurchaseorderActivity.this);
                    builder1.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.fromParts("package", getPackageName(),null)));

                                }
                            });


                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(PurchaseorderActivity.this, PERMISSIONS_STORAGE,1);
                } else {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 10);
                }
            }
        });


        // Nulling bmp is enough to keep the logo out of the PDF, because addTittlePage draws it
        // only when picturePath, bmp and the checkbox all allow it. The stored path is cleared so
        // the next onCreate shows the placeholder.
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logo.setImageResource(R.drawable.adimg);
                bmp=null;
                SharedPreferences sp = getSharedPreferences("pref",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("picturePath", null);
                editor.commit();
            }
        });

// Sets up the signature preview and its buttons in the same way as the logo above, with request
// code 11.
initSignature();
        // Lets the user rename the "Ship Via" caption. A blank entry restores the default text.
        // The caption is saved in onPause and becomes the first column heading of the shipping
        // table in the PDF.
        pen1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PurchaseorderActivity.this);
                alertDialog.setTitle("Edit Field Name");

                final EditText input = new EditText(PurchaseorderActivity.this);
                alertDialog.setView(input);
                input.setText("Ship Via");
                alertDialog.setPositiveButton("Done",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (input.getText().toString().equals("")){
                                    input.setText("Ship Via");
                                }
                                tvshipvia.setText(input.getText().toString());
                            }
                        });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        });
        // Renames the second shipping caption; a blank entry falls back to "Shipping Method".
        pen2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PurchaseorderActivity.this);
                alertDialog.setTitle("Edit Field Name");

                final EditText input = new EditText(PurchaseorderActivity.this);
                alertDialog.setView(input);
                input.setText("Shipping Method");
                alertDialog.setPositiveButton("Done",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (input.getText().toString().equals("")){
                                    input.setText("Shipping Method");
                                }
                                tvshippingmethod.setText(input.getText().toString());
                            }
                        });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        });
        // Renames the third shipping caption; a blank entry falls back to "Shipping Terms".
        pen3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PurchaseorderActivity.this);
                alertDialog.setTitle("Edit Field Name");

                final EditText input = new EditText(PurchaseorderActivity.this);
                alertDialog.setView(input);
                input.setText("Shipping Terms");
                alertDialog.setPositiveButton("Done",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (input.getText().toString().equals("")){
                                    input.setText("Shipping Terms");
                                }
                                tvshippingterm.setText(input.getText().toString());
                            }
                        });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        });
        // Renames the date caption above the delivery date; a blank entry falls back to "Date".
        pen4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PurchaseorderActivity.this);
                alertDialog.setTitle("Edit Field Name");

                final EditText input = new EditText(PurchaseorderActivity.this);
                alertDialog.setView(input);
                input.setText("Date");
                alertDialog.setPositiveButton("Done",

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (input.getText().toString().equals("")){
                                    input.setText("Date");
                                }
                                tvdate.setText(input.getText().toString());
                            }
                        });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        });
        // Runs before init and setListener. It finds its label views itself, and the text watchers
        // do not exist yet, so the totals it writes stand until onResume refills the fields.
        createtablepage();
        try {
            // Uses the external folder when storage is mounted, otherwise the app cache directory,
            // and creates the folder if it is missing.
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "Purchase Directory");
            } else {
                cacheDir = context.getCacheDir();
            }

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }


            // init must run before setListener, because the listeners are attached to the views
            // init binds. An exception in either is printed and onCreate carries on.
            init();

            setListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
        pref = getSharedPreferences("pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // A rate of 1, stored after the first opened PDF, brings up the rating dialog on every
        // launch until a choice sets it to 2.
        if (rate == 1) {
            saveBox();
        } else if (rate == 2) {

        }
        // When the launcher opens a new instance on top of an existing task, this instance
        // finishes so the user returns to the screen already open.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
        }
    }

    /**
     * Reloads the saved signature preview and wires the signature buttons. Picks use request code
     * 11, so onActivityResult stores them as the signature, not the logo.
     */
    private void initSignature() {
        try {

            if (picturepathsig != null) {
                bmpsig = null;
                bmpsig = BitmapFactory.decodeFile(picturepathsig);
                // Same one-tenth scaling as the logo: a 2000-pixel-wide signature is shown 200
                // pixels wide.
                if (bmpsig.getWidth() > 1000) {
                    sig.setImageBitmap(Bitmap.createScaledBitmap(bmpsig, bmpsig.getWidth() / 10, bmpsig.getHeight() / 10, false));
                } else
                    sig.setImageBitmap(Bitmap.createScaledBitmap(bmpsig, bmpsig.getWidth(), bmpsig.getHeight(), false));
            }
        } catch (Exception e) {

        }


        // Same permission gate as the logo. Only the request code differs.
        sig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deny && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(PurchaseorderActivity.this);
                    builder1.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.fromParts("package", getPackageName(),null)));
                                }
                            });


                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(PurchaseorderActivity.this, PERMISSIONS_STORAGE,1);
                } else {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 11);
                }

            }
        });
        // Same as tapping the signature preview.
        updatesig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deny && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(PurchaseorderActivity.this);
                    builder1.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.fromParts("package", getPackageName(),null)));
                                }
                            });


                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(PurchaseorderActivity.this, PERMISSIONS_STORAGE,1);
                } else {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 11);
                }
            }
        });

        // Clearing bmpsig keeps the signature out of the PDF; the stored path is removed so the
        // placeholder comes back on the next launch.
        deletesig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sig.setImageResource(R.drawable.adimg);
                bmpsig=null;
                SharedPreferences sp = getSharedPreferences("pref",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("picturepathsig", null);
                editor.commit();
            }
        });
    }

    /**
     * Shows the preloaded interstitial only once it has finished loading. It is called from
     * onDestroy.
     */
    private void showInterstitial() {
        try {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds every form view. The fields it sets are needed by setListener, createPdf, onPause and
     * onResume.
     */
    public void init() {

        // The vendor fields are bound to ids named after invoice fields; the field names, not the
        // ids, say which value each one holds.
        vendor_name = findViewById(R.id.edt_invoicetittle);

        vendor_company_name = findViewById(R.id.edt_date);

        vendor_address = findViewById(R.id.edt_invoiceno);

        vendor_zip = findViewById(R.id.edt_pono);

        vendor_phone = findViewById(R.id.edt_phone);

        vendor_fax = findViewById(R.id.edt_fax);

        vendor_email = findViewById(R.id.edt_email);

        upgrade=findViewById(R.id.btn_upgrade);
        order=findViewById(R.id.btn_order);

        amazing = findViewById(R.id.image_amazing);

        image1 = findViewById(R.id.imag_date);

        image2 = findViewById(R.id.imag_delivery);

        about_us=findViewById(R.id.image_aboutus);

        notes = findViewById(R.id.edt_notes);

        currency = findViewById(R.id.edt_spinner);

        discount = findViewById(R.id.edt_discount);

        cb = findViewById(R.id.checkbox);

        sh = findViewById(R.id.edit_s);

        othercost = findViewById(R.id.edt_other);

        ship_name = findViewById(R.id.edt_name_ship);

        ship_company_name = findViewById(R.id.edt_cmpnyname_ship);

        ship_address = findViewById(R.id.edt_address_ship);

        ship_zip = findViewById(R.id.edt_zipcode_ship);

        ship_phone = findViewById(R.id.edt_phone_ship);

        ship_fax = findViewById(R.id.edt_fax_ship);

        ship_email = findViewById(R.id.edt_email_ship);

        edit_currency = findViewById(R.id.edt_spinner_currency);

        purchasepono = findViewById(R.id.edt_pono1);

        purchsetittle = findViewById(R.id.edt_purchase_tittle);

        purchasedate = findViewById(R.id.edt_date1);

        customerid = findViewById(R.id.edt_customer_id);

        shipvia = findViewById(R.id.edt_shipvia);

        shipping_method = findViewById(R.id.edt_shiipng_method);

        shipping_terms = findViewById(R.id.edt_shipping_terms);

        delivery_date = findViewById(R.id.edt_Delivery_date);

        salestax = findViewById(R.id.edt_salestax);

        button_add = findViewById(R.id.button_add);

        generatepdf = findViewById(R.id.btn_generate_pdf);

        sendpdf = findViewById(R.id.btn_sendpdf);

        reset = findViewById(R.id.btn_reset);


    }

    //*********************************listerner********************************************
    public void setListener() {

        // Sales tax is a percentage of the on-screen subtotal: a subtotal of 27.50 at 10 gives
        // 27.50 × 10 / 100 = 2.75. Blank or non-numeric input throws, the catch keeps the previous
        // sales value, and the labels are redrawn with it.
        salestax.addTextChangedListener(new android.text.TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
                try {
                    sales = subtotal * Double.parseDouble(s.toString()) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label is looked up on every change, and this assignment also sets the field
                // that the reset handler later clears.
                tvsalestax = findViewById(R.id.txt_salestax);
                tvsalestax.setText(df2.format(sales));
                // Grand total on screen = subtotal + tax − discount + S&H + other cost. With
                // 27.50, 2.75, 1.10, 5 and 0 this gives 34.15.
                total_cost = subtotal + sales -val_discount +val_sh +val_othercost;
                tvtotal = findViewById(R.id.txt_final_total);
                tvtotal.setText(df2.format(total_cost));



            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });


        // Discount is also a percentage of the subtotal: 4 on 27.50 gives 1.10. Input that cannot
        // be parsed leaves the earlier discount in place.
        discount.addTextChangedListener(new android.text.TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
                try {
                    val_discount = subtotal * Double.parseDouble(s.toString()) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvdiscount = findViewById(R.id.txt_discount);
                tvdiscount.setText(df2.format(val_discount));
                total_cost = subtotal + sales -val_discount +val_sh +val_othercost;
                tvtotal = findViewById(R.id.txt_final_total);
                tvtotal.setText(df2.format(total_cost));



            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // S&H is a plain amount, not a percentage. The label shows the raw typed text, while the
        // total uses the parsed number, or the previous one if the text does not parse.
        sh.addTextChangedListener(new android.text.TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
                try {
                    val_sh = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvsh=findViewById(R.id.txt_sh);
                tvsh.setText(s.toString());
                total_cost = subtotal + sales -val_discount +val_sh +val_othercost;
                tvtotal = findViewById(R.id.txt_final_total);
                tvtotal.setText(df2.format(total_cost));


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // Other cost is a plain amount, handled the same way as S&H.
        othercost.addTextChangedListener(new android.text.TextWatcher() {
            public void afterTextChanged(android.text.Editable s) {
                try {
                    val_othercost = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvothercost= findViewById(R.id.txt_othercost);
                tvothercost.setText(s.toString());
                total_cost = subtotal + sales -val_discount +val_sh +val_othercost;

                tvtotal = findViewById(R.id.txt_final_total);
                tvtotal.setText(df2.format(total_cost));


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        // Opens an external web page in a browser.
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("http://www.vendor-site.example/store/buy-now-organizer.html");
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);
            }
        });

        // Opens the store page held in applink.
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri=Uri.parse(applink);
                Intent in=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(in);
            }
        });

        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(PurchaseorderActivity.this, InformationActivity.class);
                startActivity(i);
            }
        });

        // Choosing "others" reveals the free-text currency field. createPdf then uses that text as
        // the currency instead of the spinner item.
        array_currency = getResources().getStringArray(R.array.currency);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array_currency);
        currency.setAdapter(adapter);
        currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (currency.getItemAtPosition(i).toString().equalsIgnoreCase("others")) {
                    edit_currency.setVisibility(View.VISIBLE);
                } else {

                    edit_currency.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Starts the in-app purchase that turns off the ads.
        amazing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PurchaseorderActivity.startInAppPurchase(ITEM_SKU);
            }
        });



        // The first purchase date uses the full month name and a four-digit year. Dates picked
        // later use the short two-digit form from updateLabel, and onResume may replace this text
        // with the saved date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");

        purchasedate.setText(sdf.format(new Date()));

        myCalendar = Calendar.getInstance();

        // Both listeners write the one shared myCalendar, so each picker opens at whichever date
        // was picked last, whether purchase or delivery.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }
        };
        // Opens the purchase-date picker.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(PurchaseorderActivity.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Opens the delivery-date picker.
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PurchaseorderActivity.this, date1, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Opens the item editor and finishes this instance, so the next time this activity starts,
        // onCreate rebuilds the item table from the database.
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(PurchaseorderActivity.this, AddItemActivity.class);
                startActivity(i);
                onPause();
                onStop();
                finish();


            }
        });

        generatepdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The same three-way storage gate as the image buttons; the PDF is only written
                // once both permissions are granted.
                if (deny && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(PurchaseorderActivity.this);
                    builder1.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.fromParts("package", getPackageName(),null)));

                                }
                            });


                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(PurchaseorderActivity.this, PERMISSIONS_STORAGE,1);
                } else {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setMessage("Generate the Purchase Order PDF:");
                    builder1.setCancelable(true);
                    // Writes the PDF and reports where it was saved, without opening it.
                    builder1.setPositiveButton(" Save PDF",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    createPdf();


                                }
                            });
                    // generatePdf builds the file again itself before handing it to a PDF viewer.
                    builder1.setNegativeButton("Open PDF",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    createPdf();
                                    generatePdf();


                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();


            }
            }
        });

        sendpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                    // Same permission gate. Sending needs the file on disk, so the PDF is written
                    // first.
                    if (deny && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(PurchaseorderActivity.this);
                        builder1.setMessage(Html.fromHtml(getResources().getString(R.string.msg)));
                        builder1.setCancelable(false);
                        builder1.setPositiveButton(
                                "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.fromParts("package", getPackageName(),null)));

                                    }
                                });


                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || ContextCompat.checkSelfPermission(PurchaseorderActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(PurchaseorderActivity.this, PERMISSIONS_STORAGE,1);
                    } else {

                // createPdf also refreshes Upurchasepono, which sendPdf uses to find the file, so
                // it must run first.
                createPdf();

                sendPdf();
            }
        }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                builder2.setMessage("Are You Sure Want to Reset All Data");
                builder2.setCancelable(true);
                builder2.setPositiveButton(" Ok",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                try {

                                    // Removes only the ship-to, order, amount, notes and currency
                                    // keys. Vendor fields, captions, titles, image paths and the
                                    // logo and signature checkboxes survive a reset.
                                    SharedPreferences sp = getSharedPreferences("pref",MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.remove("ship_name");
                                    editor.remove("ship_company_name");
                                    editor.remove("ship_address");
                                    editor.remove("ship_zip");
                                    editor.remove("ship_fax");
                                    editor.remove("ship_phone");
                                    editor.remove("ship_email");
                                    editor.remove("salestax");
                                    editor.remove("purchase_pono");
                                    editor.remove("purchase_date");
                                    editor.remove("customer_ID");
                                    editor.remove("shipvia");
                                    editor.remove("shipping_method");
                                    editor.remove("shipping_terms");
                                    editor.remove("deliverydate");
                                    editor.remove("discount");
                                    editor.remove("sh");
                                    editor.remove("othercost");
                                    editor.remove("currency");
                                    editor.remove("currency1");
                                    editor.remove("notes");
                                    editor.remove("checked");
                                    editor.commit();


                                    shipping_method.setText("");

                                    ship_name.setText("");

                                    ship_company_name.setText("");

                                    ship_address.setText("");

                                    ship_zip.setText("");

                                    ship_fax.setText("");

                                    ship_phone.setText("");

                                    ship_email.setText("");
                                    sh.setText(" ");
                                    salestax.setText("");

                                    purchasepono.setText("");

                                    customerid.setText("");

                                    shipvia.setText("");

                                    shipping_method.setText("");

                                    shipping_terms.setText("");

                                    delivery_date.setText("");

                                    discount.setText("");

                                    othercost.setText("");
                                    notes.setText("");
                                    cb.setChecked(false);


                                    // Deleting with a null where clause removes every item row.
                                    db = dbhelper.getReadableDatabase();
                                    db.delete(DATABASE_TABLE, null, null);

                                    db.close();

                                    l1 = findViewById(R.id.table_top);
                                    l1.removeAllViews();
                                    tvsubtotal = findViewById(R.id.txt_subtotal);
                                    tvsubtotal.setText("");
                                    tvsalestax.setText("");
                                    tvtotal.setText("");
                                    tvdiscount.setText("");
                                    tvothercost.setText("");
                                    tvsh.setText("");
                                    // The instance finishes and starts again with the same intent,
                                    // so onCreate runs with an empty table and the trimmed
                                    // preferences.
                                    onStop();
                                    finish();
                                    startActivity(getIntent());


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                builder2.setNegativeButton("Cancel",

                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();

                            }
                        });

                AlertDialog alert11 = builder2.create();

                alert11.show();


            }
        });

    }

    /**
     * Delivery date in two-digit day, month and year, using US locale digits.
     */
    private void updateLabel1() {
        String myFormat = "dd-MM-yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        delivery_date.setText(sdf.format(myCalendar.getTime()));
    }

    //*********************************Create Pdf********************************************
    public void createPdf() {
        // Copies every form value into the U-prefixed strings that addTittlePage and sendPdf read.
        vendortitle = edtvendotitle.getText().toString();
        shipto = edtshipto.getText().toString();
        Uvendorname = vendor_name.getText().toString();
        Uvendoraddress = vendor_address.getText().toString();
        Uvendorcompanyname = vendor_company_name.getText().toString();
        Uvendoremail = vendor_email.getText().toString();
        Uvendorfax = vendor_fax.getText().toString();
        Uvendorphone = vendor_phone.getText().toString();
        Uvendorzip = vendor_zip.getText().toString();
        // The "others" entry takes the currency text from the free-text field; any other entry is
        // used as it is.
        if (currency.getSelectedItem().toString().equalsIgnoreCase("others")) {
            Ucurrency = edit_currency.getText().toString();
        } else {
            Ucurrency = currency.getSelectedItem().toString();

        }
        Unotes = notes.getText().toString();
        Udiscount = discount.getText().toString();
        Ush = sh.getText().toString();
        Uothercost = othercost.getText().toString();

        Upurchsetittle = purchsetittle.getText().toString();

        Upurchasedate = purchasedate.getText().toString();

        Upurchasepono = purchasepono.getText().toString();

        Ucustomerid = customerid.getText().toString();
        Ushipname = ship_name.getText().toString();
        Ushipcompanyname = ship_company_name.getText().toString();
        Ushipaddress = ship_address.getText().toString();
        Ushipemail = ship_email.getText().toString();
        Ushipfax = ship_fax.getText().toString();

        Ushipphone = ship_phone.getText().toString();
        Ushipzip = ship_zip.getText().toString();
        Ushipvia = shipvia.getText().toString();
        Ushipping_method = shipping_method.getText().toString();
        Ushipping_terms = shipping_terms.getText().toString();
        Udelivery_date = delivery_date.getText().toString();
        Usalestax = salestax.getText().toString();



        // The file is named after the PO number: "1042" gives purchase1042.pdf and an empty number
        // gives purchase.pdf. The same number writes over the earlier file.
        String pdfName = "purchase" + Upurchasepono + ".pdf";
        File outputFile = new File(Environment.getExternalStorageDirectory().toString() + "/Purchase Directory/" + pdfName);


        // Letter page, 612 × 792 points. The default 36-point margins are what the footer position
        // in addTittlePage relies on.
        document = new Document(PageSize.LETTER);
        boolean saved = false;

        try {

            // The writer has to be attached before document.open(); the stream creates or
            // truncates the output file.
            writer = PdfWriter.getInstance(document, new FileOutputStream(outputFile));


            dbhelper = new DatabaseOpenHelper(context);
            db = dbhelper.getReadableDatabase();

            // All item rows. The cursor stays open for addTittlePage, which walks it to build the
            // item table.
            c = db.rawQuery("SELECT * FROM user", null);

            document.open();
            addTittlePage(document);
            // Reached only if addTittlePage finished without throwing. A missing font, image or
            // file error leaves saved false.
            saved = true;
            c.close();
            db.close();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Closing the document is what finishes writing the PDF file.
        document.close();

        if (!saved) {
            Toast.makeText(PurchaseorderActivity.this, "PDF File is not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(PurchaseorderActivity.this, "PDF File is saved at:" + outputFile, Toast.LENGTH_SHORT).show();
        // Asks the media scanner to index the new file so that other apps can list it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{Environment.getExternalStorageDirectory().toString() + "/Purchase Directory/" + pdfName}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.v("grokkingandroid", "file " + path + " was scanned seccessfully: " + uri);
            }
        });
    }

    //*******************************Generate Pdf********************************************
    public void generatePdf() {
        // The first opened PDF moves rate from 0 to 1, so the rating dialog appears on later
        // launches.
        if (rate == 0) {
            pref = getSharedPreferences("pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            rate = 1;
            editor.putInt("key", rate);
            editor.commit();
        }

        createPdf();

        String pdfName = "purchase" + Upurchasepono + ".pdf";
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Purchase Directory/" + pdfName);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The authority must match the provider declared in the manifest, and the file must lie
        // under a path that provider exposes; otherwise getUriForFile throws.
        Uri path = FileProvider.getUriForFile(PurchaseorderActivity.this, "purchase.order.pdf.maker.provider", file);
        intent.setDataAndType(path, "application/pdf");
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Lets the viewer read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PurchaseorderActivity.this, "Please Install Adobe Reader", Toast.LENGTH_SHORT).show();
        }
    }

//*****************************************send pdf**************************************************

    public void sendPdf() {


        try {

            // No preset recipient; the user fills it in the chosen app.
            String[] mailto = {""};
            // Relies on Upurchasepono from the createPdf call just made, so it finds the same
            // file.
            String pdfName = "purchase" + Upurchasepono + ".pdf";
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Purchase Directory/" + pdfName);
            Uri uri = FileProvider.getUriForFile(PurchaseorderActivity.this, "purchase.order.pdf.maker.provider", file);


            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Purchase Order PDF");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Please find your enclosed Purchase Order PDF");
            emailIntent.setType("application/pdf");
            // the attachment
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The result comes back with request code 1, which onActivityResult ignores.
            startActivityForResult(Intent.createChooser(emailIntent, "Send Purchase Order Using:"),1);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Purchase date in two-digit day, month and year, replacing the long form set in setListener.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        purchasedate.setText(sdf.format(myCalendar.getTime()));
    }

    //*********************************Title Page********************************************
    public void addTittlePage(Document document) throws DocumentException, IOException {

        // smallWhite is used for fixed white header text and ffont for the footer line.
        Font smallWhite = new Font(Font.FontFamily.UNDEFINED, 10,
                Font.NORMAL, BaseColor.WHITE);

        Font ffont = new Font(Font.FontFamily.TIMES_ROMAN, 10);


        // Each font is embedded with Identity-H encoding so it can draw any glyph it contains. A
        // missing font file throws out to createPdf, which then reports the PDF as not saved.
        BaseFont arial = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        BaseFont mangal = BaseFont.createFont("assets/fonts/Mangal.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        BaseFont tahoma = BaseFont.createFont("assets/fonts/tahoma.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        BaseFont latha = BaseFont.createFont("assets/fonts/Latha.ttf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        BaseFont kozMinPro = BaseFont.createFont("assets/fonts/KozMinPro-Regular.otf", BaseFont.IDENTITY_H, BaseFont.EMBEDDED);

        Font catFont = new Font(arial,12,Font.NORMAL,BaseColor.BLACK);
        Font catFont1 = new Font(arial,12,Font.NORMAL,BaseColor.WHITE);

        // A FontSelector splits text into runs, each set in the first font in this order that has
        // the glyph. Latin text gets Arial, while Devanagari, Japanese or Tamil characters fall
        // through to the fonts that cover them.
        FontSelector selector = new FontSelector();
        selector.addFont(new Font(arial,12,Font.NORMAL));
        selector.addFont(new Font(mangal,12,Font.NORMAL));
        selector.addFont(new Font(tahoma,12,Font.NORMAL));
        selector.addFont(new Font(kozMinPro,12,Font.NORMAL));
        selector.addFont(new Font(latha,12,Font.NORMAL));

        // Same order of fonts at 50 points, used only for the order title.
        FontSelector selector1 = new FontSelector();                 //for Heading
        selector1.addFont(new Font(arial,50,Font.NORMAL));
        selector1.addFont(new Font(mangal,50,Font.NORMAL));
        selector1.addFont(new Font(tahoma,50,Font.NORMAL));
        selector1.addFont(new Font(kozMinPro,50,Font.NORMAL));
        selector1.addFont(new Font(latha,50,Font.NORMAL));

        // White variants for user text drawn on the dark header cells.
        FontSelector selector2 = new FontSelector();
        selector2.addFont(new Font(arial,12,Font.NORMAL,BaseColor.WHITE));
        selector2.addFont(new Font(mangal,12,Font.NORMAL,BaseColor.WHITE));
        selector2.addFont(new Font(tahoma,12,Font.NORMAL,BaseColor.WHITE));
        selector2.addFont(new Font(kozMinPro,12,Font.NORMAL,BaseColor.WHITE));
        selector2.addFont(new Font(latha,12,Font.NORMAL,BaseColor.WHITE));

        // The logo is drawn only when a path is stored, the bitmap is loaded and the include-logo
        // box is ticked.
        if (picturePath != null && bmp != null && checkbox1.isChecked()) {

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // Reduces bitmaps wider than 1000 pixels to one tenth (3000 wide becomes 300) and
            // stores the copy back in bmp, so later calls do not shrink it again.
            if (bmp.getWidth() > 1000) {
                bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10, true);
            }

            // PNG is lossless, so the quality argument of 0 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 0, stream);
            Image image = Image.getInstance(stream.toByteArray());
            // Fits the image inside a square box in points: 200 for large, 100 for medium, and 50
            // for small or when no size button is checked.
            if(large.isChecked())
            {
                image.scaleToFit(200,200);
            }
            else if(medium.isChecked())
            {
                image.scaleToFit(100,100);
            }
            else {
                image.scaleToFit(50,50);
            }

            image.setSpacingBefore(20f);
            image.setSpacingAfter(20f);
            document.add(image);

        }

        // Single-column tables: the 50-point title comes first, then the vendor company name, each
        // spanning the full width.
        table1 = new PdfPTable(1);
        table1.setWidthPercentage(100f);
        table1.setSpacingAfter(20f);
        cell2 = new PdfPCell(new Phrase(selector1.process(Upurchsetittle)));
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.setBorder(Rectangle.NO_BORDER);
        cell2.setPadding(5);

        table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        table.setSpacingAfter(20f);
        cell1 = new PdfPCell(new Phrase(selector.process(Uvendorcompanyname)));
        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPadding(5);

        table1.addCell(cell2);

        table.addCell(cell1);

        document.add(table1);
        document.add(table);

        // Three columns at 60/20/20 percent, filled row by row: address, "Date", date; zip, "Po#",
        // PO number; phone, "Customer Id", id; then fax and two blanks.
        table2 = new PdfPTable(3);
        table2.setWidthPercentage(100f);
        table2.setWidths(new int[]{60, 20, 20});
        table2.setSpacingAfter(20f);

        cell3 = new PdfPCell(new Phrase(selector.process(Uvendoraddress)));  //vendor address
        cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell3.setBorder(Rectangle.NO_BORDER);

        cell4 = new PdfPCell(new Phrase("Date"));
        cell4.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        cell4.setBorder(Rectangle.NO_BORDER);

        cell5 = new PdfPCell(new Phrase(Upurchasedate));       //date
        cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell5.setBorder(Rectangle.BOX);

        cell6 = new PdfPCell(new Phrase(Uvendorzip));          //zipcode
        cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell6.setBorder(Rectangle.NO_BORDER);

        cell7 = new PdfPCell(new Phrase("Po#"));
        cell7.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        cell7.setBorder(Rectangle.NO_BORDER);

        cell8 = new PdfPCell(new Phrase(selector.process(Upurchasepono)));        //po#
        cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell8.setBorder(Rectangle.BOX);

        cell9 = new PdfPCell(new Phrase(Uvendorphone));                         //phone
        cell9.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell9.setBorder(Rectangle.NO_BORDER);

        cell10 = new PdfPCell(new Phrase("Customer Id"));
        cell10.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        cell10.setBorder(Rectangle.NO_BORDER);

        cell11 = new PdfPCell(new Phrase(selector.process(Ucustomerid)));
        cell11.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell11.setBorder(Rectangle.BOX);

        cell12 = new PdfPCell(new Phrase(Uvendorfax));               //fax
        cell12.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell12.setBorder(Rectangle.NO_BORDER);

        // The two blank cells complete the fourth row, because a row with fewer cells than columns
        // is not drawn.
        cell13 = new PdfPCell(new Phrase(""));
        cell13.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        cell13.setBorder(Rectangle.NO_BORDER);

        cell14 = new PdfPCell(new Phrase(""));
        cell14.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell14.setBorder(Rectangle.NO_BORDER);

        table2.addCell(cell3);
        table2.addCell(cell4);
        table2.addCell(cell5);
        table2.addCell(cell6);
        table2.addCell(cell7);
        table2.addCell(cell8);
        table2.addCell(cell9);
        table2.addCell(cell10);
        table2.addCell(cell11);
        table2.addCell(cell12);
        table2.addCell(cell13);
        table2.addCell(cell14);

        document.add(table2);

        // Three columns filled as eight rows: the two caption cells with a blank gap between them,
        // then the vendor value on the left and the ship-to value on the right for name, company,
        // address, zip, phone, fax and email.
        table4 = new PdfPTable(3);
        table4.setWidthPercentage(100f);
        table4.setSpacingAfter(20f);

        // Reassigning cell11 does not change table2, which already holds the customer-id cell
        // added earlier.
        cell11 = new PdfPCell(new Phrase(selector2.process(vendortitle)));      //vendor tittle
        cell11.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell11.setBorder(Rectangle.BOX);
        cell11.setBackgroundColor(myColor);

        cell13 = new PdfPCell(new Phrase(""));
        cell13.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        cell13.setBorder(Rectangle.NO_BORDER);

        cell12 = new PdfPCell(new Phrase(selector2.process(shipto)));     //ship to
        cell12.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell12.setBorder(Rectangle.BOX);
        cell12.setBackgroundColor(myColor);

        cell14 = new PdfPCell(new Phrase(selector.process(Uvendorname)));    //vendor name
        cell14.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell14.setBorder(Rectangle.NO_BORDER);

        cell15 = new PdfPCell(new Phrase(""));
        cell15.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell15.setBorder(Rectangle.NO_BORDER);

        cell16 = new PdfPCell(new Phrase(selector.process(Ushipname)));    //ship name
        cell16.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell16.setBorder(Rectangle.NO_BORDER);

        cell17 = new PdfPCell(new Phrase(selector.process(Uvendorcompanyname)));  //company name
        cell17.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell17.setBorder(Rectangle.NO_BORDER);

        cell18 = new PdfPCell(new Phrase(""));
        cell18.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell18.setBorder(Rectangle.NO_BORDER);

        cell19 = new PdfPCell(new Phrase(selector.process(Ushipcompanyname))); //ship companyname
        cell19.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell19.setBorder(Rectangle.NO_BORDER);

        cell20 = new PdfPCell(new Phrase(selector.process(Uvendoraddress)));//venodr address
        cell20.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell20.setBorder(Rectangle.NO_BORDER);

        cell21 = new PdfPCell(new Phrase(""));
        cell21.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell21.setBorder(Rectangle.NO_BORDER);

        cell22 = new PdfPCell(new Phrase(selector.process(Ushipaddress))); //ship address
        cell22.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell22.setBorder(Rectangle.NO_BORDER);

        cell23 = new PdfPCell(new Phrase(Uvendorzip));   //vendor zipcode
        cell23.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell23.setBorder(Rectangle.NO_BORDER);

        cell24 = new PdfPCell(new Phrase(""));
        cell24.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell24.setBorder(Rectangle.NO_BORDER);

        cell25 = new PdfPCell(new Phrase(Ushipzip));   //ship zipcode
        cell25.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell25.setBorder(Rectangle.NO_BORDER);

        cell26 = new PdfPCell(new Phrase(Uvendorphone));   //vendor phone
        cell26.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell26.setBorder(Rectangle.NO_BORDER);

        cell27 = new PdfPCell(new Phrase(""));
        cell27.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell27.setBorder(Rectangle.NO_BORDER);

        cell28 = new PdfPCell(new Phrase(Ushipphone));   //ship phone
        cell28.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell28.setBorder(Rectangle.NO_BORDER);

        cell29 = new PdfPCell(new Phrase(Uvendorfax));   //vendor fax
        cell29.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell29.setBorder(Rectangle.NO_BORDER);

        cell30 = new PdfPCell(new Phrase(""));
        cell30.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell30.setBorder(Rectangle.NO_BORDER);

        cell31 = new PdfPCell(new Phrase(Ushipfax));   //ship fax
        cell31.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell31.setBorder(Rectangle.NO_BORDER);

        cell32 = new PdfPCell(new Phrase(selector.process(Uvendoremail)));  //vendor email
        cell32.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell32.setBorder(Rectangle.NO_BORDER);

        cell33 = new PdfPCell(new Phrase(""));
        cell33.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell33.setBorder(Rectangle.NO_BORDER);

        cell34 = new PdfPCell(new Phrase(selector.process(Ushipemail)));   //ship email
        cell34.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell34.setBorder(Rectangle.NO_BORDER);

        table4.addCell(cell11);
        table4.addCell(cell13);
        table4.addCell(cell12);
        table4.addCell(cell14);
        table4.addCell(cell15);
        table4.addCell(cell16);
        table4.addCell(cell17);
        table4.addCell(cell18);
        table4.addCell(cell19);
        table4.addCell(cell20);
        table4.addCell(cell21);
        table4.addCell(cell22);
        table4.addCell(cell23);
        table4.addCell(cell24);
        table4.addCell(cell25);
        table4.addCell(cell26);
        table4.addCell(cell27);
        table4.addCell(cell28);
        table4.addCell(cell29);
        table4.addCell(cell30);
        table4.addCell(cell31);
        table4.addCell(cell32);
        table4.addCell(cell33);
        table4.addCell(cell34);


        document.add(table4);

        // Four columns at 20/20/40/20 percent: the four editable captions as white-on-dark
        // headings, then the ship via, method, terms and delivery date values below them.
        table5 = new PdfPTable(4);
        table5.setWidthPercentage(100f);
        table5.setWidths(new int[]{20, 20, 40, 20});
        table5.setSpacingAfter(50f);

        cell35 = new PdfPCell(new Phrase(selector2.process(tvshipvia.getText().toString())));           //shipvia heading
        cell35.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell35.setBorder(Rectangle.BOX);
        cell35.setBackgroundColor(myColor);

        cell36 = new PdfPCell(new Phrase(selector2.process(tvshippingmethod.getText().toString())));      //Shipping Method heading
        cell36.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell36.setBorder(Rectangle.BOX);
        cell36.setBackgroundColor(myColor);

        cell37 = new PdfPCell(new Phrase(selector2.process(tvshippingterm.getText().toString())));
        cell37.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell37.setBorder(Rectangle.BOX);
        cell37.setBackgroundColor(myColor);

        cell38 = new PdfPCell(new Phrase(selector2.process(tvdate.getText().toString())));
        cell38.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell38.setBorder(Rectangle.BOX);
        cell38.setBackgroundColor(myColor);

        cell39 = new PdfPCell(new Phrase(selector.process(Ushipvia)));
        cell39.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell39.setBorder(Rectangle.BOX);

        cell40 = new PdfPCell(new Phrase(selector.process(Ushipping_method)));
        cell40.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell40.setBorder(Rectangle.BOX);

        cell41 = new PdfPCell(new Phrase(selector.process(Ushipping_terms)));
        cell41.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell41.setBorder(Rectangle.BOX);

        cell42 = new PdfPCell(new Phrase(Udelivery_date));
        cell42.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell42.setBorder(Rectangle.BOX);

        table5.addCell(cell35);
        table5.addCell(cell36);
        table5.addCell(cell37);
        table5.addCell(cell38);
        table5.addCell(cell39);
        table5.addCell(cell40);
        table5.addCell(cell41);
        table5.addCell(cell42);

        document.add(table5);

        // Item table: code, description, quantity, unit price and line total at 10/40/10/20/20
        // percent.
        table6 = new PdfPTable(5);
        table6.setWidthPercentage(100f);
        table6.setWidths(new int[]{10, 40, 10, 20, 20});
        table6.setSpacingAfter(30f);

        cell43 = new PdfPCell(new Phrase("Code", smallWhite));
        cell43.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell43.setBorder(Rectangle.BOX);
        cell43.setBackgroundColor(myColor);

        cell44 = new PdfPCell(new Phrase("Product Description", smallWhite));
        cell44.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell44.setBorder(Rectangle.BOX);
        cell44.setBackgroundColor(myColor);


        cell45 = new PdfPCell(new Phrase("Qty", smallWhite));
        cell45.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell45.setBorder(Rectangle.BOX);
        cell45.setBackgroundColor(myColor);

        // The currency text is included in the price and total headings, for example "Unit
        // price($)".
        cell46 = new PdfPCell(new Phrase("Unit price(" + Ucurrency + ")",catFont1));
        cell46.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell46.setBorder(Rectangle.BOX);
        cell46.setBackgroundColor(myColor);

        cell47 = new PdfPCell(new Phrase("Total(" + Ucurrency + ")",catFont1));
        cell47.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell47.setBorder(Rectangle.BOX);
        cell47.setBackgroundColor(myColor);

        table6.addCell(cell43);
        table6.addCell(cell44);
        table6.addCell(cell45);
        table6.addCell(cell46);
        table6.addCell(cell47);


        // These are cleared before summing. sales and val_discount are not cleared; a field that
        // fails to parse below leaves the value from the last calculation.
        valsubtotal = 0;
        val_sales = 0;
        val_sh = 0;
        val_othercost = 0;

        int iitemdescription = c.getColumnIndex(KEY_ITEMDESCRIPTION);
        int iquantity = c.getColumnIndex(KEY_QUANTITY);
        int iunitprice = c.getColumnIndex(KEY_UNITPRICE);
        int iproductcode = c.getColumnIndex(KEY_PRODUCTCODE);

        // Walks every row from the first. An empty table leaves only the header row and a subtotal
        // of 0.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {

                String valitemdescription = c.getString(iitemdescription);
                String val_productcode = c.getString(iproductcode);
                int valquantity = c.getInt(iquantity);
                float valunitprice = c.getFloat(iunitprice);

                table6.addCell((new Phrase(selector.process(String.valueOf(val_productcode)))));
                table6.addCell(new Phrase(selector.process(valitemdescription)));
                table6.addCell(new Phrase(String.valueOf(valquantity)));
                table6.addCell(new Phrase(df2.format(valunitprice)));

                // Quantity times unit price computed in float and widened: 3 × 2.50 = 7.50, added
                // to the running valsubtotal.
                valtotal = valquantity * valunitprice;
                valsubtotal = valsubtotal + valtotal;
                // This line total goes in as a plain string, so it uses the default font rather
                // than the selector.
                table6.addCell(df2.format(valtotal));

                c.moveToNext();
            }
        }
                // Recomputed from the snapshot strings instead of the screen labels: 10 on 27.50
                // gives 2.75. A blank or non-numeric tax keeps the earlier amount.
                try {
                    sales = valsubtotal * Double.parseDouble(Usalestax) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    val_discount = valsubtotal * Double.parseDouble(Udiscount) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    val_sh = Double.parseDouble(Ush);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    val_othercost = Double.parseDouble(Uothercost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For example 27.50 + 2.75 − 1.10 + 5 + 0 = 34.15, printed as the Total.
                finaltotal = valsubtotal + sales - val_discount + val_sh + val_othercost;

            document.add(table6);

            // Twenty-one cells in three columns make seven rows. The left column holds the
            // comments heading, the notes and five blanks; the middle holds labels; the right
            // holds amounts.
            table7 = new PdfPTable(3);
            table7.setWidthPercentage(100f);
            table7.setWidths(new int[]{60, 20, 20});
            table7.setSpacingAfter(20f);

            cell48 = new PdfPCell(new Phrase("Comments and Special Instruction", smallWhite));
            cell48.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell48.setBorder(Rectangle.BOX);
            cell48.setBackgroundColor(myColor);

            cell49 = new PdfPCell(new Phrase("Subtotal"));
            cell49.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell49.setBorder(Rectangle.NO_BORDER);
            cell49.setPadding(5);

            // The currency is prefixed with no separator: "$" and 27.5 give "$27.50".
            cell50 = new PdfPCell(new Phrase(Ucurrency+df2.format(valsubtotal),catFont));
            cell50.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell50.setBorder(Rectangle.NO_BORDER);

            // Notes are printed only when the checkbox is ticked; otherwise an empty boxed cell
            // takes their place.
            if (cb.isChecked()) {
                cell51 = new PdfPCell(new Phrase(selector.process(Unotes)));
                cell51.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell51.setBorder(Rectangle.BOX);
            } else {
                cell51 = new PdfPCell(new Phrase(""));
                cell51.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell51.setBorder(Rectangle.BOX);
            }
            cell52 = new PdfPCell(new Phrase("Discount"));
            cell52.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell52.setBorder(Rectangle.NO_BORDER);
            cell52.setPadding(5);

            cell53 = new PdfPCell(new Phrase(Ucurrency+df2.format(val_discount),catFont));
            cell53.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell53.setBorder(Rectangle.BOX);

            cell54 = new PdfPCell(new Phrase(""));
            cell54.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell54.setBorder(Rectangle.NO_BORDER);

            cell55 = new PdfPCell(new Phrase("Sales Tax Rate"));
            cell55.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell55.setBorder(Rectangle.NO_BORDER);
            cell55.setPadding(5);

            // Shows the tax rate exactly as typed, followed by " %".
            cell56 = new PdfPCell(new Phrase(Usalestax+" %"));
            cell56.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell56.setBorder(Rectangle.BOX);

            cell57 = new PdfPCell(new Phrase(""));
            cell57.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell57.setBorder(Rectangle.NO_BORDER);

            cell58 = new PdfPCell(new Phrase("Sales Tax"));
            cell58.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell58.setBorder(Rectangle.NO_BORDER);
            cell58.setPadding(5);

            cell59 = new PdfPCell(new Phrase(Ucurrency+df2.format(sales),catFont));
            cell59.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell59.setBorder(Rectangle.BOX);

            cell60 = new PdfPCell(new Phrase(""));
            cell60.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell60.setBorder(Rectangle.NO_BORDER);

            cell61 = new PdfPCell(new Phrase("S&H"));
            cell61.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell61.setBorder(Rectangle.NO_BORDER);
            cell61.setPadding(5);

            // S&H and other cost are printed as the typed text, not as df2-formatted numbers.
            cell62 = new PdfPCell(new Phrase(Ucurrency+Ush,catFont));
            cell62.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell62.setBorder(Rectangle.BOX);

            cell63 = new PdfPCell(new Phrase(""));
            cell63.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell63.setBorder(Rectangle.NO_BORDER);

            cell64 = new PdfPCell(new Phrase("Other Cost"));
            cell64.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell64.setBorder(Rectangle.NO_BORDER);
            cell64.setPadding(5);

            cell65 = new PdfPCell(new Phrase(Ucurrency+Uothercost,catFont));
            cell65.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell65.setBorder(Rectangle.BOX);

            cell66 = new PdfPCell(new Phrase(""));
            cell66.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell66.setBorder(Rectangle.NO_BORDER);

            cell67 = new PdfPCell(new Phrase("Total"));
            cell67.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell67.setBorder(Rectangle.NO_BORDER);
            cell67.setPadding(5);

            cell68 = new PdfPCell(new Phrase(Ucurrency+df2.format(finaltotal),catFont));
            cell68.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell68.setBorder(Rectangle.BOX);

            table7.addCell(cell48);
            table7.addCell(cell49);
            table7.addCell(cell50);
            table7.addCell(cell51);
            table7.addCell(cell52);
            table7.addCell(cell53);
            table7.addCell(cell54);
            table7.addCell(cell55);
            table7.addCell(cell56);
            table7.addCell(cell57);
            table7.addCell(cell58);
            table7.addCell(cell59);
            table7.addCell(cell60);
            table7.addCell(cell61);
            table7.addCell(cell62);
            table7.addCell(cell63);
            table7.addCell(cell64);
            table7.addCell(cell65);
            table7.addCell(cell66);
            table7.addCell(cell67);
            table7.addCell(cell68);

            document.add(table7);

            // Closing row: the purchase date on the left, a gap, and the vendor name in upper case
            // on the right.
            table9 = new PdfPTable(3);
            table9.setWidthPercentage(100f);

            cell70 = new PdfPCell(new Phrase(Upurchasedate));          //date
            cell70.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell70.setBorder(Rectangle.BOX);

            cell72 = new PdfPCell(new Phrase(""));
            cell72.setHorizontalAlignment(Element.ALIGN_BOTTOM);
            cell72.setBorder(Rectangle.NO_BORDER);

            cell71 = new PdfPCell(new Phrase(selector.process(Uvendorname.toUpperCase())));        //vendor name
            cell71.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell71.setBorder(Rectangle.BOX);


            table9.addCell(cell70);
            table9.addCell(cell72);
            table9.addCell(cell71);


            document.add(table9);

            // The signature follows the same conditions, one-tenth reduction and size boxes as the
            // logo, reading the signature's own checkbox and size buttons.
            if(picturepathsig != null && bmpsig != null && checkboxsig.isChecked())
            {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                if (bmpsig.getWidth() > 1000) {
                    bmpsig = Bitmap.createScaledBitmap(bmpsig, bmpsig.getWidth() / 10, bmpsig.getHeight() / 10, true);
                }

                bmpsig.compress(Bitmap.CompressFormat.PNG, 0, stream);
                Image image = Image.getInstance(stream.toByteArray());
                if(largesig.isChecked())
                {
                    image.scaleToFit(200,200);
                }
                else if(mediumsig.isChecked())
                {
                    image.scaleToFit(100,100);
                }
                else {
                    image.scaleToFit(50,50);
                }


                image.setSpacingBefore(30f);
                // Right-aligned so that it sits under the vendor name in the row above.
                image.setAlignment(Image.RIGHT);
                image.setSpacingAfter(20f);
                document.add(image);

            }

            // Fixed footer line set in 10-point Times Roman.
            Phrase footer1 = new Phrase("This Purchase Order has been generated using Acme Purchase Order Maker (Free Android App)", ffont);
            // Drawn on the direct content so that it lands in the bottom margin, outside the flow.
            // With Letter and 36-point margins, x = 540 / 2 + 36 = 306, the page centre, and y =
            // 36 − 10 = 26.
            PdfContentByte cb = writer.getDirectContent();
            ColumnText
                    .showTextAligned(cb, Element.ALIGN_CENTER, footer1,
                            (document.right() - document.left()) / 2 + document.leftMargin(),
                            document.bottom() - 10, 0);


            // Ends the current page after the footer has been placed on it.
            document.newPage();
    }

   @Override
    public void onRestart() {
        super.onRestart();
        checkboxboolean = sp.getBoolean("checkbox1",false);
        if(checkboxboolean)
        {
            checkbox1.setChecked(true);
        }
        else if(!checkboxboolean)
        {
            checkbox1.setChecked(false);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
     try {
         if(checkbox1.isChecked())
         {
             sp = getSharedPreferences("pref",MODE_PRIVATE);
             SharedPreferences.Editor editor = sp.edit();
             editor.putBoolean("checkbox1", true);
             editor.commit();
         }
         else if(!checkbox1.isChecked())
         {
             sp = getSharedPreferences("pref",MODE_PRIVATE);
             SharedPreferences.Editor editor = sp.edit();
             editor.putBoolean("checkbox1", false);
             editor.commit();
         }

         vendortitle = edtvendotitle.getText().toString();
         shipto = edtshipto.getText().toString();
         Upurchsetittle = purchsetittle.getText().toString();

// This local variable shadows the sp field for the rest of the method; all the puts go into one
// editor and are committed together at the end.
SharedPreferences sp = getSharedPreferences("pref", MODE_PRIVATE);
SharedPreferences.Editor editor = sp.edit();
editor.putString("signaturesize",signaturesize);
         editor.putString("logosize",logosize);
         editor.putString("vendortitle", vendortitle);
         editor.putString("shipto", shipto);

         editor.putString("tvshipvia",tvshipvia.getText().toString());
         editor.putString("tvshippingmethod",tvshippingmethod.getText().toString());
         editor.putString("tvshippingterm",tvshippingterm.getText().toString());
         editor.putString("tvdate",tvdate.getText().toString());
         editor.putString("Upurchsetittle", Upurchsetittle);
         editor.putString("vendor_name", vendor_name.getText().toString());

         editor.putString("vendor_company_name", vendor_company_name.getText().toString());

         editor.putString("vendor_address", vendor_address.getText().toString());

         editor.putString("vendor_zip", vendor_zip.getText().toString());

         editor.putString("vendor_phone", vendor_phone.getText().toString());

         editor.putString("vendor_fax", vendor_fax.getText().toString());
         editor.putString("vendor_email", vendor_email.getText().toString());

         editor.putString("ship_name", ship_name.getText().toString());

         editor.putString("ship_company_name", ship_company_name.getText().toString());

         editor.putString("ship_address", ship_address.getText().toString());

         editor.putString("ship_zip", ship_zip.getText().toString());

         editor.putString("ship_fax", ship_fax.getText().toString());

         editor.putString("ship_email", ship_email.getText().toString());

         editor.putString("ship_phone", ship_phone.getText().toString());

         editor.putString("salestax", salestax.getText().toString());

         editor.putString("purchase_date", purchasedate.getText().toString());

         editor.putString("purchase_pono", purchasepono.getText().toString());


         editor.putString("customer_ID", customerid.getText().toString());

         editor.putString("shipvia", shipvia.getText().toString());
         editor.putBoolean("checked", cb.isChecked());
         editor.putString("shipping_method", shipping_method.getText().toString());

         editor.putString("shipping_terms", shipping_terms.getText().toString());

         editor.putString("deliverydate", delivery_date.getText().toString());

         editor.putString("discount", discount.getText().toString());
         editor.putString("sh", sh.getText().toString());

         // The currency is stored as a spinner position, so it depends on the order of the
         // currency array resource.
         int currencyposition = currency.getSelectedItemPosition();
         editor.putInt("currency", currencyposition);

         editor.putString("currency1", edit_currency.getText().toString());

         editor.putString("othercost", othercost.getText().toString());

         editor.putString("notes", notes.getText().toString());

         // Keeps the field in step with the stored include-signature flag.
         if(checkboxsig.isChecked())
         {
            signatureboolean = true;
             editor.putBoolean("signature",true);
         }
         else if(!checkboxsig.isChecked())
         {
            signatureboolean = false;
             editor.putBoolean("signature",false);
         }

         // commit writes synchronously, so the values are on disk before the activity goes into
         // the background.
         editor.commit();
     } catch (Exception e) {
         e.printStackTrace();
     }
    }

    @Override
    protected void onResume() {
        super.onResume();
        sp = getSharedPreferences("pref",MODE_PRIVATE);
        checkboxboolean = sp.getBoolean("checkbox1",false);
        if(checkboxboolean)
        {
            checkbox1.setChecked(true);
        }
        else if(!checkboxboolean)
        {
            checkbox1.setChecked(false);
        }


        try {
            sp = getSharedPreferences("pref", MODE_PRIVATE);


            // Defaults give a fresh install the captions "Vendor", "Ship To" and "Purchase Order".
            vendortitle = sp.getString("vendortitle", "Vendor");
            edtvendotitle.setText(vendortitle);

            signatureboolean = sp.getBoolean("signature",false);
            if(signatureboolean)
            {
                checkboxsig.setChecked(true);
            }
            else  if(!signatureboolean)
            {
                checkboxsig.setChecked(false);
            }

            // The current value is the fallback, so without saved sizes the defaults from onCreate
            // stay.
            signaturesize = sp.getString("signaturesize",signaturesize);
            logosize = sp.getString("logosize",logosize);
            if(signaturesize.equals("small"))
            {
                smallsig.setChecked(true);
            }
            else if(signaturesize.equals("medium"))
            {
                mediumsig.setChecked(true);
            }
            else if(signaturesize.equals("large"))
            {
                largesig.setChecked(true);
            }

            if(logosize.equals("small"))
            {
                small.setChecked(true);
            }
            else if(logosize.equals("medium"))
            {
                medium.setChecked(true);
            }
            else if(logosize.equals("large"))
            {
                large.setChecked(true);
            }


            // Restores the renamed captions, falling back to the built-in names.
            tvshipvia.setText(sp.getString("tvshipvia","Ship Via"));
            tvshippingmethod.setText(sp.getString("tvshippingmethod","Shipping Method"));
            tvshippingterm.setText(sp.getString("tvshippingterm","Shipping Terms"));
            tvdate.setText(sp.getString("tvdate","Date"));

            shipto = sp.getString("shipto", "Ship To");
            edtshipto.setText(shipto);
            Upurchsetittle = sp.getString("Upurchsetittle", "Purchase Order");
            purchsetittle.setText(Upurchsetittle);
             Uvendorname = sp.getString("vendor_name", "");
            vendor_name.setText(Uvendorname);

            Unotes = sp.getString("notes", "");
            notes.setText(Unotes);

             Uvendorcompanyname = sp.getString("vendor_company_name", "");
            vendor_company_name.setText(Uvendorcompanyname);


             Uvendoraddress = sp.getString("vendor_address", "");
            vendor_address.setText(Uvendoraddress);


             Uvendorzip = sp.getString("vendor_zip", "");
            vendor_zip.setText(Uvendorzip);


             Uvendorphone = sp.getString("vendor_phone", "");
            vendor_phone.setText(Uvendorphone);


             Uvendorfax = sp.getString("vendor_fax", "");
            vendor_fax.setText(Uvendorfax);

             Uvendoremail = sp.getString("vendor_email", "");
            vendor_email.setText(Uvendoremail);


             Ushipname = sp.getString("ship_name", "");
            ship_name.setText(Ushipname);


             Ushipcompanyname = sp.getString("ship_company_name", "");
            ship_company_name.setText(Ushipcompanyname);


             Ushipaddress = sp.getString("ship_address", "");
            ship_address.setText(Ushipaddress);
            Ushipzip = sp.getString("ship_zip", "");
            ship_zip.setText(Ushipzip);


             Ushipfax = sp.getString("ship_fax", "");
            ship_fax.setText(Ushipfax);

             Ushipemail = sp.getString("ship_email", "");
            ship_email.setText(Ushipemail);


             Ushipphone = sp.getString("ship_phone", "");
            ship_phone.setText(Ushipphone);


             Usalestax = sp.getString("salestax", "");
            salestax.setText(Usalestax);


             // The fallback is the text already in the field, so a fresh install keeps the date
             // set in setListener.
             Upurchasedate = sp.getString("purchase_date", purchasedate.getText().toString());
            purchasedate.setText(Upurchasedate);

             Upurchasepono = sp.getString("purchase_pono", "");
            purchasepono.setText(Upurchasepono);

             Ucustomerid = sp.getString("customer_ID", "");
            customerid.setText(Ucustomerid);


             Ushipvia = sp.getString("shipvia", "");
            shipvia.setText(Ushipvia);


             Ushipping_terms = sp.getString("shipping_terms", "");
            shipping_terms.setText(Ushipping_terms);



             Ushipping_method = sp.getString("shipping_method", "");
            shipping_method.setText(Ushipping_method);


             Udelivery_date = sp.getString("deliverydate", "");
            delivery_date.setText(Udelivery_date);


             Udiscount = sp.getString("discount", "");
            discount.setText(Udiscount);
             Ush = sp.getString("sh", "");
            sh.setText(Ush);


             Uothercost = sp.getString("othercost", "");
            othercost.setText(Uothercost);
            notes.setText(sp.getString("notes", ""));


            // Selecting the spinner item fires its listener, which shows or hides the free-text
            // currency field to match.
            int currencyposition =sp.getInt("currency", 0);
            currency.setSelection(currencyposition);


             Ucurrency1 = sp.getString("currency1", "");
            edit_currency.setText(Ucurrency1);
            // Restores the include-notes checkbox.
            cb.setChecked(sp.getBoolean("checked", false));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //************************************tablepage************************************************
    public void createtablepage() {

        try {

            // Stored in the field, so the delete dialogs below and the reset handler reuse this
            // helper.
            dbhelper = new DatabaseOpenHelper(this);
            db = dbhelper.getReadableDatabase();


            c = db.rawQuery("SELECT * FROM user", null);
            // Cleared so the total reflects only the rows read now.
            subtotal = 0;

            int itemdescription = c.getColumnIndex(KEY_ITEMDESCRIPTION);
            int productcode = c.getColumnIndex(KEY_PRODUCTCODE);
            int quantity = c.getColumnIndex(KEY_QUANTITY);
            int unitprice = c.getColumnIndex(KEY_UNITPRICE);


            if (c.getCount() > 0 && c != null) {
                if (c.moveToFirst()) // data?
                {
                    l1 = findViewById(R.id.table_top);
                    l1.setStretchAllColumns(true);
                    do {
                        String iitemdescription = c.getString(itemdescription);
                        int iquantity = c.getInt(quantity);
                        String iproductcode = c.getString(productcode);
                        float Vunitprice = c.getFloat(unitprice);

                        // Each row has code, description, quantity, unit price, line total and a
                        // delete icon, added in that order; the delete handler depends on the line
                        // total being child 4.
                        tr = new TableRow(this.getBaseContext());
                        tr.setBackgroundColor(Color.WHITE);
                        tr.setLayoutParams(new TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        tr.setBackgroundResource(R.drawable.shape);

                        t1 = new TextView(this.getBaseContext());
                        t1.setPadding(5, 5, 5, 5);
                        t1.setTextSize(15);
                        // Widths are in pixels; the table stretches every column, so these act as
                        // minimum widths.
                        t1.setLayoutParams(new TableRow.LayoutParams(50, TableRow.LayoutParams.MATCH_PARENT));

                        t2 = new TextView(this.getBaseContext());
                        t2.setPadding(5, 5, 5, 5);
                        t2.setTextSize(15);
                        t2.setMovementMethod(new ScrollingMovementMethod());
                        t2.setLayoutParams(new TableRow.LayoutParams(70, TableRow.LayoutParams.WRAP_CONTENT));

                        t3 = new TextView(this.getBaseContext());
                        t3.setPadding(5, 5, 5, 5);
                        t3.setTextSize(15);
                        t3.setLayoutParams(new TableRow.LayoutParams(40, TableRow.LayoutParams.MATCH_PARENT));

                        t4 = new TextView(this.getBaseContext());
                        t4.setPadding(5, 5, 5, 5);
                        t4.setTextSize(15);
                        t4.setLayoutParams(new TableRow.LayoutParams(50, TableRow.LayoutParams.MATCH_PARENT));

                        t5 = new TextView(this.getBaseContext());
                        t5.setPadding(5, 5, 5, 5);
                        t5.setTextSize(15);
                        t5.setLayoutParams(new TableRow.LayoutParams(60, TableRow.LayoutParams.MATCH_PARENT));

                        // Final so the delete dialog can read this icon's id, which holds the
                        // row's database id.
                        final TextView t6 = new TextView(this.getBaseContext());
                        t6.setPadding(5, 5, 5, 5);
                        t6.setTextSize(15);

                        t1.setTextColor(Color.BLACK);
                        t1.setBackgroundResource(R.drawable.shape);

                        t2.setTextColor(Color.BLACK);      //product desrciption
                        t2.setBackgroundResource(R.drawable.shape);

                        t3.setTextColor(Color.BLACK);    // quentity
                        t3.setBackgroundResource(R.drawable.shape);

                        t4.setTextColor(Color.BLACK);       //unit price
                        t4.setBackgroundResource(R.drawable.shape);

                        // Row total 2 × 10.00 = 20.00 is added to the running subtotal.
                        total = iquantity * Vunitprice;

                        subtotal = total + subtotal;              //subtotal

                        // On the call from onCreate the snapshot strings have not been loaded yet,
                        // so each parse throws and is caught, and the amounts keep their previous
                        // values (zero on a fresh instance).
                        try {
                            sales = subtotal * Double.parseDouble(Usalestax) / 100;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            val_sh = Double.parseDouble(Ush);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            val_discount = subtotal * Double.parseDouble(Udiscount) / 100;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            val_othercost = Double.parseDouble(Uothercost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same formula as the text watchers: subtotal + tax − discount + S&H +
                        // other cost.
                        total_cost = subtotal + sales - val_discount + val_sh + val_othercost;

                        t6.setBackgroundResource(R.drawable.cross);

                        // The database _id becomes the icon's view id, so deleting targets exactly
                        // this record.
                        ind = c.getInt(c.getColumnIndex(KEY_ID));
                        t6.setId(ind);

                        t5.setTextColor(Color.BLACK);         // total

                        t6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                builder1.setMessage("Do you want to delete this item?");
                                builder1.setCancelable(true);
                                builder1.setPositiveButton("Yes",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                try {
                                                    dialog.cancel();
                                                    int i = t6.getId();
                                                    db = dbhelper.getWritableDatabase();
                                                    // Deletes the single record whose _id equals the
                                                    // icon's id.
                                                    db.delete(DATABASE_TABLE, KEY_ID + " = " + i, null);
                                                    Toast.makeText(PurchaseorderActivity.this, "DELETED", Toast.LENGTH_SHORT).show();

                                                    // The parent row's child at index 4 is the
                                                    // line-total text written with df2. Parsing it back
                                                    // (for example "20.00") gives the amount to subtract
                                                    // from the subtotal.
                                                    TableRow tablerow = (TableRow) view.getParent();

                                                    TextView firstTextView = (TextView) tablerow.getChildAt(4);


                                                    total = Double.valueOf(firstTextView.getText().toString());
                                                    subtotal = subtotal - total;

                                                    tvsubtotal = findViewById(R.id.txt_subtotal);
                                                    tvsubtotal.setText(df2.format(subtotal));

                                                    try {
                                                        // Tax and discount share one try block, so a blank
                                                        // tax field also skips recomputing the discount.
                                                        sales = subtotal * Double.parseDouble(salestax.getText().toString()) / 100;


                                                        val_discount = subtotal * Double.parseDouble(discount.getText().toString()) / 100;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }



                                                    try {
                                                        // S&H and other cost are re-read from the live
                                                        // fields, not from the snapshot strings.
                                                        val_sh = Double.parseDouble(sh.getText().toString());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    try {
                                                        val_othercost = Double.parseDouble(othercost.getText().toString());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                  tvsalestax = findViewById(R.id.txt_salestax);
                        tvsalestax.setText(df2.format(sales));
                                 tvdiscount.setText(df2.format(val_discount));
                 // Totals are recomputed with the reduced subtotal before the row is removed from
                 // the screen.
                 total_cost = subtotal + sales -val_discount +val_sh +val_othercost;
                        tvtotal = findViewById(R.id.txt_final_total);
                        tvtotal.setText(df2.format(total_cost));

                                                    l1.removeView(tablerow);


                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                builder1.setNegativeButton("No",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alert11 = builder1.create();
                                alert11.show();


                            }
                        });


                        t1.setText(iproductcode);

                        t2.setText(iitemdescription);

                        t3.setText(String.valueOf(iquantity));

                        t4.setText(df2.format(Vunitprice));

                        t5.setText(df2.format(total));


                        tr.addView(t1);
                        tr.addView(t2);
                        tr.addView(t3);
                        tr.addView(t4);
                        tr.addView(t5);
                        tr.addView(t6);

                        l1.addView(tr);

                    } while (c.moveToNext());


                }

                else {
                    // Shown when the cursor cannot move to its first row.
                    Toast.makeText(PurchaseorderActivity.this, "Table is empty", Toast.LENGTH_SHORT).show();
                }

                // Writes the accumulated amounts to the labels. S&H and other cost show the
                // snapshot text rather than formatted numbers.
                tvsubtotal = findViewById(R.id.txt_subtotal);
                tvsubtotal.setText(df2.format(subtotal));

                tvsalestax = findViewById(R.id.txt_salestax);
                tvsalestax.setText(df2.format(sales));

                tvdiscount =findViewById(R.id.txt_discount);
                tvdiscount.setText(df2.format(val_discount));

                tvothercost =findViewById(R.id.txt_othercost);
                tvothercost.setText(Uothercost);

                tvsh=findViewById(R.id.txt_sh);
                tvsh.setText(Ush);

                tvtotal = findViewById(R.id.txt_final_total);
                tvtotal.setText(df2.format(total_cost));


            }
            // The cursor and database are closed here. Row deletion later opens a writable
            // database through the stored helper.
            c.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //**************************************Save Box************************************************
    public void saveBox() {
        try {

            final AlertDialog dialog1 = new AlertDialog.Builder(PurchaseorderActivity.this).create();

            // setContentView is applied after show(), once the alert has installed its own layout,
            // so the custom rating layout replaces it.
            dialog1.show();
            dialog1.setContentView(R.layout.rating);
            dialog1.setCancelable(false);
            Button dialogButton2 = dialog1.findViewById(R.id.bawesome);
            Button dialogButton3 = dialog1.findViewById(R.id.breason);
            Button dialogButton4 = dialog1.findViewById(R.id.blater);
            // Rating choice: stores 2 so the prompt never returns, then opens the store listing.
            dialogButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog1.dismiss();
                    rate = 2;
                    SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();


                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=purchase.order.pdf.maker");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            // Feedback choice: also stores 2, then opens an email composer with a preset subject
            // and body.
            dialogButton3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dialog1.dismiss();
                    rate = 2;
                    SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.commit();

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor-site.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "I did not like your App : Purchase Order PDF Maker");
                    i.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                            "I downloaded your App Purchase Order PDF Maker and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(PurchaseorderActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // "Later" only dismisses the dialog; rate stays 1, so the prompt returns on the next
            // launch.
            dialogButton4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {

                    dialog1.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*******************************onDestroy**********************************************
    @Override
    protected void onDestroy() {
        super.onDestroy();
        showInterstitial();
        bmpsig=null;
        bmp=null;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path through the media store's DATA
            // column, because the rest of the activity stores and decodes plain file paths.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // an image that has no local file path keeps the logo as it was
            if (cursor.getString(columnIndex) == null) {
                cursor.close();
                return;
            }
            // The path is saved so that onCreate can restore the preview and the PDF can include
            // the image after a restart.
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            SharedPreferences sp = getSharedPreferences("pref",MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("picturePath", picturePath);
            editor.commit();
            // Decoded at full size for the PDF; only the preview is reduced to one tenth when
            // wider than 1000 pixels.
            bmp = BitmapFactory.decodeFile(picturePath);
            if (bmp.getWidth() > 1000) {
                logo.setImageBitmap(Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10, false));
            } else {
                logo.setImageBitmap(Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), false));
            }
        }
        // Same steps for the signature, stored under "picturepathsig".
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.getString(columnIndex) == null) {
                cursor.close();
                return;
            }
            picturepathsig = cursor.getString(columnIndex);
            cursor.close();
            SharedPreferences sp = getSharedPreferences("pref",MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("picturepathsig", picturepathsig);
            editor.commit();
            bmpsig = null;
            bmpsig = BitmapFactory.decodeFile(picturepathsig);
            if (bmpsig.getWidth() > 1000) {
                sig.setImageBitmap(Bitmap.createScaledBitmap(bmpsig, bmpsig.getWidth() / 10, bmpsig.getHeight() / 10, false));
            } else {
                sig.setImageBitmap(Bitmap.createScaledBitmap(bmpsig, bmpsig.getWidth(), bmpsig.getHeight(), false));
            }
        }

    }

    /**
     * Passes the placeholder frame to AdMethod.ShowAds; it is called only while ads are on.
     */
    private void ShowAds() {
        AdMethod.ShowAds(this, frameLayout);
    }
    /**
     * Asks for write access alone on API 23 and up, using request code 1 like the other requests.
     */
    public void takepermission(){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        }
    @Override
    protected void onStart() {
        super.onStart();
        mAdView2 = findViewById(R.id.adView2);
        mAdView = findViewById(R.id.adView);
        mAdView2.setVisibility(View.GONE);
        // stopads true means ads are shown: both banners load the same request and the
        // interstitial is preloaded.
        if (stopads) {
            ShowAds();
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);

            // The second banner stays hidden until it loads; its close button then starts the
            // ad-removal purchase.
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);

                    cross.setVisibility(View.VISIBLE);
                    cross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startInAppPurchase(ITEM_SKU);
                        }
                    });
                }
            });
            // Preloaded so that onDestroy can show it straight away.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {


                }
            });
        }
        else{
            mAdView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
        }
    }


    /**
     * First alarm at 09:00:00 on the next day, even if it is called before 09:00 today; after that
     * it repeats every day.
     */
    private void callnoti() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE,1);

        Intent intent1 = new Intent(this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so
        // scheduling again replaces the alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent
                .getBroadcast(this, 0, intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(
                ALARM_SERVICE);
        // RTC_WAKEUP fires by wall-clock time and wakes the device to deliver the broadcast to
        // AlarmReceiver.
        am.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);

}

    /**
     * Static, so it needs onCreate to have set mBillingClient and activity first. The purchase
     * result arrives in the listener built there.
     */
    public static void startInAppPurchase(String sku) {

        mBillingClient.consumeAsync("",new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {

            }
        });
        // One-time in-app product, identified by the sku passed in.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(activity, flowParams);
        // Runs straight after the flow is launched, not after it ends, so it sees only purchases
        // already on record. Each is consumed, and a successful consume stores stopads as false.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stopads", false);
                    editor.apply();
                    stopads = false;
                }
            }
        };
        if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                mBillingClient.consumeAsync(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), listener);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                for (int i = 0, len = permissions.length; i < len; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // After a denial, no rationale means the system will not ask again, so the
                        // deny flag is set.
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            // Persisted in "MyPref" so that onCreate restores it, and from then on
                            // every gated tap shows the dialog that opens the app settings.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("deny", true);
                            editor.apply();
                            deny = true;
                            // user also CHECKED "never ask again"

                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)){
                            // refused this time only: the next tap asks again
                            return;
                        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                            return;
                        }
                    }
                }
                break;
        }

    }

}
