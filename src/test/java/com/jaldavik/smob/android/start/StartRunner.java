package com.jaldavik.smob.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program under Robolectric, its host (README: Start the program). Robolectric makes
 * the application the manifest names (robolectric.properties beside this names it again, as the root
 * one keeps a plain application for the other tests); this launches the launcher (or the activity named by
 * -Dstart.activity), follows each screen the code starts, and for each prints its class and its
 * visible views with ids and texts (and those of its open dialogs) and saves a screenshot to target/start/NN-Name.png. Then it
 * plays -Dstart.steps, separated by ';': "tap:NAME" (a view with that id name or text),
 * "type:ID=TEXT" or "back", and shows where each step leads.
 * Not part of the CI run (surefire picks it up only by -Dtest=StartRunner).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartRunner {

    public static final String LAUNCHER = "com.jaldavik.smob.android.sfinanzstatus.LauncherActivity";

    private final File out = new File(System.getProperty("start.out", "target/start"));
    private int shots;

    @Test
    public void start() throws Exception {
        Application app;
        try {
            app = RuntimeEnvironment.getApplication();
        } catch (RuntimeException | Error e) {
            System.out.println("!! the application stops while it is created: " + e);
            throw e;
        }
        System.out.println("application: " + app.getClass().getName());
        installSigned();
        String first = System.getProperty("start.activity", LAUNCHER);
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, first);
        if (first.equals(LAUNCHER)) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        Activity current = follow(launch(intent));
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("\n>> " + step.trim());
            Activity next = follow(play(current, step.trim()));
            if (next == current) show(current);
            current = next;
        }
    }

    /**
     * A device reports the certificate an installed package was signed with; Robolectric installs it
     * with none. The program's signing key is not here (and none is made), so the package gets one
     * signature that is no certificate: the code's signature check fails as for any foreign copy.
     */
    public static void installSigned() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[0])};
    }

    /** Launches the intent's activity (created, started, resumed, visible) and shows it. */
    public Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolve(intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            System.out.println("\n!! " + name + " stops: " + e);
            show(controller.get());
            throw e;
        }
        show(controller.get());
        return controller.get();
    }

    /** Launches what the code started after the given screen, screen after screen; the last one shown. */
    public Activity follow(Activity activity) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            if (next == null) return activity;
            System.out.println("\n-> started " + next);
            activity = launch(next);
        }
        return activity;
    }

    private static String resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalStateException("no activity for " + intent);
        return info.activityInfo.name;
    }

    /** Plays one step on the screen; answers the screen it leaves the user on before following. */
    public Activity play(Activity activity, String step) {
        if (step.equals("back")) {
            activity.onBackPressed();
            return activity;
        }
        String[] kv = step.split(":", 2);
        if (kv[0].equals("tap")) {
            View view = find(activity, kv[1]);
            if (view == null) throw new IllegalArgumentException("no view " + kv[1] + " on " + activity.getClass().getName());
            view.performClick();
        } else if (kv[0].equals("type")) {
            String[] it = kv[1].split("=", 2);
            View view = find(activity, it[0]);
            if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field " + it[0]);
            ((EditText) view).setText(it[1]);
        } else {
            throw new IllegalArgumentException("step: tap:NAME, type:ID=TEXT or back, not " + step);
        }
        return activity;
    }

    /** The screen's window, then its open dialogs' (the last opened last). */
    public static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** The first visible view whose id name or text is the given one, in the open dialog first. */
    public static View find(Activity activity, String name) {
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), name);
            if (found != null) return found;
        }
        return null;
    }

    static View find(View view, String name) {
        if (!view.isShown()) return null;
        if (name.equals(idName(view)) || view instanceof TextView && name.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Prints the screen's class and visible views and saves its screenshot. */
    public void show(Activity activity) {
        if (activity.getWindow() == null) return;
        List<View> roots = windows(activity);
        System.out.println("\n== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) System.out.println("-- dialog");
            print(roots.get(i), "");
        }
        try {
            System.out.println("screenshot: " + screenshot(activity, roots));
        } catch (IOException | RuntimeException e) {
            System.out.println("screenshot failed: " + e);
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        boolean tell = id != null || text != null && text.length() > 0 || hint != null;
        if (tell) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (hint != null ? " hint \"" + hint + "\"" : "")
                    + (view.isClickable() ? " [tap]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), tell ? indent + "  " : indent);
            }
        }
    }

    /** The screen, and each open dialog dimmed over it in the middle. */
    private String screenshot(Activity activity, List<View> roots) throws IOException {
        View root = roots.get(0);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dialog.getWidth()) / 2f, (h - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        out.mkdirs();
        File file = new File(out, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file.getPath();
    }
}
