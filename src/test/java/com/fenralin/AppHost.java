package com.fenralin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.cytaria.server.PokerServer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, as the start command and the tests play it: Android starts, stacks and finishes the activities
 * (Robolectric's controllers), and JS calls the registered native modules, one call a line:
 * {@code MODULE.method arg…}. Every event the app sends to JS is kept in {@link #events} and handed to the printer.
 */
public class AppHost {
    public final List<String> events = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Consumer<String> out;

    public AppHost(Consumer<String> out) {
        this.out = out;
        ReactContext.addJSEventListener((name, data) -> {
            events.add(name + " " + data);
            out.accept("event " + name + " " + data);
        });
    }

    /** The launcher starts MainActivity. */
    public MainActivity start() {
        try {
            PokerServer.start(RuntimeEnvironment.getApplication());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the poker server stand-in can't start", e);
        }
        bindableServices();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        launch(launcher);
        settle();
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
                android.app.Service service = Robolectric.buildService(cls).create().get();
                shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public ReactInstanceManager reactInstanceManager() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /** One JS line: {@code MODULE.method arg…}; the last argument takes the rest of the line. */
    public void call(String line) {
        String[] head = line.trim().split("\\s+", 2);
        int dot = head[0].indexOf('.');
        if (dot < 0) { out.accept("can't call \"" + line + "\": write MODULE.method arg…"); return; }
        String moduleName = head[0].substring(0, dot), methodName = head[0].substring(dot + 1);
        NativeModule module = null;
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
        for (Class<?> t : types) if (t != Promise.class) given++;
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
            args[i] = word.equals("null") ? null
                    : t == boolean.class || t == Boolean.class ? Boolean.parseBoolean(word)
                    : t == int.class || t == Integer.class ? Integer.parseInt(word)
                    : t == double.class || t == Double.class ? Double.parseDouble(word)
                    : word;
        }
        try {
            method.setAccessible(true);
            Object result = method.invoke(module, args);
            // as in React Native, only a blocking synchronous method's value reaches JS
            if (method.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod()) out.accept(head[0] + " returned " + result);
        } catch (ReflectiveOperationException e) {
            out.accept(head[0] + " threw " + (e.getCause() != null ? e.getCause() : e));
        }
        settle();
    }

    private Promise promise(String name) {
        return new Promise() {
            @Override public void resolve(Object value) { out.accept(name + " resolved " + value); }
            @Override public void reject(String code, String message) { out.accept(name + " rejected " + code + " " + message); }
        };
    }

    /** Runs the main looper until the app is quiet: started activities come up, finished ones go. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                launch(next);
                changed = true;
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    boolean wasTop = j == stack.size() - 1;
                    stack.remove(j).pause().stop().destroy();
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    changed = true;
                }
            }
            quiet = changed || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try { Thread.sleep(quiet > 0 ? 25 : 0); } catch (InterruptedException e) { return; }
        }
    }

    private void launch(Intent intent) {
        if (intent.getComponent() == null) return;
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.accept("can't start " + intent.getComponent().getClassName());
            return;
        }
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == cls && (intent.getFlags()
                    & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
                ActivityController<? extends Activity> found = stack.get(i);
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
                } else if (i != stack.size() - 1) {
                    stack.get(stack.size() - 1).pause().stop();
                    stack.remove(i);
                    stack.add(found);
                    found.newIntent(intent).restart().resume();
                } else {
                    found.pause().newIntent(intent).resume();
                }
                return;
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (!stack.isEmpty()) shadowOf(controller.get()).setIsTaskRoot(false);
        stack.add(controller);
        controller.setup();
    }

    /** The activity on top and the texts it shows, dialogs first. */
    public String screen() {
        Activity top = top();
        if (top == null) return "no activity";
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) texts(d.getWindow().getDecorView(), texts);
        texts(top.getWindow().getDecorView(), texts);
        return top.getClass().getSimpleName() + " " + texts;
    }

    private static void texts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }
}
