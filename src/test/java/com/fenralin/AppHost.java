/*
 * Plays the Android and JS sides of a Robolectric-run app. start starts PokerServer, registers
 * binders for the declared services, then launches MainActivity. Activity controllers sit in
 * stack, bottom first; launch pushes or reorders them, and settle reconciles them with what the
 * app did. settle advances the main looper by elapsed wall time, launches every intent the app
 * started and tears down finishing activities. call finds a native module and its @ReactMethod by
 * reflection and turns words into arguments. tap, type and back act on views found in the top
 * activity's windows, and each ends with settle, so callers see the app after it has quieted.
 */
package com.fenralin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.cytaria.server.PokerServer;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part, as the start command and the tests play it: Android starts, stacks and finishes the activities
 * (Robolectric's controllers), and JS calls the registered native modules, one call a line:
 * {@code MODULE.method arg…}. Every event the app sends to JS is kept in {@link #events} and handed to the printer.
 */
public class AppHost {
    /**
     * Public so that tests can clear and search it. It holds "name data" for every JS event, in
     * order of sending, for the life of the host.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Controllers from bottom to top; top() is the last entry. launch adds and reorders entries,
     * and settle removes those whose activity is finishing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Consumer<String> out;
    /**
     * The nanoTime of the last advance of the looper. settle idles the looper by the difference,
     * so the looper's time keeps up with wall time from construction on.
     */
    private long clock = System.nanoTime();

    public AppHost(Consumer<String> out) {
        this.out = out;
        // Android's spinners: a selection is reported after layout, with the selected view
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Every event sent to JS is both kept and printed with the prefix "event".
        ReactContext.addJSEventListener((name, data) -> {
            events.add(name + " " + data);
            out.accept("event " + name + " " + data);
        });
    }

    /** The launcher starts MainActivity. */
    public MainActivity start() {
        try {
            // The server starts before any service is bound or activity created. Its IOException
            // is wrapped unchecked, so start() declares nothing.
            PokerServer.start(RuntimeEnvironment.getApplication());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the poker server stand-in can't start", e);
        }
        // Binders are registered before the launch, so a bind made while MainActivity sets up
        // already gets one.
        bindableServices();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        launch(launcher);
        settle();
        // The cast expects MainActivity on top once settle returns. If an activity it started at
        // once were on top instead, the cast would throw.
        return (MainActivity) top();
    }

    /** Robolectric binds no real service: each declared one is made here, and a bind hands over its binder. */
    private void bindableServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        try {
            for (android.content.pm.ServiceInfo info : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
                Class<? extends android.app.Service> cls = Class.forName(info.name).asSubclass(android.app.Service.class);
                android.content.ComponentName name = new android.content.ComponentName(app, cls);
                // Each declared service is built and created once here. Its onBind result is
                // registered under its component name, so a later bindService to that component
                // receives that binder.
                android.app.Service service = Robolectric.buildService(cls).create().get();
                shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        // Returns null before any launch, or once every activity has finished and been removed;
        // windows and screen check for this.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public ReactInstanceManager reactInstanceManager() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /** One JS line: {@code MODULE.method arg…}; the last argument takes the rest of the line. */
    public void call(String line) {
        // The limit of 2 splits "Mod.method a b c" into "Mod.method" and "a b c"; the arguments
        // are split later, by their count.
        String[] head = line.trim().split("\\s+", 2);
        int dot = head[0].indexOf('.');
        if (dot < 0) { out.accept("can't call \"" + line + "\": write MODULE.method arg…"); return; }
        String moduleName = head[0].substring(0, dot), methodName = head[0].substring(dot + 1);
        NativeModule module = null;
        // There is no break, so if two modules share a name the last one listed is used.
        for (NativeModule m : reactInstanceManager().getNativeModules()) if (m.getName().equals(moduleName)) module = m;
        if (module == null) { out.accept("can't call " + head[0] + ": no native module " + moduleName); return; }
        Method method = null;
        // as React Native does, a @ReactMethod may be package-private
        for (Class<?> c = module.getClass(); c != null && method == null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)) method = m;
            }
        }
        if (method == null) { out.accept("can't call " + head[0] + ": " + moduleName + " has no @ReactMethod " + methodName); return; }
        Class<?>[] types = method.getParameterTypes();
        int given = 0;
        // Promise parameters are filled in by the host, so only the other parameters count as
        // words to be given.
        for (Class<?> t : types) if (t != Promise.class) given++;
        // The limit of given lets the last argument keep its spaces: with given 2, "a b c" becomes
        // ["a", "b c"]. With given 0, any text after the method is ignored. Too few words are
        // refused below.
        String[] words = head.length > 1 && given > 0 ? head[1].trim().split("\\s+", given) : new String[0];
        if (words.length != given) {
            out.accept("can't call " + head[0] + ": got " + words.length + " arguments, expected " + given);
            return;
        }
        Object[] args = new Object[types.length];
        for (int i = 0, w = 0; i < types.length; i++) {
            if (types[i] == Promise.class) { args[i] = promise(head[0]); continue; }
            String word = words[w++];
            Class<?> t = types[i];
            // The word "null" means null for any type. Anything other than "true" parses as false.
            // A non-number for an int or double throws NumberFormatException out of call. Every
            // other type receives the word as a String.
            args[i] = word.equals("null") ? null
                    : t == boolean.class || t == Boolean.class ? Boolean.parseBoolean(word)
                    : t == int.class || t == Integer.class ? Integer.parseInt(word)
                    : t == double.class || t == Double.class ? Double.parseDouble(word)
                    : word;
        }
        try {
            // Needed because the method, or the module's class, may be package-private.
            method.setAccessible(true);
            Object result = method.invoke(module, args);
            // as in React Native, only a blocking synchronous method's value reaches JS
            if (method.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod()) out.accept(head[0] + " returned " + result);
        } catch (ReflectiveOperationException e) {
            // For an InvocationTargetException the cause is the module's own exception, so that is
            // printed instead of the wrapper.
            out.accept(head[0] + " threw " + (e.getCause() != null ? e.getCause() : e));
        }
        // Settling here lets work posted by the method run before call returns.
        settle();
    }

    private Promise promise(String name) {
        return new Promise() {
            // The outcome is printed under the call's name, e.g. "Mod.method resolved …", which is
            // how a console user sees async results.
            @Override public void resolve(Object value) { out.accept(name + " resolved " + value); }
            @Override public void reject(String code, String message) { out.accept(name + " rejected " + code + " " + message); }
        };
    }

    /**
     * Runs the main looper until the app is quiet: started activities come up, finished ones go. Its clock follows the
     * time that passes, so delayed posts run when due.
     */
    public void settle() {
        // quiet counts rounds in a row with no activity change and an idle looper. Six such
        // rounds, each followed by a 25 ms sleep, end the wait; 200 rounds bound it otherwise.
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 6; i++) {
            long now = System.nanoTime();
            // Runs everything due in the wall time since the last advance. The first settle covers
            // all the time since the constructor ran.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
            clock = now;
            boolean changed = false;
            Intent next;
            // Drains every intent the app started since the last round, launching them in order.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(next);
                changed = true;
            }
            // Walks from the top down, so a removal doesn't shift the indexes still to be visited.
            // Only when the top itself finished is the newly uncovered activity restarted and
            // resumed.
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    boolean wasTop = j == stack.size() - 1;
                    stack.remove(j).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    changed = true;
                }
            }
            // Any launch, removal or pending looper work resets the count to zero.
            quiet = changed || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            // Sleeps only in quiet rounds, so wall time passes for delayed posts, while busy
            // rounds go on at once. An interrupt ends settle.
            try { Thread.sleep(quiet > 0 ? 25 : 0); } catch (InterruptedException e) { return; }
        }
    }

    /** As Android does: the activity on top pauses, the started one comes up, then the one it covers stops. */
    private void launch(Intent intent) {
        // Implicit intents, which have no component, are ignored.
        if (intent.getComponent() == null) return;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.accept("can't start " + intent.getComponent().getClassName());
            return;
        }
        ActivityController<? extends Activity> covered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (int i = 0; i < stack.size(); i++) {
            // An existing instance is reused only under REORDER_TO_FRONT or CLEAR_TOP, and the
            // lowest one of that class is taken. Without those flags a new instance is stacked
            // even if one exists.
            if (stack.get(i).get().getClass() == cls && (intent.getFlags()
                    & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
                ActivityController<? extends Activity> found = stack.get(i);
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    // CLEAR_TOP only finishes the activities above found. settle then removes them
                    // and resumes found; found gets no newIntent here.
                    for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                } else if (found != covered) {
                    // The activity is moved to the top in Android's order: the covered one pauses,
                    // found is moved, given the intent, restarted and resumed, and then the
                    // covered one stops.
                    covered.pause();
                    stack.remove(i);
                    stack.add(found);
                    found.newIntent(intent).restart().resume();
                    covered.stop();
                } else {
                    // If found is already on top, it just pauses, receives the intent and resumes.
                    found.pause().newIntent(intent).resume();
                }
                return;
            }
        }
        if (covered != null) covered.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // Every activity but the first is marked as not the task root, so isTaskRoot is true only
        // at the bottom of the stack.
        if (covered != null) shadowOf(controller.get()).setIsTaskRoot(false);
        stack.add(controller);
        // setup carries the new activity through create, start and resume, before the covered one
        // stops.
        controller.setup();
        if (covered != null) covered.stop();
    }

    /** The windows of the activity on top, topmost first: its dialogs and popups, then its own. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity top = top();
        if (top == null) return windows;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context c = root.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // Inserting at 0 reverses the window manager's order, so roots listed later come
            // first.
            if (c == top && root.isShown()) windows.add(0, root);
        }
        windows.add(top.getWindow().getDecorView());
        return windows;
    }

    /** The text views the activity on top shows, topmost window first (dialogs and popups over the activity's own). */
    private List<TextView> shown() {
        List<TextView> shown = new ArrayList<>();
        for (View window : windows()) textViews(window, shown);
        return shown;
    }

    private static void textViews(View v, List<TextView> into) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) into.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textViews(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The activity on top and the texts it shows, dialogs first. */
    public String screen() {
        Activity top = top();
        if (top == null) return "no activity";
        List<String> texts = new ArrayList<>();
        // Empty texts are left out, giving e.g. "MainActivity [Welcome, Play]".
        for (TextView v : shown()) if (v.getText().length() > 0) texts.add(v.getText().toString());
        return top.getClass().getSimpleName() + " " + texts;
    }

    /** A user's tap on a text shown (the whole text, else a part of it), topmost window first. */
    public void tap(String text) {
        // The first pass matches whole texts across all windows, and only then does the second
        // match parts. So an exact match in a lower window beats a partial one in a dialog.
        for (boolean whole : new boolean[] {true, false}) {
            for (TextView shown : shown()) {
                String t = shown.getText().toString();
                if (whole ? !t.equals(text) : !t.contains(text)) continue;
                View v = shown;
                // Climbs from the text view to the nearest clickable ancestor, or to the row of an
                // AdapterView, stopping at the root.
                while (!v.isClickable() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    // An item click passes the row's position and id to the list's item listener.
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
                settle();
                return;
            }
        }
        // Printed only when neither pass found the text.
        out.accept("nothing shows \"" + text + "\"");
    }

    /** A user's text in the first field shown. */
    public void type(String text) {
        for (TextView v : shown()) {
            if (v instanceof EditText) {
                // Only the first EditText in shown order, topmost window first, receives the text,
                // which replaces what it held.
                v.setText(text);
                settle();
                return;
            }
        }
        out.accept("no field to type in");
    }

    /** The Back key, to the topmost window. */
    public void back() {
        // Only the first window, the topmost, receives the key pair. With no activity the list is
        // empty and the message below is printed.
        for (View window : windows()) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle();
            return;
        }
        out.accept("no activity for Back");
    }
}
