/*
 * Shows the page whose address comes in the intent's url extra, in a WebView with JavaScript and
 * DOM storage turned on, and treats the action bar's up arrow as a back press.
 */
package com.fenralin

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val extras = intent.extras
        // Both the extras bundle and the url are asserted non-null, so starting this activity
        // without a url extra throws.
        val url = extras!!.getString("url")

        val webSettings: WebSettings = findViewById<WebView>(R.id.wb_view).settings
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.domStorageEnabled = true
        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        findViewById<WebView>(R.id.wb_view).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.wb_view).loadUrl(url!!)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
