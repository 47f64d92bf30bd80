package com.si.englishspeakingcourse;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class MainActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Main2Activity passes the asset page to show under the "url" key.
        webView = (WebView) findViewById(R.id.webView);
        // The extra is read from the intent on every creation, so a recreated activity loads the
        // same page again.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
