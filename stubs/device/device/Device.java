// The device stand-in: boots the app under Robolectric as a phone would (the Application from the
// manifest, then the launcher activity) and takes typed commands from standard input, one a line.
// It shows the screen as text after each command. It only does what a user could do on a phone.
package device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMotionEvent;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.ShadowView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// a common phone's screen (Robolectric's default, 320x470 dp, is smaller than any phone the app is made for)
@Config(sdk = 35, qualifiers = "w360dp-h780dp-xxhdpi", shadows = Device.Touches.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    /** Starts the device; commands come from standard input. */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream out = System.out;
    /** Screens started for a result: who started each, with which intent and request code. */
    private final Map<Activity, Caller> callers = new HashMap<>();

    private record Caller(Activity opener, Intent intent, int requestCode) {
    }
    private int toastsShown;

    @Test
    public void run() throws Exception {
        // a phone draws each frame a view asks for: pagers and flings that move in computeScroll() move
        ShadowView.setUseRealDrawTraversals(true);
        Application app = RuntimeEnvironment.getApplication();
        out.println("app: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            out.println("no launcher activity in the manifest");
            return;
        }
        bindServices(app);
        fillGallery(app);
        start(launch);
        settle(0);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        out.print("> ");
        out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                out.print("> ");
                out.flush();
                continue;
            }
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            try {
                command(line);
            } catch (Throwable e) {
                out.println("error: " + e);
                e.printStackTrace(out);
            }
            out.print("> ");
            out.flush();
        }
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "show":
                break;
            case "tap":
            case "longpress": {
                // an optional point of the view, as percents of its width and height: tap <id|text> 90% 50%
                String[] a = arg.split("\\s+");
                int n = a.length;
                if (n >= 3 && a[n - 2].matches("\\d+(\\.\\d+)?%") && a[n - 1].matches("\\d+(\\.\\d+)?%")) {
                    String key = arg.replaceFirst("\\s+\\S+\\s+\\S+$", "");
                    touch(find(key), percent(a[n - 2]), percent(a[n - 1]), parts[0].equals("longpress"));
                } else {
                    touch(find(arg), -1, -1, parts[0].equals("longpress"));
                }
                break;
            }
            case "swipe":
            case "drag": {
                int cut = arg.lastIndexOf(' ');
                swipe(find(arg.substring(0, Math.max(0, cut)).trim()), arg.substring(cut + 1), parts[0].equals("drag"));
                break;
            }
            case "type": {
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof EditText)) {
                    throw new IllegalArgumentException(a[0] + " is not a text field");
                }
                v.requestFocus();
                ((EditText) v).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "scroll": {
                String[] a = arg.split("\\s+", 2);
                scroll(find(a[0]), a.length < 2 || !a[1].equals("up"));
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                settle(arg.isEmpty() ? 1 : Double.parseDouble(arg));
                break;
            case "shot":
                shot(arg.isEmpty() ? "screen.png" : arg);
                break;
            case "js":
                js(arg);
                break;
            case "key":
                key(arg);
                break;
            default:
                out.println("commands: show | tap <id|text> [<x%> <y%>] | longpress <id|text> | type <id> <text> | "
                        + "swipe|drag <id|text> up|down|left|right | scroll <id|text> [up|down] | back | wait <seconds> | "
                        + "shot <file.png> | js <name>.<method> <arg>... | key <name> | quit");
                return;
        }
        settle(0);
        show();
    }

    // ---- activities -------------------------------------------------------------------------

    private void start(Intent intent) {
        start(intent, -1);
    }

    /** Starts the screen on the stack as the phone does: launch modes and flags, and a result for the opener. */
    private void start(Intent intent, int requestCode) {
        Activity opener = top();
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && opener != null) {
            askPermissions(opener, intent, requestCode);
            return;
        }
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction()) && opener != null) {
            unknownSources(opener, requestCode);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                out.println("no activity for " + intent);
                // the user comes back from a system screen the stand-in does not have
                if (requestCode >= 0 && opener != null) {
                    shadowOf(opener).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_CANCELED, null);
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            out.println("could not start " + component.getClassName()
                    + ": the class is not in the build (see build/excluded.txt)");
            return;
        }
        if (reuse(cls, component, intent)) {
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        if (requestCode >= 0 && opener != null) {
            callers.put(controller.get(), new Caller(opener, intent, requestCode));
        }
        controller.setup();
    }

    /**
     * singleTask (an instance on the stack), singleTop (on top) or FLAG_ACTIVITY_CLEAR_TOP (an instance
     * on the stack): the screens above it finish and it hears onNewIntent; a standard screen under
     * CLEAR_TOP alone finishes too and is started again (false).
     */
    private boolean reuse(Class<? extends Activity> cls, ComponentName component, Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            mode = ActivityInfo.LAUNCH_MULTIPLE;
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int at = stack.size() - 1;
        while (at >= 0 && (stack.get(at).get().getClass() != cls || stack.get(at).get().isFinishing())) {
            at--;
        }
        if (at < 0 || !(clearTop || (singleTop && at == stack.size() - 1))) {
            return false;
        }
        for (int i = stack.size() - 1; i > at; i--) {
            stack.get(i).get().finish();
        }
        if (mode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {
            stack.get(at).get().finish();
            return false;
        }
        stack.get(at).newIntent(intent);
        return true;
    }

    /** The phone binds the app's own services (the manifest's) when the app asks; Robolectric only binds what it is given. */
    private void bindServices(Application app) throws Exception {
        android.content.pm.ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
        for (int i = 0; services != null && i < services.length; i++) {
            ComponentName name = new ComponentName(app, services[i].name);
            Intent bind = new Intent().setComponent(name);
            Class<? extends android.app.Service> cls = Class.forName(services[i].name).asSubclass(android.app.Service.class);
            shadowOf(app).setComponentNameAndServiceForBindService(name, Robolectric.buildService(cls, bind).create().get().onBind(bind));
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the clock run for the given seconds and the app settle: started and finished screens. */
    private void settle(double seconds) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
        for (int round = 0; round < 50; ) {
            // background threads (network, disk, their timers) get as much real time as the clock moves
            Thread.sleep(seconds > 0 ? 100 : 20);
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            long left = end - SystemClock.uptimeMillis();
            if (left > 0) {
                main.idleFor(Duration.ofMillis(Math.min(left, 100)));
            } else {
                main.idle();
                round++;
            }
            boolean changed = followActivities();
            if (!changed && left <= 0 && main.isIdle()) {
                break;
            }
        }
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next, requestCode(next));
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                    stack.get(stack.size() - 1).restart();
                    giveResult(c.get());
                    stack.get(stack.size() - 1).resume();
                } else {
                    giveResult(c.get());
                }
                changed = true;
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Intent again;
            while ((again = shadowOf(c.get()).getNextStartedActivity()) != null) {
                start(again, requestCode(again));
                changed = true;
            }
        }
        return turn() || changed;
    }

    /**
     * The phone turns to the orientation the top screen asks for (setRequestedOrientation; upright when it asks none):
     * the screen's width and height swap, and the screen hears the change, created again unless its manifest entry
     * handles it (configChanges).
     */
    private boolean turn() {
        Activity top = top();
        if (top == null || top.isFinishing() || top.isDestroyed()) {
            return false;
        }
        int asked = top.getRequestedOrientation();
        int want = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        Configuration was = new Configuration(top.getResources().getConfiguration());
        if (was.orientation == want) {
            return false;
        }
        Configuration now = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        if (now.orientation != want) {
            RuntimeEnvironment.setQualifiers("+w" + now.screenHeightDp + "dp-h" + now.screenWidthDp + "dp-"
                    + (want == Configuration.ORIENTATION_LANDSCAPE ? "land" : "port"));
            now = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        }
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        controller.configurationChange(new Configuration(now),
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics(), was.diff(now));
        Activity again = controller.get();
        if (again != top) {
            // the screen created again is shown in its window
            controller.visible();
            Caller caller = callers.remove(top);
            if (caller != null) {
                callers.put(again, caller);
            }
            callers.replaceAll((a, c) -> c.opener() == top ? new Caller(again, c.intent(), c.requestCode()) : c);
        }
        return true;
    }

    /** The request code the intent was started with; -1 when it was not started for a result. */
    private int requestCode(Intent started) {
        ShadowActivity.IntentForResult request = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
        return request != null && request.intent == started ? request.requestCode : -1;
    }

    /** The opener of a finished screen started for a result hears onActivityResult with what it set. */
    private void giveResult(Activity finished) {
        Caller caller = callers.remove(finished);
        if (caller != null && !caller.opener().isFinishing() && !caller.opener().isDestroyed()) {
            shadowOf(caller.opener()).internalCallDispatchActivityResult(null, caller.requestCode(),
                    shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /**
     * The system's permission screen: permissions the manifest does not declare are denied and granted
     * ones granted at once, as on a phone; the others are asked in a dialog (允许 / 拒绝; back refuses).
     * The answer goes back to the opener as the system's does (its onRequestPermissionsResult).
     */
    private void askPermissions(Activity opener, Intent request, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        String[] declared;
        try {
            declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            declared = null;
        }
        List<String> manifest = declared == null ? List.of() : Arrays.asList(declared);
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (manifest.contains(permission) && app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ask.add(permission);
            }
        }
        Runnable answer = () -> {
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = manifest.contains(permissions[i]) ? app.checkSelfPermission(permissions[i]) : PackageManager.PERMISSION_DENIED;
            }
            shadowOf(opener).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK,
                    new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        };
        if (ask.isEmpty()) {
            answer.run();
            return;
        }
        String[] asking = ask.toArray(new String[0]);
        AlertDialog dialog = new AlertDialog.Builder(opener, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("要允许“" + app.getApplicationInfo().loadLabel(app.getPackageManager()) + "”获取以下权限吗？")
                .setMessage(String.join("\n", asking))
                .setPositiveButton("允许", (d, which) -> {
                    shadowOf(app).grantPermissions(asking);
                    answer.run();
                })
                .setNegativeButton("拒绝", (d, which) -> {
                    shadowOf(app).denyPermissions(asking);
                    answer.run();
                })
                .setOnCancelListener(d -> answer.run())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The system's install-unknown-apps screen for the app: 允许 / 拒绝 set what canRequestPackageInstalls() answers;
     * back returns to the opener, which hears OK when installs are allowed, else cancelled.
     */
    private void unknownSources(Activity opener, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        CharSequence label = app.getApplicationInfo().loadLabel(app.getPackageManager());
        AlertDialog screen = new AlertDialog.Builder(opener, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle("安装未知应用")
                .setMessage(sourceSwitch(label, app.getPackageManager().canRequestPackageInstalls()))
                .setPositiveButton("允许", null)
                .setNegativeButton("拒绝", null)
                .setOnCancelListener(d -> {
                    if (requestCode >= 0) {
                        shadowOf(opener).internalCallDispatchActivityResult(null, requestCode, app.getPackageManager()
                                .canRequestPackageInstalls() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                    }
                })
                .create();
        screen.setCanceledOnTouchOutside(false);
        screen.show();
        // the switch stays on this screen; only back leaves it
        for (boolean allow : new boolean[] {true, false}) {
            screen.getButton(allow ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(allow);
                screen.setMessage(sourceSwitch(label, allow));
            });
        }
    }

    private static String sourceSwitch(CharSequence label, boolean allowed) {
        return label + "\n允许来自此来源的应用：" + (allowed ? "开" : "关");
    }

    /** The phone's gallery: the pictures in stubs/device/gallery, copied to Pictures and put into the MediaStore. */
    private void fillGallery(Application app) throws java.io.IOException {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File[] pictures = new File("stubs/device/gallery").listFiles();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (pictures == null || !(dir.isDirectory() || dir.mkdirs())) {
            return;
        }
        Arrays.sort(pictures);
        long now = System.currentTimeMillis() / 1000;
        for (File picture : pictures) {
            File copy = new File(dir, picture.getName());
            Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, copy.getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, copy.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, copy.getName().endsWith(".png") ? "image/png" : "image/jpeg");
            values.put(MediaStore.MediaColumns.SIZE, copy.length());
            values.put(MediaStore.MediaColumns.DATE_ADDED, now);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, now++);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private void back() {
        Activity top = top();
        if (top == null) {
            return;
        }
        List<View> roots = roots();
        View window = roots.isEmpty() ? top.getWindow().getDecorView() : roots.get(roots.size() - 1);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        if (stack.size() == 1 && top.isFinishing()) {
            out.println("the app closed");
        }
    }

    /** A key of the phone (volume_up, volume_down, ...): down, then up, to the window in front, as a phone sends them. */
    private void key(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase(Locale.ROOT));
        if (code == KeyEvent.KEYCODE_UNKNOWN || top() == null) {
            throw new IllegalArgumentException("key volume_up|volume_down|<another KEYCODE_ name>");
        }
        List<View> roots = roots();
        View window = roots.isEmpty() ? top().getWindow().getDecorView() : roots.get(roots.size() - 1);
        long down = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        window.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
    }

    /**
     * What a web page's script does: calls a method of an interface the app added to the shown WebView
     * (addJavascriptInterface; only one marked @JavascriptInterface, as on a phone) with the given strings, the last
     * taking the rest of the line, on a thread of its own as a WebView does (its JavaBridge thread); prints what it returns.
     */
    private void js(String arg) throws Exception {
        String[] a = arg.split("\\s+", 2);
        int dot = a[0].lastIndexOf('.');
        Object bridge = null;
        List<View> roots = roots();
        for (int i = 0; bridge == null && dot >= 0 && i < roots.size(); i++) {
            bridge = bridge(roots.get(i), a[0].substring(0, dot));
        }
        if (bridge == null) {
            throw new IllegalArgumentException("no web page on the screen with \"" + a[0] + "\" (js <name>.<method> <arg>...)");
        }
        for (Method method : bridge.getClass().getMethods()) {
            int n = method.getParameterCount();
            String[] args = n == 0 ? new String[0] : (a.length > 1 ? a[1] : "").split("\\s+", n);
            if (!method.getName().equals(a[0].substring(dot + 1)) || !method.isAnnotationPresent(JavascriptInterface.class)
                    || args.length != n) {
                continue;
            }
            Object target = bridge;
            Object[] result = new Object[2];
            Thread javaBridge = new Thread(() -> {
                try {
                    result[0] = method.invoke(target, (Object[]) args);
                } catch (InvocationTargetException e) {
                    result[1] = e.getCause();
                } catch (ReflectiveOperationException e) {
                    result[1] = e;
                }
            }, "JavaBridge");
            javaBridge.start();
            javaBridge.join();
            if (result[1] != null) {
                out.println("the page's call threw " + result[1]);
            } else if (method.getReturnType() != void.class) {
                out.println("returned: " + result[0]);
            }
            return;
        }
        throw new IllegalArgumentException("\"" + a[0] + "\" has no such method for the page (or not that many arguments)");
    }

    /** The interface added under the name to the first WebView in v that has one, or null. */
    private static Object bridge(View v, String name) {
        Object found = v instanceof WebView ? shadowOf((WebView) v).getJavascriptInterface(name) : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = bridge(((ViewGroup) v).getChildAt(i), name);
        }
        return found;
    }

    // ---- windows and views ------------------------------------------------------------------

    /** Every window on the screen, bottom first: activities, dialogs, popups. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> result = new ArrayList<>();
            for (View v : (List<View>) views.get(instance)) {
                if (v.isShown() && v.getContext() != null && belongsToTop(v)) {
                    result.add(v);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            List<View> result = new ArrayList<>();
            if (top() != null) {
                result.add(top().getWindow().getDecorView());
            }
            return result;
        }
    }

    private boolean belongsToTop(View root) {
        Activity top = top();
        if (top == null) {
            return false;
        }
        for (ActivityController<? extends Activity> under : stack) {
            // an activity's own window: its decor view's context is not the activity
            if (under.get().getWindow().peekDecorView() == root) {
                return under.get() == top;
            }
        }
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return c == top;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return true;
    }

    private void show() {
        Activity top = top();
        out.println("== " + (top == null ? "(no screen)" : top.getClass().getName()));
        for (View root : roots()) {
            out.println("-- window " + root.getClass().getSimpleName());
            print(root, 1);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            out.println("toast: " + toastText(toasts.get(toastsShown)));
        }
    }

    /** A toast's words: the texts of its own view, else the text it was made with. */
    private static String toastText(Toast toast) {
        StringBuilder sb = new StringBuilder();
        texts(toast.getView(), sb);
        if (sb.length() > 0) {
            return sb.toString().trim();
        }
        try {
            Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String label = describe(v);
        boolean printed = label != null;
        if (printed) {
            out.println("  ".repeat(depth) + label);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), printed ? depth + 1 : depth);
            }
        }
    }

    private String describe(View v) {
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (v instanceof EditText && (text == null || text.length() == 0)) {
            CharSequence hint = ((EditText) v).getHint();
            text = hint == null ? "" : "hint: " + hint;
        }
        boolean list = v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView;
        if (id == null && (text == null || text.length() == 0) && !list && !(v instanceof Checkable)
                && !v.hasOnClickListeners()) {
            return null;
        }
        StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
        if (id != null) {
            sb.append(" #").append(id);
        }
        if (text != null && text.length() > 0) {
            sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
        }
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            sb.append(" desc \"").append(v.getContentDescription()).append('"');
        }
        if (v instanceof Checkable) {
            sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (v.isSelected()) {
            sb.append(" [selected]");
        }
        if (!v.isEnabled()) {
            sb.append(" [disabled]");
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            sb.append(" [").append(((RecyclerView) v).getAdapter().getItemCount()).append(" items]");
        }
        return sb.toString();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The view with this id name, else this exact text, else containing this text, else this description, that a finger reaches: on a
     * window a touch gets to (topmost first), shown on the screen (not scrolled away, not on a pager's page out of
     * sight), and not under a view lying over it (a popup) where another match is not.
     */
    private View find(String key) {
        for (int pass = 0; pass < 4; pass++) {
            View covered = null;
            for (View root : reachable()) {
                List<View> found = new ArrayList<>();
                find(root, key, pass, found);
                for (View v : found) {
                    Rect seen = new Rect();
                    if (!v.getGlobalVisibleRect(seen)) {
                        continue;
                    }
                    View at = hit(root, seen.centerX(), seen.centerY());
                    while (at != null && at != v) {
                        at = at.getParent() instanceof View ? (View) at.getParent() : null;
                    }
                    if (at == v) {
                        return v;
                    }
                    covered = covered == null ? v : covered;
                }
            }
            if (covered != null) {
                return covered;
            }
        }
        throw new IllegalArgumentException("no view \"" + key + "\" on the screen");
    }

    private void find(View v, String key, int pass, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if ((pass == 0 && key.equals(idName(v))) || (pass == 3 && v.getContentDescription() != null
                && key.contentEquals(v.getContentDescription()))) {
            found.add(v);
        }
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            if ((pass == 1 && text.equals(key)) || (pass == 2 && !key.isEmpty() && text.contains(key))) {
                found.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), key, pass, found);
            }
        }
    }

    /** The windows a touch gets to, top first: the top one, and those under it while the ones above let touches outside them through. */
    private List<View> reachable() {
        List<View> roots = roots();
        List<View> result = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            result.add(roots.get(i));
            ViewGroup.LayoutParams p = roots.get(i).getLayoutParams();
            if (!(p instanceof WindowManager.LayoutParams) || (((WindowManager.LayoutParams) p).flags
                    & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) {
                break;
            }
        }
        return result;
    }

    /** The innermost shown view at this point of its window; later children lie over earlier ones. */
    private static View hit(View v, int x, int y) {
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) v).getChildAt(i);
            Rect r = new Rect();
            if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(r) && r.contains(x, y)) {
                return hit(child, x, y);
            }
        }
        return v;
    }

    private static float percent(String p) {
        return Float.parseFloat(p.substring(0, p.length() - 1)) / 100;
    }

    /**
     * A finger's tap (held for a long press) on the view: down and up at a point of it (fractions of its size), else
     * at the middle of its part on the screen. The window at that point takes the touch and hands it on as a phone
     * does: the view lying on top there gets it, a disabled one takes it and does nothing.
     */
    private void touch(View v, float fx, float fy, boolean longPress) {
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = fx < 0 ? seen.exactCenterX() : at[0] + fx * v.getWidth();
        float y = fy < 0 ? seen.exactCenterY() : at[1] + fy * v.getHeight();
        if (!seen.contains((int) x, (int) y)) {
            throw new IllegalArgumentException("that point is not on the screen");
        }
        v.getRootView().getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        finger(down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        } else {
            // a tap's finger lifts a moment later whatever is queued: nothing runs in between (a long press's check)
            ShadowSystemClock.advanceBy(Duration.ofMillis(60));
        }
        finger(down, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
    }

    /**
     * A finger's drag from the view's part on the screen (a tenth in from its back edge) to near the window's edge in
     * that direction, first held there as long as a long press when {@code hold}. Frames come one a 15 ms as on a
     * phone while the finger is down and the list comes to rest: a frame callback that posts itself again (a drag's
     * scroll at the list's edge) otherwise runs again and again at the same instant.
     */
    private void swipe(View v, String direction, boolean hold) {
        int dx = direction.equals("right") ? 1 : direction.equals("left") ? -1 : 0;
        int dy = direction.equals("down") ? 1 : direction.equals("up") ? -1 : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe|drag <id|text> up|down|left|right");
        }
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        View root = v.getRootView();
        float x = seen.exactCenterX() - dx * seen.width() * 0.4f;
        float y = seen.exactCenterY() - dy * seen.height() * 0.4f;
        float toX = dx == 0 ? x : root.getWidth() * (dx > 0 ? 0.95f : 0.05f);
        float toY = dy == 0 ? y : root.getHeight() * (dy > 0 ? 0.95f : 0.05f);
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        ShadowChoreographer.setPaused(true);
        long down = SystemClock.uptimeMillis();
        finger(down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        if (hold) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            finger(down, MotionEvent.ACTION_MOVE, at[0] + x + (toX - x) * i / 20, at[1] + y + (toY - y) * i / 20);
        }
        finger(down, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY);
        // the finger lifts; the list comes to rest before the next command
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static void finger(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        ShadowUiAutomation.injectInputEvent(event);
    }

    /**
     * A touch as a phone delivers it: a view group hands a child (moved, scaled, turned) its touch in the child's own
     * coordinates, and getRawX()/getRawY() keep the point on the screen (Robolectric's MotionEvent moved them too).
     * Only one finger touches the device.
     */
    @Implements(MotionEvent.class)
    public static class Touches extends ShadowMotionEvent {
        @RealObject
        private MotionEvent event;

        @Implementation
        @Override
        protected void transform(android.graphics.Matrix matrix) {
            if (event.getPointerCount() != 1) {
                super.transform(matrix);
                return;
            }
            float[] point = {event.getX(), event.getY()};
            matrix.mapPoints(point);
            event.offsetLocation(point[0] - event.getX(), point[1] - event.getY());
        }
    }

    private void scroll(View v, boolean down) {
        View target = v;
        while (target != null && !(target instanceof RecyclerView || target instanceof ScrollView
                || target instanceof NestedScrollView)) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) target;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            list.scrollToPosition(down ? Math.max(0, count - 1) : 0);
            list.scrollBy(0, down ? 10000 : -10000);
        } else if (target instanceof ScrollView) {
            ((ScrollView) target).fullScroll(down ? View.FOCUS_DOWN : View.FOCUS_UP);
        } else if (target instanceof NestedScrollView) {
            ((NestedScrollView) target).fullScroll(down ? View.FOCUS_DOWN : View.FOCUS_UP);
        } else {
            throw new IllegalArgumentException("nothing to scroll there");
        }
    }

    private void shot(String file) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            throw new IllegalStateException("no screen");
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            dropLayers(root);
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("saved " + file);
    }

    /** A view with a layer (PageView's hardware layer) draws its current content, not the drawing kept from before. */
    private static void dropLayers(View v) {
        if (v.getLayerType() != View.LAYER_TYPE_NONE) {
            v.destroyDrawingCache();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dropLayers(((ViewGroup) v).getChildAt(i));
        }
    }
}
