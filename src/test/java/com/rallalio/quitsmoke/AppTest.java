/*
 * Base class for the Robolectric tests. Before each test it points SpData at the preferences of
 * the current application. Screens are started and run until the main looper is idle, so each
 * helper returns only after posted work has run. The other helpers tap views, read text from lists
 * and dialogs, read the toasts and the intents that were started, and seed a user or the
 * questionnaire data straight into the stores.
 */
package com.rallalio.quitsmoke;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.util.SpData;
import com.yc.basis.entity.User;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: fresh stores, starting screens, and reading what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void freshStores() {
        // Robolectric gives each test a new application, so this field is set again before every
        // test.
        app = RuntimeEnvironment.getApplication();
        // SpData keeps the first test's preferences in static fields.
        SpData.sp = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        SpData.editor = SpData.sp.edit();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume. The idle that follows lets posted work finish
        // before the activity is used.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main-looper clock forward, so timers and countdowns fire as if that many
     * seconds had passed.
     */
    protected static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * performClick runs the listener at once. The idle then runs anything the listener posted,
     * such as a dialog show or a reload.
     */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The row at position of a list, scrolled into view. */
    protected static View row(View list, int position) {
        // A RecyclerView only creates holders for rows it has laid out. Scrolling without a
        // measure and layout would leave findViewHolderForAdapterPosition returning null. The list
        // keeps its current size through exact measure specs.
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void set(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The class name of the screen started last, or null. */
    protected String next() {
        // Takes the intent off Robolectric's queue, so a second call returns the start after it,
        // or null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed still counts as the latest dialog, so it is turned into
        // null here. Callers can then assert that nothing is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void login(boolean member) {
        // The expiry date is far in the future, so member checks that compare dates stay true. The
        // header test reads this exact text back.
        User user = new User();
        user.phone = "13800000000";
        user.vip = member;
        user.vipId = "2";
        user.timeText = "2099-01-01";
        SPUtils.setUser(user);
    }

    /** Today plus days, as SpData and MainUtil store dates. */
    protected static String day(int days) {
        return DataUtils.getDayJian(days, "yyyy年MM月dd日");
    }

    protected static void saveData(String jyrq, String cysl, String jg, String ybsl) {
        // The gender is always "女". The questionnaire and physical conditions tests expect this
        // value.
        DataEntity data = new DataEntity();
        data.jyrq = jyrq;
        data.xb = "女";
        data.cysl = cysl;
        data.jg = jg;
        data.ybsl = ybsl;
        SpData.setData(data);
    }
}
