/*
 * Drives the app by hand from a terminal. main runs the single JUnit test under Robolectric,
 * prints any failure traces and exits 0 on success or 1 on failure. The run test builds an AppHost
 * that prints to standard output and starts the app. It then reads standard input line by line,
 * passing the first word to tap, type or back and any other line to AppHost.call as a module call.
 * After each command it lets posted work run for a bounded time, then reports a newly shown toast
 * and AppHost.screen.
 */
package com.fenralin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: brings the app up under Robolectric from MainActivity, then reads one line at a time from standard
 * input: JS's call ({@code MODULE.method arg…}), made on the registered native modules, or the user's {@code tap TEXT},
 * {@code type TEXT} or {@code back}. It prints each event the app sends to JS and, after each line, once nothing is due
 * on the main looper within 3 s, a new toast and the activity on top and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    public static void main(String[] args) {
        // Set before runClasses, so the property is in place when the Robolectric runner loads the
        // Android classes for the test.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppConsole.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost(System.out::println);
        host.start();
        System.out.println(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        Toast toast = null;
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            // The limit of 2 keeps the rest of the line whole: "tap Add cash" gives the word "tap"
            // and the text "Add cash". A one-word line such as "back" leaves rest as "".
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap": host.tap(rest); break;
                case "type": host.type(rest); break;
                case "back": host.back(); break;
                // The whole line is passed on, because its first word is the MODULE.method itself.
                default: host.call(line);
            }
            // as a user looks on, what the app has posted for the next moments runs
            for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; host.settle()) {
                // The loop ends when nothing is scheduled (a zero Duration) or when the next task
                // is more than 3000 ms ahead of uptime; otherwise settle runs it, for at most 10 s
                // of wall time. A post due in 2 s keeps the loop going, and a 5 s timer ends it.
                Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                if (next.isZero() || next.toMillis() - SystemClock.uptimeMillis() > 3000) break;
            }
            // Toasts are compared by identity, so the same toast isn't printed again after every
            // line. Because toast starts as null, the first toast shown is printed.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println(host.screen());
        }
    }
}
