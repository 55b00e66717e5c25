package com.android.caidkj.hangjs;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.caidkj.hangjs.stub.StubServer;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android system's part for the app under Robolectric: starts the activities and services the app asks
 * for, keeps the back stack (finishing, results, CLEAR_TOP), and runs the main looper while the stand-in API server
 * (started here, on the port of the app's host URL setting) answers on other threads. Nothing leaves this machine:
 * every HTTP proxy points at a dead local port, and only loopback goes direct.
 */
public class Host {
    static {
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", "9");
        }
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
    }

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** intents the app started that no activity of this app answers (home screen, browser, ...) */
    public final List<Intent> external = new ArrayList<>();
    public final StubServer server;

    public Host() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.release_api_base_host_url);
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1"));
        if (Integer.getInteger("stub.port") != null) {
            // -Dstub.port=N lets test runs go side by side on one machine, each with its own server
            port = Integer.getInteger("stub.port");
            App.hostUrl = "http://127.0.0.1:" + port;
        }
        server = StubServer.start(port);
        server.reset();
        bindable(FileDownloadService.SeparateProcessService.class);
    }

    /** a bindService call for this service gets the service's own binder, as the system would hand it */
    private void bindable(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        IBinder binder = service(type).get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** one running instance per service, as on a phone */
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new HashMap<>();

    private ServiceController<? extends Service> service(Class<? extends Service> type) {
        ServiceController<? extends Service> controller = services.get(type);
        if (controller == null) {
            controller = Robolectric.buildService(type).create();
            services.put(type, controller);
        }
        return controller;
    }

    /** starts the manifest's launcher activity, as a tap on the app's icon does */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity launch(Intent intent) {
        Activity before = top();
        start(intent, -1, null);
        settle();
        return top() == before ? null : top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (type.isInstance(stack.get(i).get())) {
                return (T) stack.get(i).get();
            }
        }
        return null;
    }

    /** runs what is due on the main looper and answers the app's starts and finishes until nothing is left */
    public void settle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 100; round++) {
            // time moves on by a frame each round, so layout passes and short delays run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            boolean work = false;
            // Robolectric hands the starts back newest first; a phone runs them in the order they were asked for
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = app.getNextStartedActivityForResult()) != null) {
                app.getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult intent : started) {
                start(intent.intent, intent.requestCode, top());
                work = true;
            }
            Intent service;
            while ((service = app.getNextStartedService()) != null) {
                startService(service);
                work = true;
            }
            work |= reapFinished();
            if (!work) {
                break;
            }
        }
        draw();
    }

    /** as a phone does when it draws each frame: views that scroll by themselves (pages, flings) move on */
    private void draw() {
        Activity activity = top();
        if (activity != null) {
            computeScroll(activity.getWindow().getDecorView());
        }
    }

    private static void computeScroll(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScroll(group.getChildAt(i));
            }
        }
    }

    /** lets time pass on the main looper (delayed messages, count-downs), answering starts as they come */
    public void advance(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 16) {
            settle();
            pause();
        }
    }

    /** runs the main looper until the condition holds, while requests to the stand-in server are out */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen shows: " + texts(top()));
            }
            pause();
        }
    }

    /** real time for the threads that talk to the stand-in server */
    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** waits until the top activity shows the text */
    public void waitForText(String text) {
        waitUntil("\"" + text + "\"", () -> texts(top()).contains(text));
    }

    public <T extends Activity> T waitFor(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(top()));
        return type.cast(top());
    }

    /** clicks a view, then lets the app answer */
    public void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handled the click on " + view);
        }
        settle();
    }

    /** presses the back key, as on a phone (down, then up) */
    public void back() {
        Activity activity = top();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void start(Intent intent, int requestCode, Activity from) {
        ComponentName component = intent.getComponent();
        Class<? extends Activity> type = component == null ? null : activityClass(component.getClassName());
        if (type == null) {
            external.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || isSingleTask(type)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).get().finish();
                    }
                    reapFinished();
                    stack.get(i).newIntent(intent);
                    return;
                }
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> live = stack.get(i);
                if (live.get().getClass() == type && !live.get().isFinishing()) {
                    bringToFront(live, intent);
                    return;
                }
            }
        }
        // as on a phone: the old screen pauses, the new one comes up, then the old one stops
        Activity previous = top();
        boolean covers = previous != null && !previous.isDestroyed();
        if (covers) {
            stackOf(previous).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (requestCode >= 0) {
            forResult.add(controller.get());
        }
        stack.add(controller);
        controller.setup();
        if (covers) {
            stackOf(previous).stop();
        }
    }

    private void bringToFront(ActivityController<? extends Activity> live, Intent intent) {
        Activity previous = top();
        if (previous == live.get()) {
            live.newIntent(intent);
            return;
        }
        stackOf(previous).pause();
        stack.remove(live);
        stack.add(live);
        live.newIntent(intent);
        live.restart().resume();
        stackOf(previous).stop();
    }

    /** the screens started for a result */
    private final List<Activity> forResult = new ArrayList<>();

    private boolean reapFinished() {
        boolean reaped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            reaped = true;
            if (activity.isDestroyed()) {
                continue;
            }
            Activity under = top();
            if (!wasTop || under == null) {
                // a covered screen is already stopped
                if (wasTop) {
                    controller.pause().stop();
                }
                controller.destroy();
                continue;
            }
            // as on a phone: the finished screen pauses, the one below gets the result and comes back, then the
            // finished one stops and goes
            controller.pause();
            if (forResult.remove(activity)) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(under).receiveResult(activity.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            stackOf(under).restart().resume();
            controller.stop().destroy();
        }
        return reaped;
    }

    private ActivityController<? extends Activity> stackOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalStateException(activity + " is not on the stack");
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            service(type).withIntent(intent).startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private int startId;

    private static boolean isSingleTask(Class<?> type) {
        return type == com.android.caidkj.hangjs.activity.MainActivity.class;
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /** the texts the user sees on the activity's screen, one per line */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
