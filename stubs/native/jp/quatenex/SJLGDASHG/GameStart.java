// Stand-in for the device and the native game (not in this repository): starts the game's activity
// under Robolectric and runs a script of lines as the native game and the player would, printing
// what comes back. Run: mvn -B test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
// [-Dgame.activity=CLASS] [-Dgame.extras=key=value;...] [-Dgame.script=FILE]. The device has free space on
// external storage; an activity that finishes in onCreate is not started.
package jp.quatenex.SJLGDASHG;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrorio.hsp.StandIn;
import com.ixrorio.hsp.sample.AbstractViewCategory;
import com.ixrorio.hsp.ui.HSPUiLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts one activity under Robolectric, drives it with a script of commands and prints to
 * standard output whatever each step changed. start builds the launch intent, creates the activity
 * and passes each script line to run. run handles the built-in commands, using find to reach
 * views, and hands any other word to call for a reflective method call. After startup and after
 * every line, report drains the main looper and prints only what is new since the previous report,
 * tracked by the counters, lists and maps kept in fields. At the end saveScreen writes the window
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {
    /**
     * Set once in start and used by every later command; run, report and saveScreen all assume the
     * activity has been created.
     */
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /**
     * Counts of toasts, ShadowLog entries and StandIn.sTimeline posts already printed; report
     * prints only what lies past each count, so the counts only grow.
     */
    private int toasts, logs, posts;
    /**
     * Notifications already printed, checked with contains so that each notification is reported
     * once.
     */
    private final List<Notification> notifications = new ArrayList<Notification>();
    /**
     * Alarms scheduled as of the last report, compared with the current schedule to print alarms
     * set and cancelled; wait drops an alarm from here before firing it, so report does not then
     * print it as cancelled.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<ShadowAlarmManager.ScheduledAlarm>();
    /**
     * The dialog last printed; a dialog prints again only when a different one becomes the latest.
     */
    private Dialog lastDialog;
    /**
     * Starts empty, so a log view whose text is still empty prints nothing.
     */
    private String screenLog = "";
    /**
     * Last URL printed for each WebView, so a web view's URL prints only when it changes.
     */
    private final Map<WebView, String> webUrls = new HashMap<WebView, String>();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // game.activity names the activity class in full; without it the gameActivity class of
        // this package is started.
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(
                System.getProperty("game.activity", gameActivity.class.getName()));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String extras = System.getProperty("game.extras");
        // With game.extras set, the launcher intent is replaced by a bare intent that has no
        // action or category and holds only the extras.
        if (extras != null) {
            intent = new Intent();
            // Pairs are split on ';' and then on the first '=' only; gameNo is put as an int and
            // every other key as a string. For example "gameNo=3;mode=a=b" gives gameNo 3 and mode
            // "a=b". A pair with no '=' throws ArrayIndexOutOfBoundsException.
            for (String pair : extras.split(";")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue[0].equals("gameNo")) {
                    intent.putExtra("gameNo", Integer.parseInt(keyValue[1]));
                } else {
                    intent.putExtra(keyValue[0], keyValue[1]);
                }
            }
        }
        // Clears earlier log entries so that report's log count, which starts at zero, walks only
        // this run's entries.
        ShadowLog.clear();
        // Registers 1<<20 blocks in all, with 1<<19 free and 1<<19 available, for external
        // storage, so the activity finds free space there.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // Only onCreate runs here, so an activity that finishes itself in onCreate can be caught
        // before it is started and resumed.
        controller = Robolectric.buildActivity(activityClass, intent).create();
        activity = controller.get();
        System.out.println("> start " + activityClass.getName());
        // For such an activity no script runs and no screen is saved.
        if (activity.isFinishing()) {
            report();
            System.out.println("  finished in onCreate");
            return;
        }
        // Completes the usual launch order: start, postCreate, resume, then making the window
        // visible.
        controller.start().postCreate(null).resume().visible();
        report();
        String script = System.getProperty("game.script");
        if (script != null) {
            // Lines are trimmed, and blank lines and lines starting with # are skipped. An
            // exception from a line prints its cause when it has one, which unwraps the
            // InvocationTargetException from a reflective call, and the script goes on. report
            // still runs after a line that failed.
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
        // A failure while drawing or writing the file ends the test with that exception.
        saveScreen(new File("target/screen.png"));
    }

    /**
     * Runs one script line: the first word picks a built-in command, and any other first word
     * becomes a method call through call, with the remaining words as its arguments.
     */
    private void run(String line) throws Exception {
        List<String> words = new ArrayList<String>();
        // A double-quoted run becomes one word without its quotes, and everything else splits on
        // whitespace. For example, type name "Ann Lee" gives type, name and Ann Lee.
        Matcher matcher = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (matcher.find()) {
            words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        }
        String command = words.remove(0);
        switch (command) {
            case "click":
                // A disabled view is reported instead of clicked, so the output shows when the
                // game has turned a control off. A key with no match gives null here, and the call
                // on it throws.
                View view = find(words.get(0));
                if (view.isEnabled()) {
                    view.performClick();
                } else {
                    System.out.println("  not enabled: " + words.get(0));
                }
                break;
            case "type":
                ((EditText) find(words.get(0))).setText(words.size() > 1 ? words.get(1) : "");
                break;
            case "dialog":
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(words.get(0).equals("ok")
                        ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                break;
            case "pause":
                // Pause and then stop, as when the app goes to the background.
                controller.pause().stop();
                break;
            case "resume":
                controller.restart().resume();
                break;
            case "wait":
                // Advances the main looper's clock by the given seconds and runs the tasks that
                // fall due; 1.5 gives 1500 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words.get(0)) * 1000)));
                ShadowAlarmManager.ScheduledAlarm alarm;
                // Alarms are not fired by the looper, so each alarm whose trigger time has now
                // passed is fired here, one at a time, each followed by a report.
                while ((alarm = alarmManager().peekNextScheduledAlarm()) != null
                        && alarm.triggerAtTime <= ShadowSystem.currentTimeMillis()) {
                    System.out.println("  alarm fired: " + describe(alarm));
                    alarms.remove(alarm);
                    alarmManager().fireAlarm(alarm);
                    report();
                }
                break;
            case "install":
                // For package p, registers a package with an activity p.Main that answers the
                // launcher's MAIN intent, so a lookup for a launchable activity of p finds one.
                ComponentName main = new ComponentName(words.get(0), words.get(0) + ".Main");
                PackageInfo info = new PackageInfo();
                info.packageName = words.get(0);
                ShadowPackageManager packages = shadowOf(activity.getPackageManager());
                packages.installPackage(info);
                packages.addActivityIfNotPresent(main);
                IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                packages.addIntentFilterForActivity(main, launcher);
                break;
            case "open":
                // Builds the named AbstractViewCategory with its public no-argument constructor
                // and launches the HSP UI URI that its view map holds under the second word.
                AbstractViewCategory category = (AbstractViewCategory) type(words.get(0)).getConstructor().newInstance();
                HSPUiLauncher.launch(category.getViewMap().get(words.get(1)));
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "destroy":
                // The controller needs the order pause, stop, destroy.
                controller.pause().stop().destroy();
                break;
            default:
                // For example "HSPCore.getInstance", or "onReset null" for a method of the
                // activity.
                call(command, words);
        }
    }

    /** The view with that tag or text in the dialog that is showing, or else in the activity. */
    private View find(String key) {
        // A showing dialog is searched first, so its buttons come before views behind it with the
        // same tag or text. With no match there, the activity's window is searched, and null is
        // returned when neither matches.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), key) : null;
        return view != null ? view : find(activity.getWindow().getDecorView(), key);
    }

    /** The view with that tag, or else with that text, below root. */
    private static View find(View root, String key) {
        // A tag match anywhere below root comes before any text match. Text is then searched
        // depth-first in child order, and each TextView, buttons included, is checked by its own
        // text before its descendants are.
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
        // With a dot after the first character, the part before the last dot is resolved by type
        // and the rest is the method name. A name with no dot, or with only a leading dot, is a
        // method of the activity's class.
        int dot = command.lastIndexOf('.');
        Class<?> type = dot > 0 ? type(command.substring(0, dot)) : activity.getClass();
        String methodName = command.substring(dot + 1);
        // The first public method with that name and argument count is used; getMethods has no
        // fixed order, so among overloads with the same count the pick is not fixed.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(args.get(i), method.getParameterTypes()[i]);
                }
                // A static method gets no target. An instance method of a type the activity
                // belongs to runs on the activity, and any other runs on a new instance made by
                // the public no-argument constructor.
                Object target = Modifier.isStatic(method.getModifiers()) ? null
                        : type.isInstance(activity) ? activity : type.getConstructor().newInstance();
                Object result = method.invoke(target, values);
                // Only non-void results print, and a null result prints as null.
                if (method.getReturnType() != void.class) {
                    System.out.println("  returned: " + result);
                }
                return;
            }
        }
        // start prints this as the line's error.
        throw new NoSuchMethodException(command + " with " + args.size() + " arguments");
    }

    /** A class of the game or the HSP SDK, or a full name. */
    private static Class<?> type(String name) throws ClassNotFoundException {
        // Tries the name as given, then in the game's package, then under com.ixrorio.hsp, and the
        // first class found wins; "ui.HSPUiLauncher" therefore finds
        // com.ixrorio.hsp.ui.HSPUiLauncher.
        for (String prefix : new String[] {"", "jp.quatenex.SJLGDASHG.", "com.ixrorio.hsp."}) {
            try {
                return Class.forName(prefix + name);
            } catch (ClassNotFoundException e) {
                // the next prefix
            }
        }
        throw new ClassNotFoundException(name);
    }

    private ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) activity.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** The Title and Msg that the alarm carries. */
    private static String describe(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Reads the extras saved in the alarm's PendingIntent; an intent without them prints "null
        // / null".
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        return intent.getStringExtra("Title") + " / " + intent.getStringExtra("Msg");
    }

    /**
     * The word null gives null for any type. int and long use decode, so 0x10 gives 16 and 010
     * gives 8. float and double parse as decimals, and boolean is true only for "true" in any
     * case. Every other type, boxed Float, Double and Boolean included, receives the word as a
     * String.
     */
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
        // Twenty rounds of idling with a 25 ms sleep between them, about half a second of real
        // time, so that work finished on other threads can post back and those posts run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Empties NativeGame.calls while holding the list's own lock.
        synchronized (NativeGame.calls) {
            NativeGame.calls.clear();
        }
        // Only the latest toast's text is printed, even when several were shown since the last
        // report.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Prints a dialog once: when it is the latest, is showing and is not the one printed last.
        // Title and message stay empty for a dialog that is not an AlertDialog.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            ShadowAlertDialog alert = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog) : null;
            System.out.println("  dialog: " + (alert != null && alert.getTitle() != null ? alert.getTitle() : "")
                    + " / " + (alert != null && alert.getMessage() != null ? alert.getMessage() : ""));
        }
        Intent started;
        // Drains every activity start recorded since the last report and prints its action and
        // data, and its target class when one is set.
        while ((started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  started: " + started.getAction() + " " + started.getDataString()
                    + (started.getComponent() != null ? " " + started.getComponent().getClassName() : ""));
        }
        NotificationManager manager = (NotificationManager) activity.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification note : shadowOf(manager).getAllNotifications()) {
            if (notifications.contains(note)) {
                continue;
            }
            notifications.add(note);
            System.out.println("  notification: " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + note.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarmManager().getScheduledAlarms();
        // An alarm missing from the last report's list is new, and it prints its delay from the
        // current clock in seconds, with its interval when it repeats; a trigger 90000 ms ahead
        // prints "in 90.0 s".
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            if (!alarms.contains(alarm)) {
                System.out.println("  alarm set: in " + (alarm.triggerAtTime - ShadowSystem.currentTimeMillis()) / 1000.0
                        + " s" + (alarm.interval > 0 ? ", every " + alarm.interval / 1000.0 + " s" : "") + ": "
                        + describe(alarm));
            }
        }
        // An alarm in the last report's list that is no longer scheduled prints as cancelled.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            if (!scheduled.contains(alarm)) {
                System.out.println("  alarm cancelled: " + describe(alarm));
            }
        }
        // Keeps a copy of the current schedule for the next report's comparison.
        alarms = new ArrayList<ShadowAlarmManager.ScheduledAlarm>(scheduled);
        synchronized (StandIn.class) {
            // Holds the StandIn class lock while reading the timeline list.
            for (; posts < StandIn.sTimeline.size(); posts++) {
                System.out.println("  timeline post: " + StandIn.sTimeline.get(posts));
            }
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            // Entries with these two tags are skipped but still counted, so they are not looked at
            // again.
            if (!items.get(logs).tag.equals("LifecycleMonitor") && !items.get(logs).tag.equals("WindowOnBackDispatcher")) {
                System.out.println("  log " + items.get(logs).tag + ": " + items.get(logs).msg);
            }
        }
        printWebViews(activity.getWindow().getDecorView());
        // The on-screen log is the view tagged textview_log. When its text changes it is printed
        // whole, with each of its lines indented.
        View log = activity.getWindow().getDecorView().findViewWithTag("textview_log");
        if (log != null && !((TextView) log).getText().toString().equals(screenLog)) {
            screenLog = ((TextView) log).getText().toString();
            System.out.println("  screen log:" + screenLog.replace("\n", "\n    "));
        }
    }

    /**
     * Walks the view tree depth-first and prints a WebView's last loaded URL when it differs from
     * the one last printed for that view; the children of a WebView are not searched.
     */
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
        // Uses the window's laid-out size, at least 1 by 1 so that createBitmap never gets a zero
        // size; the drawing relies on the native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder when needed, and the stream is closed even when compress
        // throws.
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
