/*
 * Tests the main screen's tabs and the figures on the home tab. The figures come from the saved
 * questionnaire, from DayData archived in SpData and from today's count. MainUtil computes them:
 * cigarettes not smoked, smoke-free hours, days, health level and money. The money is the
 * cigarettes not smoked times the price per cigarette, which is price / pack size. When a new day
 * starts, today's count is archived and set back to zero. A saved edit, or a posted "updata"
 * event, reloads the figures and the money chart.
 */
package com.rallalio.quitsmoke;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallalio.quitsmoke.dialog.DescDialog;
import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.ui.HealthQuestionnaireActivity;
import com.rallalio.quitsmoke.ui.MainActivity;
import com.rallalio.quitsmoke.util.MainUtil;
import com.rallalio.quitsmoke.util.SpData;
import com.yc.basis.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Main screen tabs, the home tab's figures, recording a cigarette, and the rules behind them. */
public class HomeTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndMarkTheSelectedOne() {
        saveData(day(-4), "20", "25", "20");
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_main);
        TextView home = main.findViewById(R.id.tv_main_one), me = main.findViewById(R.id.tv_main_three);
        assertEquals(0, pager.getCurrentItem());
        // Tapping a tab changes the pager page and also swaps the colours and top icons of the
        // tabs. The check below covers both tabs.
        tap(me);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(app.getColor(R.color.main_color), me.getCurrentTextColor());
        assertEquals(app.getColor(R.color.color_CCCCCC), home.getCurrentTextColor());
        assertEquals(R.drawable.wode_s, shadowOf(me.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(R.drawable.shouye, shadowOf(home.getCompoundDrawables()[1]).getCreatedFromResId());
        tap(main, R.id.tv_main_two);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void homeShowsFiguresAndArchivesYesterdaysCount() {
        saveData(day(-4), "20", "25", "20");
        // Yesterday's date with a count of 3 is old, so when MainActivity loads, the count is
        // moved into the day list.
        SpData.editor.putString("dayTime", day(-1)).putInt("toDayNumber", 3).commit();
        MainActivity main = start(MainActivity.class);
        assertEquals(day(-4), text(main, R.id.iv_main_jyrq));
        assertEquals("0支", text(main, R.id.iv_main_ycsl));
        // yesterday: 20 - 3 = 17 fewer; the 3 days before it, unrecorded: 60
        assertEquals("77支", text(main, R.id.iv_main_scsl));
        assertEquals("30.8小时", text(main, R.id.iv_main_smsj));
        assertEquals("3天", text(main, R.id.iv_main_mcsj));
        assertEquals("高危", text(main, R.id.iv_main_jkzt));
        // 77 cigarettes at 25 / 20 = 1.25 each gives 96.25.
        assertEquals("96.25", text(main, R.id.tv_main_money));
        // The archived entry keeps yesterday's date and the count of 3.
        assertEquals(Arrays.asList(new DayData(day(-1), 3)), SpData.getDayData());
        assertEquals(3, SpData.getDayData().get(0).number);
    }

    @Test
    public void addIsForLoggedInUsersAndCountsOneMore() {
        saveData(day(-4), "20", "25", "20");
        MainActivity main = start(MainActivity.class);
        // Adding a cigarette needs a login. Before login, the tap only shows the login dialog and
        // counts nothing.
        tap(main, R.id.tv_main_add);
        assertTrue(dialog() instanceof LoginDialog);
        dialog().dismiss();
        login(false);
        // After login, one tap updates the label and the stored count. It also shows DescDialog
        // and vibrates in the pattern checked below.
        tap(main, R.id.tv_main_add);
        assertEquals("1支", text(main, R.id.iv_main_ycsl));
        assertEquals(1, SpData.getToDayNumber());
        assertTrue(dialog() instanceof DescDialog);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void savedEditReloadsTheHomeTab() {
        // Privacy is already accepted, so the questionnaire opens without its dialog.
        SPUtils.setPrivacy("true");
        saveData(day(-4), "20", "25", "20");
        MainActivity main = start(MainActivity.class);
        View chart = main.findViewById(R.id.money_view);
        // The chart's minimum width grows with the number of days. Four days here is compared with
        // two days after the edit.
        int fourDays = chart.getMinimumWidth();
        assertEquals("80支", text(main, R.id.iv_main_scsl));
        Intent edit = new Intent(app, HealthQuestionnaireActivity.class).putExtra("type", 1);
        HealthQuestionnaireActivity q = start(HealthQuestionnaireActivity.class, edit);
        set(q, R.id.tv_health_time, day(-2));
        set(q, R.id.tv_health_sl, "30");
        set(q, R.id.tv_health_ybsl, "10");
        // Saving from the edit mode of the questionnaire refreshes the MainActivity that is still
        // open, with no restart.
        tap(q, R.id.tv_title_right);
        assertEquals(day(-2), text(main, R.id.iv_main_jyrq));
        // two unrecorded days of 30: six packs of 10, at 2.5 a cigarette
        assertEquals("60支", text(main, R.id.iv_main_scsl));
        assertEquals("48.0小时", text(main, R.id.iv_main_smsj));
        assertEquals("2天", text(main, R.id.iv_main_mcsj));
        assertEquals("150.0", text(main, R.id.tv_main_money));
        assertEquals(fourDays / 2, chart.getMinimumWidth());
    }

    /** The chart's money labels, a day each. */
    private static List<String> moneyLabels(View chart) {
        List<String> texts = new ArrayList<>();
        // Draws onto a Canvas that only records text. Labels starting with ¥ are collected in draw
        // order, one for each day.
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.startsWith("¥")) texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void chartStepsEachCigaretteByTheDailyCount() {
        // a price under the daily count
        saveData(day(-2), "20", "10", "20");
        SpData.saveDayData(new ArrayList<>(Arrays.asList(new DayData(day(-2), 15), new DayData(day(-1), 30))));
        View chart = start(MainActivity.class).findViewById(R.id.money_view);
        // 5 fewer at 0.5; a day over the daily count saves nothing
        assertEquals(Arrays.asList("¥2.5", "¥0.0"), moneyLabels(chart));
        // an edited daily count rescales the chart
        saveData(day(-2), "40", "10", "20");
        // The "updata" event makes the chart read the saved data again.
        EventBus.getDefault().post("updata");
        idle();
        // 20 fewer at 0.5 is 10.0. Then 25 fewer at 0.5 is 12.5, and 10 fewer at 0.5 is 5.0.
        assertEquals(Arrays.asList("¥12.5", "¥5.0"), moneyLabels(chart));
    }

    private String[] figures(ArrayList<DayData> days) {
        TextView[] views = new TextView[5];
        for (int i = 0; i < 5; i++) views[i] = new TextView(app);
        // Calls MainUtil directly with fresh views, so the figures can be checked without starting
        // a screen. The results come back in the order passed: count, hours, days, level, money.
        MainUtil.setTextView(days, views[0], views[1], views[2], views[3], views[4]);
        String[] texts = new String[5];
        for (int i = 0; i < 5; i++) texts[i] = views[i].getText().toString();
        return texts;
    }

    @Test
    public void figuresCountOnlyDaysUnderTheBaselineAndGuardThePackSize() {
        // A pack size of 0 would divide the price by zero. The money then shows "0" and not a
        // number from that division.
        saveData(day(-3), "20", "25", "0");
        ArrayList<DayData> days = new ArrayList<>(Arrays.asList(new DayData(day(-3), 0), new DayData(day(-2), 25)));
        // the zero day saves 20 and is smoke-free, the day over the baseline adds nothing, the
        // unrecorded day saves 20
        assertArrayEquals(new String[]{"40支", "0小时", "2天", "高危", "0"}, figures(days));
    }

    @Test
    public void healthLevelsFollowTheUnrecordedDays() {
        // The limits are 90 and 180 days. 90 days is still the first level, 91 moves to the
        // second, and 181 reaches the last.
        int[] days = {90, 91, 180, 181};
        String[] levels = {"高危", "中等", "中等", "健康"};
        for (int i = 0; i < days.length; i++) {
            saveData(day(-days[i]), "20", "25", "20");
            // An empty day list makes every day since the quit date an unrecorded day.
            assertEquals(levels[i], figures(new ArrayList<>())[3]);
        }
    }

    @Test
    public void daysRunFromTheQuitDateToYesterday() {
        // The count ends with yesterday, so a quit date of today gives 0.
        assertEquals(1, MainUtil.getDay(day(-1)));
        assertEquals(0, MainUtil.getDay(day(0)));
        // the picker's own form, without leading zeros
        assertEquals(10, MainUtil.getDay(com.yc.basis.utils.DataUtils.getDayJian(-10, "yyyy年M月d日")));
        // A date that cannot be parsed gives 0 and does not throw.
        assertEquals(0, MainUtil.getDay("not a date"));
    }

    @Test
    public void todaysCountRollsOverOnANewDay() {
        ArrayList<DayData> days = new ArrayList<>();
        SpData.editor.putInt("toDayNumber", 2).commit();
        // With no stored dayTime, the first call stamps today's date and keeps the stored count.
        assertEquals(2, SpData.initToDayNumber(days));
        assertEquals(day(0), SpData.getToDayTime());
        SpData.addNumber();
        assertEquals(3, SpData.initToDayNumber(days));
        // On the same day nothing is archived into the list that was passed in.
        assertTrue(days.isEmpty());
        SpData.editor.putString("dayTime", day(-1)).commit();
        // A stored day before today archives its count under that day and sets today's count back
        // to zero.
        assertEquals(0, SpData.initToDayNumber(days));
        assertEquals(Arrays.asList(new DayData(day(-1), 3)), SpData.getDayData());
        assertEquals(0, SpData.getToDayNumber());
    }
}
