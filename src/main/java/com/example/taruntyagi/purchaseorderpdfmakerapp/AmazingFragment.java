/*
 * Activity that lists other apps and programs as rows with a name and an icon. Tapping a row opens
 * a web or store link in whatever app handles it. The name and appImages arrays are parallel:
 * index i of each describes the same row, and the list position given to the click handler picks
 * the link. Any key press first builds an interstitial whose listener shows it once it loads, then
 * lets the default key handling run.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AmazingFragment extends Activity {
    ListView amzinglist;
    ImageView image;
    InterstitialAd mInterstitialAd;
    public AdView mAdView;

    /**
     * Row labels in display order. The adapter takes its count from this array, which has 15
     * entries.
     */
    String[] name = {"Piano Keyboard Classic Music (FREE)", "Barcode labels Maker Software",
            "Thank You Greeting Card Images (FREE)", "Sorry Cards & Picture Messages (FREE)",
            "DDR Data Recovery Software", "Love Lab True Love Tester (FREE)",
            "Acme Bulk SMS Software", "Invoice PDF Maker for Mobile (FREE)",
            "Healthy Diet Help Guide FULL (FREE)", "Acme Employee Planner & Payroll Software",
            "Get Well Soon Cards Greetings (FREE)", "Daily Horoscope & Tarot Cards (FREE)",
            "Acme Excel to Phonebook Converter", "Birthday Wishes Greetings Pics (FREE)"
            ,"Anniversary Greetings & Wishes (FREE)"};

    /**
     * Icons indexed like name. This array must keep the same length and order, or getView shows
     * the wrong icon or throws ArrayIndexOutOfBoundsException.
     */
    Integer[] appImages = {R.drawable.logopiano,R.drawable.logobarcode
            ,R.drawable.logothank_you,R.drawable.logosorry,R.drawable.logodata_recovery,
            R.drawable.logolove_lab,R.drawable.logobulk_sms,R.drawable.logoinvoice,R.drawable.logohealthy_diet_full,
            R.drawable.logoemployee_planner,R.drawable.logoget_well_soon,R.drawable.logohoroscope,R.drawable.logoexcel_phonebook,
            R.drawable.logobirthday,R.drawable.logoanniversery};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazing_fragment);
        amzinglist = findViewById(R.id.amzing);
        MyAdapter adapter = new MyAdapter(this,R.layout.amazingitem,name);
        amzinglist.setAdapter(adapter);

        image = findViewById(R.id.image_aboutus);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AmazingFragment.this,InformationActivity.class);
                startActivity(i);
            }

        });

        // Positions match the entries of name; the invoice entry (7) has no link
        amzinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position; e.g. tapping the third row gives 2. startActivity throws
                // ActivityNotFoundException if no installed app handles the ACTION_VIEW URL.
                switch (i) {
                    case 0:
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Piano.Keyboard.Classic_Music"));
                        startActivity(in);
                        break;
                    case 1:
                        Intent in1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.labels-app.example/"));
                        startActivity(in1);
                        break;

                    case 2:
                        Intent in2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.ThankYouGreetings"));
                        startActivity(in2);
                        break;
                    case 3:
                        Intent in3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.SorryCardsGreetings"));
                        startActivity(in3);
                        break;
                    case 4:
                        Intent in4 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.restore-tool.example/"));
                        startActivity(in4);
                        break;
                    case 5:
                        Intent in5 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drpu.lovelab"));
                        startActivity(in5);
                        break;
                    case 6:
                        Intent in6 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.messaging-tool.example/"));
                        startActivity(in6);
                        break;
                    case 8:
                        Intent in7 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=healthy.diet.help.guide"));
                        startActivity(in7);
                        break;
                    case 9:
                        Intent in8 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.staff-tool.example/staff/planner.html "));
                        startActivity(in8);
                        break;
                    case 10:
                        Intent in9 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.GetWellSoonFull"));
                        startActivity(in9);
                        break;
                    case 11:
                        Intent in10 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.HoroscopeTarotCards"));
                        startActivity(in10);
                        break;
                    case 12:
                        Intent in11 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.contacts-tool.example/"));
                        startActivity(in11);
                        break;
                    case 13:
                        Intent in12 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=birthday.wishes.greetings.images.full"));
                        startActivity(in12);
                        break;
                    case 14:
                        Intent in13 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sendgroupsms.AnniversaryGreetingsFull"));
                        startActivity(in13);
                        break;
                }
            }
        });

    }
    /**
     * Overrides getView so each row is filled from the outer name and appImages arrays by
     * position, not from the adapter's own item strings.
     */
    class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row view for every position; convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.amazingitem,null);
            TextView appname = view.findViewById(R.id.appname);
            ImageView appimg = view.findViewById(R.id.appimg);
            // position runs from 0 to 14, which is a valid index into both arrays.
            appname.setText(name[position]);
            appimg.setImageResource(appImages[position]);
            return view;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Runs for every key, not only Back. super then handles the key as usual, so Back still
        // closes the screen.
        showadd();
        return super.onKeyDown(keyCode, event);
    }
    public void showadd() {
        // Each call creates a new InterstitialAd, replacing the previous one held in the field.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The listener shows the ad through showInterstitial as soon as its onAdLoaded fires.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // The isLoaded check guards show(), so nothing happens when no ad is ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
