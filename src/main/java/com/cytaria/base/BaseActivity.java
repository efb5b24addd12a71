/*
 * Keeps at most one ProgressDialog per screen, created on first use and reused, so later
 * showLoading calls only replace its message; onDestroy dismisses it.
 */
package com.cytaria.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/** The SDK's screens: a loader with a message over the screen. */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog loader;

    public void showLoading(String message) {
        if (isFinishing()) return;
        if (loader == null) {
            loader = new ProgressDialog(this);
            // Not cancelable, so back leaves it up until hideLoading runs.
            loader.setCancelable(false);
        }
        loader.setMessage(message);
        loader.show();
    }

    public void hideLoading() {
        if (loader != null && loader.isShowing()) loader.dismiss();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
