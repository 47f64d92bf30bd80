/*
 * Shows a menu of four buttons, each opening a different bundled HTML page in MainActivity, with
 * an interstitial ad before the page. A single AdRequest, built once in onCreate, is used for the
 * banner and for every interstitial. On each tap, the cd connection check decides the path. When
 * online, a progress overlay appears, a fresh interstitial starts loading, and its listener either
 * shows the ad or, if loading fails, opens the page at once. Closing the ad also opens the page.
 * When offline, a dialog appears instead and nothing loads. The banner is paused and resumed with
 * the activity lifecycle.
 */
package com.si.englishspeakingcourse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Activity extends AppCompatActivity {


     /**
      * Built once in onCreate and passed to the banner and to every interstitial's loadAd, so all
      * ad loads use the same request settings.
      */
     AdRequest  adRequest;
     private AdView mAdView;

     /**
      * Queried at the start of every button tap; the result alone picks the ad path or the offline
      * dialog.
      */
     ConnectionDetector cd;

     /**
      * Holds only the most recently created interstitial; each online tap overwrites it, and the
      * listeners read their own copy instead of this field.
      */
     private InterstitialAd interstitial;

    /**
     * Shared by all four buttons: made visible on an online tap and hidden again by whichever ad
     * callback runs first.
     */
    RelativeLayout rl_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Mobile Ads is initialized before the banner and any interstitial load below.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        cd=new ConnectionDetector(getApplicationContext()) ;

        adRequest = new AdRequest.Builder()
                .build();

        mAdView = (AdView) findViewById(R.id.adView);
        // The banner is requested once per onCreate; onPause and onResume only pause and resume
        // it, they never reload it.
        mAdView.loadAd(adRequest);
        rl_progressbar=(RelativeLayout)findViewById(R.id.rl_progressbar);

        // The view ids and asset pages map as follows: ll_chap opens www/index.html, ll_gra opens
        // www1/index1.html, ll_ver (btn_voc) opens www3/index3.html, and ll_conver (btn_con) opens
        // www2/index2.html. Apart from that URL, the four click handlers are the same.
        Button btn_chap=(Button)findViewById(R.id.ll_chap);
        Button btn_gra=(Button)findViewById(R.id.ll_gra);
        Button btn_voc=(Button)findViewById(R.id.ll_ver);
        Button btn_con=(Button)findViewById(R.id.ll_conver);

        btn_chap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this check gates the tap. When it returns false, no ad is created, the
                // overlay stays hidden and no page opens.
                if (cd.isConnectingToInternet()) {


                    rl_progressbar.setVisibility(View.VISIBLE);
                    // A new interstitial is created on every tap and replaces the field. Each
                    // listener keeps its own ad, so an earlier ad's listener still shows that ad
                    // and opens its own page.
                    interstitial = new InterstitialAd(Main2Activity.this);
                    // The ad unit id comes from a string resource, so all four buttons request the
                    // same interstitial unit.
                    interstitial.setAdUnitId(getResources().getString(R.string.
                            interstial_ad_unit_id));
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        private final InterstitialAd ad = interstitial;
                        public void onAdLoaded() {
                            rl_progressbar.setVisibility(View.GONE);

                            // The overlay is hidden before display is attempted, so it is already
                            // gone if isLoaded turns out false.
                            displayInterstitial(ad);
                        }

                        public void onAdClosed(){


                            // The page opens only after the user dismisses the ad. For example,
                            // tapping ll_chap, seeing the ad and closing it starts MainActivity
                            // with the url extra set to the www/index.html asset.
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www/index.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);

                            // The superclass callbacks are called after the local work; the local
                            // steps do not depend on them.
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            // The failure path opens the same page as the close path, so a failed
                            // ad load still takes the user to the content. errorCode is only
                            // passed on to super.
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www/index.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);
                            super.onAdFailedToLoad(errorCode);
                        }
                    });


                }
                else {
                    // Shown on every offline tap; the user must tap again once connected, since
                    // nothing is retried.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Main2Activity.this);
                    alertDialog.setTitle("Internet Connection Required");
                    alertDialog.setMessage("Please connect to working Internet connection");
                    // The handler is empty because AlertDialog already dismisses the dialog when
                    // any of its buttons is clicked.
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel also closes the dialog, like Ok; no cancel listener is set,
                            // so both buttons have the same visible effect.
                            dialog.cancel();
                        }
                    });

                    alertDialog.show();
                }

            }
        });

        // Same flow as ll_chap; only the page differs, www1/index1.html.
        btn_gra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {


                    rl_progressbar.setVisibility(View.VISIBLE);
                    interstitial = new InterstitialAd(Main2Activity.this);
                    interstitial.setAdUnitId(getResources().getString(R.string.
                            interstial_ad_unit_id));
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        private final InterstitialAd ad = interstitial;
                        public void onAdLoaded() {
                            rl_progressbar.setVisibility(View.GONE);

                            displayInterstitial(ad);
                        }

                        public void onAdClosed(){


                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // The url extra must be the same in both callbacks below so that
                            // closing the ad and a failed load open the same page.
                            intent.putExtra("url", "file:///android_asset/www1/index1.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);

                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www1/index1.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);
                            super.onAdFailedToLoad(errorCode);
                        }
                    });


                }

                else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Main2Activity.this);
                    alertDialog.setTitle("Internet Connection Required");
                    alertDialog.setMessage("Please connect to working Internet connection");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alertDialog.show();
                }

            }
        });

        // Same flow again, for the www3/index3.html page, on the button bound to ll_ver.
        btn_voc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cd.isConnectingToInternet()) {

                    rl_progressbar.setVisibility(View.VISIBLE);
                    interstitial = new InterstitialAd(Main2Activity.this);
                    interstitial.setAdUnitId(getResources().getString(R.string.
                            interstial_ad_unit_id));
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        private final InterstitialAd ad = interstitial;
                        public void onAdLoaded() {
                            rl_progressbar.setVisibility(View.GONE);

                            displayInterstitial(ad);
                        }

                        public void onAdClosed() {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www3/index3.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);

                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www3/index3.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);
                            super.onAdFailedToLoad(errorCode);
                        }
                    });
                }
                else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Main2Activity.this);
                    alertDialog.setTitle("Internet Connection Required");
                    alertDialog.setMessage("Please connect to working Internet connection");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alertDialog.show();
                }
            }
        });

        // Same flow again, for the www2/index2.html page, on the button bound to ll_conver.
        btn_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {





                    rl_progressbar.setVisibility(View.VISIBLE);
                    interstitial = new InterstitialAd(Main2Activity.this);
                    interstitial.setAdUnitId(getResources().getString(R.string.
                            interstial_ad_unit_id));
                    interstitial.loadAd(adRequest);

                    interstitial.setAdListener(new AdListener() {
                        private final InterstitialAd ad = interstitial;
                        public void onAdLoaded() {
                            rl_progressbar.setVisibility(View.GONE);

                            displayInterstitial(ad);
                        }

                        public void onAdClosed(){


                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www2/index2.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);

                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("url", "file:///android_asset/www2/index2.html");
                            startActivity(intent);
                            rl_progressbar.setVisibility(View.GONE);
                            super.onAdFailedToLoad(errorCode);
                        }
                    });

                }
                else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Main2Activity.this);
                    alertDialog.setTitle("Internet Connection Required");
                    alertDialog.setMessage("Please connect to working Internet connection");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alertDialog.show();
                }

            }
        });


    }




    @Override
    public void onPause() {
        // The banner is paused before super.onPause so that it stops while the activity is still
        // in its resumed state. The null check keeps this method from throwing if mAdView was
        // never assigned.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner resumes only after super.onResume has brought the activity back. This mirrors
        // the order used in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }

    }


    /**
     * This is called from onAdLoaded with that listener's own ad, so isLoaded is expected to be
     * true. The check still prevents show() on an ad that is not ready.
     */
    public void displayInterstitial(InterstitialAd ad) {
        if (ad.isLoaded()) {
            // When isLoaded is false, show is skipped. No close callback follows from this call,
            // so that tap opens no page.
            ad.show();
        }
    }

}
