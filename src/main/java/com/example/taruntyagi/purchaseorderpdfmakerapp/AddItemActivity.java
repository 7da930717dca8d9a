/*
 * Screen for entering one purchase-order line item. Product code, description, quantity and unit
 * price are checked for blanks, then written as one row through DataBaseAdapter, with its own
 * open, insert and close sequence on each save. Both the second button and the Back key finish
 * this screen and start PurchaseorderActivity with description, quantity and unit price as string
 * extras. Ads depend on the static PurchaseorderActivity.stopads flag, which is read in onStart.
 * Banners start hidden and appear only once they load, and a loaded interstitial is shown when the
 * activity is destroyed.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AddItemActivity extends Activity {

    Button savedata,updatedata;
    DataBaseAdapter dbadapter;
    EditText additemdescription,addproductcode,addquantity,addunitprice;
    String userproductcode,useritemdescription;
    TableLayout table;
    public AdView mAdView,mAdView2;
    ImageView image_aboutus1,amazing_app;
    Button technician;
    public InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item);

        image_aboutus1 = findViewById(R.id.image_aboutus1);
        amazing_app = findViewById(R.id.amazing_app);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mAdView = findViewById(R.id.adView);
        mAdView2 = findViewById(R.id.adView2);
        // Banners stay GONE until their onAdLoaded callbacks in onStart make them visible, so a
        // skipped or failed load leaves no empty space on screen.
        mAdView2.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);

        amazing_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AmazingFragment is an Activity subclass, so it is started with an Intent like
                // any other screen.
                Intent in = new Intent(AddItemActivity.this,AmazingFragment.class);
                startActivity(in);
            }
        });

        image_aboutus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),InformationActivity.class);
                startActivity(in);
            }
        });


        additemdescription = findViewById(R.id.edt_itemdescription);
        addproductcode = findViewById(R.id.edt_productcode);
        addquantity = findViewById(R.id.edt_quantity);
        addunitprice = findViewById(R.id.edt_unitprice);

        savedata = findViewById(R.id.btn_savedata);
        updatedata = findViewById(R.id.btn_updatedata);

        dbadapter = new DataBaseAdapter(this);

        savedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each save builds a new adapter, so the open and close calls below always act on
                // this fresh instance.
                dbadapter = new DataBaseAdapter(AddItemActivity.this);

                // Fields are checked in on-screen order, and only the first blank one gets an
                // error and focus. Text made only of spaces counts as blank because of trim, and a
                // case-insensitive compare with "" is the same as an emptiness test.
                if (addproductcode.getText().toString().trim().equalsIgnoreCase("")) {
                    addproductcode.setError("Please enter the valid Product Code");
                    addproductcode.requestFocus();

                } else if (additemdescription.getText().toString().trim().equalsIgnoreCase("")) {
                    additemdescription.setError("Please enter the valid Product Description");
                    additemdescription.requestFocus();

                } else if (addquantity.getText().toString().trim().equalsIgnoreCase("")) {
                    addquantity.setError("Please enter the valid Quantity");
                    addquantity.requestFocus();

                } else if (addunitprice.getText().toString().trim().equalsIgnoreCase("")) {
                    addunitprice.setError("Please enter the valid Unit Price");
                    addunitprice.requestFocus();

                } else {

                    // The stored values are the raw field text; the quantity is parsed from its
                    // trimmed text, as the checks above read it (parseFloat skips spaces itself).
                    userproductcode = addproductcode.getText().toString();
                    useritemdescription = additemdescription.getText().toString();

                    // Quantity must be a whole number: input such as "2.5" makes parseInt throw
                    // NumberFormatException, which nothing in this handler catches.
                    int userquantity = Integer.parseInt(addquantity.getText().toString().trim());

                    // Unit price accepts decimals, e.g. "12.50" gives 12.5f. There is no range
                    // check, so a value such as "-3" is stored as typed.
                    float userunitprice = Float.parseFloat(addunitprice.getText().toString());

                    dbadapter.open();

                    // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                    // Only a negative result takes the not-saved branch.
                    if (dbadapter.insertItem(userproductcode, useritemdescription, userquantity, userunitprice) >= 0) {

                        Toast.makeText(getApplicationContext(), "Data saved", Toast.LENGTH_LONG).show();

                        // Clearing all four fields and putting focus back on the product code
                        // readies the form for the next item.
                        addproductcode.setText("");
                        additemdescription.setText("");
                        addunitprice.setText("");
                        addquantity.setText("");
                        addproductcode.requestFocus();
                    } else {
                        Toast.makeText(getApplicationContext(), "data not saved", Toast.LENGTH_LONG).show();

                    }
                    // Runs on both branches, so each save opens and closes its own connection.
                    dbadapter.close();
                }
                // This listener is attached again on every save click. From the first click on,
                // tapping the description field clears any error shown on it.
                additemdescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        additemdescription.setError(null);
                    }
                });

            }
        });
        updatedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks the activity to close after this handler returns, so the
                // fields can still be read below.
                AddItemActivity.this.finish();

                Intent i = new Intent(AddItemActivity.this, PurchaseorderActivity.class);

                Bundle b = new Bundle();
                // The values go as raw strings, not validated and possibly empty; the receiving
                // screen must use these same keys.
                b.putString("ITEMDESCRIPTION", additemdescription.getText().toString());
                b.putString("QUANTITY", addquantity.getText().toString());
                b.putString("UNITPRICE", addunitprice.getText().toString());

                i.putExtras(b);

                startActivity(i);
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean flag = false;
        // Back mirrors the second button: it sends the same extras, then returns true so the
        // default back handling does not run. Any other key falls through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AddItemActivity.this.finish();

            Intent i = new Intent(AddItemActivity.this, PurchaseorderActivity.class);

            Bundle b = new Bundle();
            b.putString("ITEMDESCRIPTION", additemdescription.getText().toString());
            b.putString("QUANTITY", addquantity.getText().toString());
            b.putString("UNITPRICE", addunitprice.getText().toString());

            i.putExtras(b);

            startActivity(i);

            flag = true;
        }else{
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void ShowAds() {
        // Fills the placeholder frame through AdMethod.ShowAds; it is called only from onStart,
        // when ads are enabled.
        FrameLayout ll = findViewById(R.id.fl_adplaceholder);

        AdMethod.ShowAds(AddItemActivity.this, ll);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ads load only while this flag is true. One request is shared by both banners and the
        // interstitial.
        if (PurchaseorderActivity.stopads == true) {
            // onStart runs each time this screen comes back to the foreground, so the placeholder
            // ad, both banners and the interstitial are requested again each time.
            ShowAds();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            mAdView2.loadAd(adRequest);
            mInterstitialAd.loadAd(adRequest);

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                }

            });
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);

                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial requested in onStart is shown only if it is ready when the screen is
        // destroyed, e.g. after Back or the second button. If it never loaded, nothing appears.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
        }
