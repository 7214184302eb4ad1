// Stand-in for the device and the native game (not in this repository): starts the game's activity
// under Robolectric and runs a script of lines as the native game and the player would, printing
// what comes back. Run: mvn -B test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
// [-Dgame.activity=CLASS] [-Dgame.extras=key=value;...] [-Dgame.script=FILE]
package jp.quatenex.SJLGDASHG;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private int toasts, logs, notifications;
    private Dialog lastDialog;
    private String screenLog = "";
    private final Map<WebView, String> webUrls = new HashMap<WebView, String>();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(
                System.getProperty("game.activity", gameActivity.class.getName()));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String extras = System.getProperty("game.extras");
        if (extras != null) {
            intent = new Intent();
            for (String pair : extras.split(";")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue[0].equals("gameNo")) {
                    intent.putExtra("gameNo", Integer.parseInt(keyValue[1]));
                } else {
                    intent.putExtra(keyValue[0], keyValue[1]);
                }
            }
        }
        ShadowLog.clear();
        controller = Robolectric.buildActivity(activityClass, intent).setup();
        activity = controller.get();
        System.out.println("> start " + activityClass.getName());
        report();
        String script = System.getProperty("game.script");
        if (script != null) {
            for (String line : Files.readAllLines(new File(script).toPath())) {
                if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                    System.out.println("> " + line.trim());
                    try {
                        run(line.trim());
                    } catch (Exception e) {
                        System.out.println("  error: " + (e.getCause() != null ? e.getCause() : e));
                    }
                    report();
                }
            }
        }
        saveScreen(new File("target/screen.png"));
    }

    private void run(String line) throws Exception {
        List<String> words = new ArrayList<String>();
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (matcher.find()) {
            words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        String command = words.remove(0);
        View root = activity.getWindow().getDecorView();
        switch (command) {
            case "click":
                find(root, words.get(0)).performClick();
                break;
            case "type":
                ((EditText) find(root, words.get(0))).setText(words.size() > 1 ? words.get(1) : "");
                break;
            case "dialog":
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(words.get(0).equals("ok")
                        ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                break;
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "destroy":
                controller.pause().stop().destroy();
                break;
            default:
                call(command, words);
        }
    }

    /** The view with that tag, or else with that text, below root. */
    private static View find(View root, String key) {
        View view = root.findViewWithTag(key);
        if (view == null && root instanceof ViewGroup) {
            for (int i = 0; view == null && i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                view = child instanceof TextView && key.equals(((TextView) child).getText().toString()) ? child : find(child, key);
            }
        }
        return view;
    }

    /** Class.method args (a class of the game or the HSP SDK, or a full name) or method args of the activity. */
    private void call(String command, List<String> args) throws Exception {
        int dot = command.lastIndexOf('.');
        Class<?> type = activity.getClass();
        if (dot > 0) {
            String name = command.substring(0, dot);
            for (String prefix : new String[] {"", "jp.quatenex.SJLGDASHG.", "com.ixrorio.hsp."}) {
                try {
                    type = Class.forName(prefix + name);
                    break;
                } catch (ClassNotFoundException e) {
                    type = null;
                }
            }
            if (type == null) {
                throw new ClassNotFoundException(name);
            }
        }
        String methodName = command.substring(dot + 1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(args.get(i), method.getParameterTypes()[i]);
                }
                Object target = Modifier.isStatic(method.getModifiers()) ? null
                        : type.isInstance(activity) ? activity : type.getConstructor().newInstance();
                Object result = method.invoke(target, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("  returned: " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException(command + " with " + args.size() + " arguments");
    }

    private static Object convert(String text, Class<?> type) {
        if (text.equals("null")) {
            return null;
        } else if (type == int.class || type == Integer.class) {
            return Integer.decode(text);
        } else if (type == long.class || type == Long.class) {
            return Long.decode(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    /** Lets the main looper and background work settle, then prints what came back. */
    private void report() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        synchronized (NativeGame.calls) {
            NativeGame.calls.clear();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            TextView title = dialog.findViewById(android.R.id.title);
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("  dialog: " + (title != null ? title.getText() : "") + " / "
                    + (message != null ? message.getText() : ""));
        }
        Intent started;
        while ((started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started: " + started.getAction() + " " + started.getDataString()
                    + (started.getComponent() != null ? " " + started.getComponent().getClassName() : ""));
        }
        NotificationManager manager = (NotificationManager) activity.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (; notifications < shadowOf(manager).size(); notifications++) {
            System.out.println("  notification: " + shadowOf(manager).getAllNotifications().get(notifications));
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            if (!items.get(logs).tag.equals("LifecycleMonitor") && !items.get(logs).tag.equals("WindowOnBackDispatcher")) {
                System.out.println("  log " + items.get(logs).tag + ": " + items.get(logs).msg);
            }
        }
        printWebViews(activity.getWindow().getDecorView());
        View log = activity.getWindow().getDecorView().findViewWithTag("textview_log");
        if (log != null && !((TextView) log).getText().toString().equals(screenLog)) {
            screenLog = ((TextView) log).getText().toString();
            System.out.println("  screen log:" + screenLog.replace("\n", "\n    "));
        }
    }

    private void printWebViews(View view) {
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            if (url != null && !url.equals(webUrls.get(view))) {
                webUrls.put((WebView) view, url);
                System.out.println("  web view: " + url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWebViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void saveScreen(File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("screen: " + file.getPath());
    }
}
