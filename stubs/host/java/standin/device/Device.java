// Host stand-in for the device: runs the app under Robolectric with the stand-in server, prints each new screen and
// takes plain commands on standard input (tap, touch, type, menu, scan, push, notification, back, shot, quit). Started by stubs/host/start.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

/**
 * Plays the device around the app: main runs run as a single JUnit test under Robolectric, which
 * starts the chosen launcher activity and then loops. Each pass calls step, which advances the
 * main looper to wall-clock time, keeps its own stack of screens and map of services in line with
 * what the app started or finished, and prints the screen when its text changes. A command from
 * the stdin reader thread is taken only once the screen has stayed unchanged for the settle time,
 * or ten settle times after the last command, so the app's replies show before the next input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.AffinityShadow.class)
public class Device {

    /** The argument picks a launcher entry by the start of its class's simple name (janus); none gives the first. */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("standin.launcher", args[0]);
        }
        Result result = new JUnitCore().run(Request.method(Device.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("!! the app stopped: " + failure.getException());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Records finishAffinity(): the activities below in the task close too. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static final Set<Activity> CALLED = ConcurrentHashMap.newKeySet();

        @Implementation
        @Override
        protected void finishAffinity() {
            CALLED.add(realActivity);
            super.finishAffinity();
        }
    }

    /** One activity on the stack, with the intent that started it and whether its caller waits for a result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final boolean forResult;

        Screen(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
            this.controller = controller;
            this.intent = intent;
            this.forResult = forResult;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private static final long SETTLE = Long.getLong("standin.settle", 2000);

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final BlockingQueue<String> input = new LinkedBlockingQueue<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<String, Integer> startIds = new HashMap<>();
    private final Set<Notification> notified = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final Set<java.util.UUID> worked = new java.util.HashSet<>();
    private long worksAt;
    private String shown = "";
    private int toasts;
    private long clock, changed, commanded;

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Speaker.install();
        // One back camera; its frames come from the "scan" command.
        android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
        camera.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, camera);
        // Its GPU's largest texture, which the image cropper asks EGL for (the host has no EGL driver).
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 2048);
        // NETWORK=cellular: a phone radio (the telephony feature), with the cell network as the active one and Wi-Fi not
        // connected (as Robolectric's default network is, set here so that the setting does not rest on that default).
        if ("cellular".equals(System.getProperty("standin.network"))) {
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities cell = ShadowNetworkCapabilities.newInstance();
            shadowOf(cell).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cell);
        }
        // A device has its id from the first start on; this one's is fixed.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d3e1a09c7b24f68");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String wanted = System.getProperty("standin.launcher", "").toLowerCase();
        ResolveInfo launcher = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launch, 0)) {
            String name = info.activityInfo.name.substring(info.activityInfo.name.lastIndexOf('.') + 1);
            if (launcher == null && name.toLowerCase().startsWith(wanted)) {
                launcher = info;
            }
        }
        if (launcher == null) {
            System.out.println("!! no launcher entry named " + wanted);
            return;
        }
        start(launch.setClassName(app, launcher.activityInfo.name));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    input.add(line.trim());
                }
            } catch (Exception ignored) {
            }
            input.add("quit");
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        clock = changed = commanded = System.currentTimeMillis();
        while (!stack.isEmpty()) {
            step();
            if (stack.isEmpty()) {
                // Screens closed from another thread (finishAffinity) may start the next one just after.
                Thread.sleep(500);
                step();
            }
            if (stack.isEmpty()) {
                break;
            }
            long now = System.currentTimeMillis();
            String command = now - changed >= SETTLE || now - commanded >= 10 * SETTLE ? input.poll() : null;
            if (command == null) {
                Thread.sleep(20);
                continue;
            }
            if (command.isEmpty()) {
                continue;
            }
            System.out.println("> " + command);
            if (command.equals("quit")) {
                return;
            }
            if (!perform(command)) {
                System.out.println("?? " + command);
            }
            // A command's work may show only later (a post sent in the background): the next one waits as after a change.
            commanded = changed = System.currentTimeMillis();
        }
        System.out.println("(no activity left: the app has closed)");
    }

    /** Runs the main looper up to the wall clock, follows started and finished activities, prints what changed. */
    private void step() {
        long now = System.currentTimeMillis();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            start(next);
        }
        // A finished screen closes (and the one below it comes back) before the services it started run, as on a device.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).activity().isFinishing()) {
                boolean affinity = AffinityShadow.CALLED.remove(stack.get(i).activity());
                close(affinity ? 0 : i, i + 1, true);
            }
        }
        services();
        Speaker.listen();
        notifications();
        works();
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder("== " + top().getClass().getName() + "\n");
        for (View window : windows()) {
            describe(window, text);
        }
        List<String> items = new ArrayList<>();
        for (Menu menu : toolbarMenus()) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.add(String.valueOf(menu.getItem(i).getTitle()));
                }
            }
        }
        if (!items.isEmpty()) {
            text.append("  menu: ").append(String.join(" | ", items)).append('\n');
        }
        if (!text.toString().equals(shown)) {
            shown = text.toString();
            changed = System.currentTimeMillis();
            System.out.print(shown);
            System.out.flush();
        }
    }

    /**
     * Unlike Android, which keeps separate tasks and follows each activity's launch mode, this
     * keeps every screen on one stack and reads only FLAG_ACTIVITY_CLEAR_TASK and
     * FLAG_ACTIVITY_CLEAR_TOP. An intent that does not resolve to a class of the app opens nothing
     * and is only printed, where a device would open another app.
     */
    private void start(Intent intent) {
        if (PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
            grant(intent);
            return;
        }
        Activity caller = stack.isEmpty() ? null : top();
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && caller != null) {
            camera(caller, intent);
            return;
        }
        boolean forResult = false;
        if (caller != null) {
            ShadowActivity.IntentForResult request = shadowOf(caller).peekNextStartedActivityForResult();
            if (request != null && request.intent.filterEquals(intent)) {
                shadowOf(caller).getNextStartedActivityForResult();
                forResult = true;
            }
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(app, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            System.out.println((component == null ? "(outside the app: " : "(not in the build: ") + intent + ")");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            close(0, stack.size(), false);
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity().getClass() == type) {
                    close(i, stack.size(), false);
                    break;
                }
            }
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        below = below != null && below.activity() == caller ? below : null;
        if (below != null) {
            below.controller.pause();
        }
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), intent, forResult);
        stack.add(screen);
        screen.controller.setup();
        if (below != null) {
            below.controller.stop();
        }
    }

    /** Runs started services (one instance per class, as the system does) and destroys stopped ones. */
    private void services() {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            // A device would start a service of another package; here it is only printed and
            // skipped.
            if (next.getComponent() == null && next.getPackage() != null && !next.getPackage().equals(app.getPackageName())) {
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            try {
                String name = next.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), next).create();
                    services.put(name, service);
                }
                startIds.merge(name, 1, Integer::sum);
                if (!name.startsWith("androidx.")) {
                    System.out.println("(service " + name.substring(name.lastIndexOf('.') + 1) + ")");
                }
                service.withIntent(next).startCommand(0, startIds.get(name));
            } catch (ClassNotFoundException | NullPointerException e) {
                System.out.println("(no such service in the build: " + next + ")");
            }
        }
        for (Intent next; (next = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = next.getComponent() == null ? null
                    : services.remove(next.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Iterator<Map.Entry<String, ServiceController<? extends Service>>> it = services.entrySet().iterator();
                it.hasNext(); ) {
            Map.Entry<String, ServiceController<? extends Service>> entry = it.next();
            ShadowService service = shadowOf(entry.getValue().get());
            int id = service.getStopSelfId();
            if (service.isStoppedBySelf() && (id == 0 || id == startIds.get(entry.getKey()))) {
                it.remove();
                entry.getValue().destroy();
            } else if (service.isStoppedBySelf()) {
                ReflectionHelpers.setField(service, "selfStopped", false);
            }
        }
    }

    /** Every half second: prints each background work of the app that has ended, with how it ended. */
    private void works() {
        if (clock - worksAt < 500) {
            return;
        }
        worksAt = clock;
        try {
            for (androidx.work.WorkInfo info : androidx.work.WorkManager.getInstance(app).getWorkInfos(
                    androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.SUCCEEDED,
                            androidx.work.WorkInfo.State.FAILED)).get()) {
                if (worked.add(info.getId())) {
                    String worker = "";
                    for (String tag : info.getTags()) {
                        worker = tag.contains(".") ? tag.substring(tag.lastIndexOf('.') + 1) : worker;
                    }
                    System.out.println("(work " + worker + ": " + info.getState().toString().toLowerCase() + ")");
                }
            }
        } catch (Exception e) {
            System.out.println("?? work not read: " + e);
        }
    }

    /** Prints each newly posted notification (not a service's ongoing one): its title, text and subtext. */
    private void notifications() {
        for (Notification notification : shadowOf(manager()).getAllNotifications()) {
            if (notified.add(notification) && (notification.flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                System.out.println("notification: " + notificationText(notification));
            }
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static String notificationText(Notification notification) {
        android.os.Bundle extras = notification.extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(Notification.EXTRA_TEXT)
                + " | " + extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
    }

    /** The user taps the shown notification whose texts hold the given text: its intent is sent, an auto-cancel one goes. */
    private boolean openNotification(String text) throws android.app.PendingIntent.CanceledException {
        for (android.service.notification.StatusBarNotification posted : manager().getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if (notificationText(notification).toLowerCase().contains(text.toLowerCase())
                    && notification.contentIntent != null) {
                notification.contentIntent.send();
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager().cancel(posted.getTag(), posted.getId());
                }
                return true;
            }
        }
        return false;
    }

    /** The device's camera app: takes a plain picture (one solid colour) into the caller's output and returns it. */
    private void camera(Activity caller, Intent request) {
        android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        boolean taken = false;
        if (output != null) {
            try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                // A real camera app stores what the lens sees; this one always writes a 640x480
                // JPEG filled with a single colour.
                Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                picture.eraseColor(0xFF2E7D9A);
                taken = picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                System.out.println("?? camera: " + e);
            }
        }
        System.out.println(taken ? "(camera: took a picture)" : "(camera: no picture)");
        shadowOf(caller).getNextStartedActivityForResult();
        // Without EXTRA_OUTPUT the caller gets RESULT_CANCELED here, whereas the Android camera
        // contract returns a small bitmap in the result's data extra in that case.
        shadowOf(caller).receiveResult(request, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
    }

    /** The system's permission dialog: the user allows every permission asked for. */
    private void grant(Intent request) {
        String[] names = request.getStringArrayExtra(PERMISSIONS_NAMES);
        // On a device the user may deny any permission in the system dialog; here every permission
        // asked for is granted without a dialog.
        shadowOf(app).grantPermissions(names);
        System.out.println("(permissions allowed: " + String.join(", ", names) + ")");
        shadowOf(top()).getNextStartedActivityForResult();
        // Each entry of the new int array is zero, which is PackageManager.PERMISSION_GRANTED, so
        // the caller sees every permission allowed.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PERMISSIONS_NAMES, names)
                .putExtra(PERMISSIONS_RESULTS, new int[names.length]));
    }

    /** Destroys the screens from..to-1; a closed top gives its result to the one below, which comes back if asked. */
    private void close(int from, int to, boolean resume) {
        boolean top = to == stack.size();
        for (int i = to - 1; i >= from; i--) {
            Screen screen = stack.remove(i);
            if (top && i == to - 1) {
                screen.controller.pause();
                if (screen.forResult && i == from && i > 0) {
                    ShadowActivity finished = shadowOf(screen.activity());
                    shadowOf(stack.get(i - 1).activity()).receiveResult(screen.intent, finished.getResultCode(),
                            finished.getResultIntent());
                }
                screen.controller.stop();
            }
            screen.controller.destroy();
        }
        if (top && resume && !stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.restart().resume();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    /** The shown window roots of the top activity and of windows no activity owns (popups), bottom first. */
    private List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(View.class.getClassLoader(),
                "android.view.WindowManagerGlobal", "getInstance");
        List<View> windows = new ArrayList<>();
        for (View view : ReflectionHelpers.<List<View>>callInstanceMethod(global, "getWindowViews")) {
            Activity owner = owner(view.getContext());
            for (Screen screen : stack) {
                owner = screen.activity().getWindow().peekDecorView() == view ? screen.activity() : owner;
            }
            if (view.getVisibility() == View.VISIBLE && (owner == null || owner == top())) {
                windows.add(view);
            }
        }
        return windows;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private String idName(View view) {
        try {
            int id = view.getId();
            return id <= 0 || id >>> 24 == 0 ? null : view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void describe(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String line = null;
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            line = field.getText().length() > 0 ? field.getText().toString()
                    : view instanceof EditText && field.getHint() != null ? "(" + field.getHint() + ")" : null;
            if (view instanceof EditText && line == null) {
                line = "()";
            }
            if (line != null && view instanceof Checkable) {
                line = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + line;
            }
        } else if (view instanceof WebView) {
            line = "(web " + ((WebView) view).getUrl() + ")";
        } else if (view instanceof ImageView && view.isClickable()) {
            line = view.getContentDescription() != null ? "(" + view.getContentDescription() + ")" : "(image)";
        }
        if (line != null && (id != null || !line.trim().isEmpty())) {
            text.append("  ").append(id == null ? "" : "#" + id + " ").append(line.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private boolean perform(String command) throws Exception {
        String[] words = command.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (rest.isEmpty() && !words[0].equals("back")) {
            return false;
        }
        switch (words[0]) {
            case "tap":
                return tap(rest);
            case "touch": {
                // touch [<id-name>] <x> <y>: a finger put down and lifted at a point of the view, given as fractions of
                // its width and height, or of the screen, in pixels, on the top window there (a spinner's dropdown
                // first). The screen is drawn first (a view may keep where it drew its parts).
                String[] parts = rest.split("\\s+");
                View decor = top().getWindow().getDecorView();
                View view = parts.length == 3 ? find(parts[0], true) : parts.length == 2 ? decor : null;
                if (view == null) {
                    return false;
                }
                float x = Float.parseFloat(parts[parts.length - 2]) * (parts.length == 3 ? view.getWidth() : 1);
                float y = Float.parseFloat(parts[parts.length - 1]) * (parts.length == 3 ? view.getHeight() : 1);
                List<View> windows = parts.length == 2 ? windows() : new ArrayList<>();
                Collections.reverse(windows);
                for (View window : windows) {
                    int[] at = new int[2];
                    window.getLocationOnScreen(at);
                    if (x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight()) {
                        view = window;
                        decor = window;
                        x -= at[0];
                        y -= at[1];
                        break;
                    }
                }
                decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                        Bitmap.Config.ARGB_8888)));
                long at = android.os.SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    // Down and up carry the same time and point, so the touch has no length and no
                    // movement, unlike a real finger.
                    MotionEvent event = MotionEvent.obtain(at, at, action, x, y, 0);
                    view.dispatchTouchEvent(event);
                    event.recycle();
                }
                // The view may answer only after a delay (a tap is confirmed once no second tap follows).
                changed = System.currentTimeMillis();
                return true;
            }
            case "scroll": {
                // scroll <id-name|text>: the list or scroll view that holds the view moves down by its height.
                View view = find(rest, false);
                while (view != null && !view.canScrollVertically(1)) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    return false;
                }
                view.scrollBy(0, view.getHeight());
                changed = System.currentTimeMillis();
                return true;
            }
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                View field = find(parts[0], true);
                // A field without an id (one a dialog builds) is found by its text or hint.
                field = field != null ? field : find(parts[0], false);
                if (!(field instanceof TextView)) {
                    return false;
                }
                field.requestFocus();
                ((TextView) field).setText(parts.length > 1 ? parts[1] : "");
                return true;
            }
            case "menu":
                return menu(rest);
            case "scan":
                if (!(top() instanceof me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler)) {
                    return false;
                }
                ((me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler) top()).handleResult(
                        new com.google.zxing.Result(rest, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
                return true;
            case "push": {
                // push <title> | <message>: the stand-in FCM delivers one data message with these two values.
                String[] parts = rest.split("\\s*\\|\\s*", 2);
                Map<String, String> data = new java.util.LinkedHashMap<>();
                data.put("title", parts[0]);
                if (parts.length > 1) {
                    data.put("message", parts[1]);
                }
                standin.fcm.Fcm.send(app, data);
                changed = System.currentTimeMillis();
                return true;
            }
            case "notification":
                return openNotification(rest);
            case "back":
                back();
                return true;
            case "wait":
                // wait <seconds>: the user does nothing for that long (a task's timer runs out), the app runs on.
                for (long end = System.currentTimeMillis() + Long.parseLong(rest) * 1000; System.currentTimeMillis() < end; ) {
                    step();
                    Thread.sleep(20);
                }
                return true;
            case "shot":
                try {
                    shot(rest);
                } catch (java.io.IOException e) {
                    System.out.println("?? " + e);
                }
                return true;
            default:
                return false;
        }
    }

    /** Clicks the view with that id name or text, or the nearest clickable view around it, or its list row. */
    private boolean tap(String target) {
        View view = find(target, false);
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                return list.performItemClick(at, position, list.getItemIdAtPosition(position));
            }
            if (at.isClickable()) {
                // A checkable button toggles on a click even when no click listener answers it.
                return at.performClick() || at instanceof Checkable;
            }
        }
        return view != null && view.performClick();
    }

    /** A shown view by id name, else (unless byIdOnly) by its whole text, then by part of it; top window first. */
    private View find(String target, boolean byIdOnly) {
        List<View> windows = windows();
        Collections.reverse(windows);
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        id = id != 0 ? id : app.getResources().getIdentifier(target, "id", "android");
        for (int pass = 0; pass < (byIdOnly ? 1 : 3); pass++) {
            for (View window : windows) {
                View found = pass == 0 ? (id == 0 ? null : window.findViewById(id)) : byText(window, target, pass == 1);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View byText(View view, String target, boolean whole) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && (whole ? text.toString().trim().equals(target)
                : text.toString().toLowerCase().contains(target.toLowerCase()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), target, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<Menu> toolbarMenus() {
        List<Menu> menus = new ArrayList<>();
        for (View window : windows()) {
            collectToolbars(window, menus);
        }
        return menus;
    }

    private static void collectToolbars(View view, List<Menu> menus) {
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            menus.add(((androidx.appcompat.widget.Toolbar) view).getMenu());
        } else if (view instanceof android.widget.Toolbar) {
            menus.add(((android.widget.Toolbar) view).getMenu());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectToolbars(((ViewGroup) view).getChildAt(i), menus);
            }
        }
    }

    /** Picks an options menu item by title: from a toolbar's menu, else from the activity's options panel. */
    private boolean menu(String title) {
        for (Menu menu : toolbarMenus()) {
            MenuItem item = item(menu, title);
            if (item != null) {
                return menu.performIdentifierAction(item.getItemId(), 0);
            }
        }
        Activity activity = top();
        // A new panel menu is built and onCreatePanelMenu runs again for each command, whereas
        // Android creates the options menu once and reuses it until it is invalidated, so item
        // state set on the earlier menu is not seen here.
        Menu panel = new androidx.appcompat.view.menu.MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, panel);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, panel);
        MenuItem item = item(panel, title);
        return item != null && activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null && item.getTitle().toString().equalsIgnoreCase(title)) {
                return item;
            }
            MenuItem inner = item.hasSubMenu() ? item(item.getSubMenu(), title) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Back closes the top dialog if one shows, else goes to the activity. */
    private void back() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && owner(dialog.getContext()) == top()) {
                // The back key reaches the dialog's key listener first (a dialog that is not cancelable closes there).
                android.content.DialogInterface.OnKeyListener keys = org.robolectric.util.ReflectionHelpers.getField(dialog,
                        "mOnKeyListener");
                int back = android.view.KeyEvent.KEYCODE_BACK;
                if (keys == null || !(keys.onKey(dialog, back, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                        back)) | keys.onKey(dialog, back, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, back)))) {
                    dialog.onBackPressed();
                }
                return;
            }
        }
        Activity activity = top();
        activity.onBackPressed();
        // On a device, moveTaskToBack leaves the activity alive in the background; here it is
        // finished, so it leaves the stack.
        if (shadowOf(activity).isTaskMovedToBack()) {
            activity.finish();
        }
    }

    /** Draws the shown windows into one bitmap and writes it as PNG. */
    private void shot(String file) throws java.io.IOException {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ", " + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
