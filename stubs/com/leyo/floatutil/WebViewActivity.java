// Replacement for the float-window helper library's web page screen: shows the privacy policy that
// ships in the app's assets.
package com.leyo.floatutil;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.loadUrl("file:///android_asset/privacy.html");
        setContentView(webView);
    }
}
