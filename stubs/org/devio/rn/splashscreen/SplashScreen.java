// Stand-in for react-native-splash-screen's SplashScreen (an npm package, not served as a Maven artifact): shows the
// app's launch_screen layout in a full-screen dialog over the activity until JS hides it.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
    public static void show(Activity activity) {
        // The package keeps the dialog for hide(); here nothing closes it.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(activity.getResources().getIdentifier("launch_screen", "layout", activity.getPackageName()));
        dialog.setCancelable(false);
        dialog.show();
    }
}
