/*
 * Tests the launcher, the health questionnaire, its TimeDialog date picker and the physical
 * conditions page. The questionnaire shows the privacy dialog until it is accepted. Saving needs
 * every field, refuses zeros, stores the data through SpData and clears the first-launch flag. In
 * mode 1 the date picker refuses future dates and dates more than a month back. In mode 2 it
 * accepts older dates and pages between 1901 and 2199. The physical conditions page reads the
 * saved data and shows it again after an edit.
 */
package com.rallalio.quitsmoke;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.rallalio.quitsmoke.dialog.TimeDialog;
import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.entity.TimeEntity;
import com.rallalio.quitsmoke.ui.HealthQuestionnaireActivity;
import com.rallalio.quitsmoke.ui.MainActivity;
import com.rallalio.quitsmoke.ui.PhysicalConditionsActivity;
import com.rallalio.quitsmoke.util.SpData;
import com.yc.basis.dialog.PrivacyDialog;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the health questionnaire with its date picker, and the physical conditions page. */
public class QuestionnaireTest extends AppTest {

    @Test
    public void launcherOpensQuestionnaireWithPrivacyUntilSaved() {
        // Nothing has been saved yet, so the launcher sends the user to the questionnaire.
        start(StartActivity.class);
        assertEquals(HealthQuestionnaireActivity.class.getName(), next());
        start(HealthQuestionnaireActivity.class);
        assertTrue(dialog() instanceof PrivacyDialog);
        tap(dialog().findViewById(com.yc.basis.R.id.tv_basis_ok));
        assertEquals("true", SPUtils.getPrivacy());
        // Once privacy is accepted, the dialog is not shown again.
        start(HealthQuestionnaireActivity.class);
        assertNull(dialog());
        // Saving the questionnaire sets this flag. After that, the launcher goes to MainActivity.
        SPUtils.setFirst();
        start(StartActivity.class);
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void refusingPrivacyClosesTheQuestionnaire() {
        Activity questionnaire = start(HealthQuestionnaireActivity.class);
        tap(dialog().findViewById(com.yc.basis.R.id.tv_basis_cancel));
        assertTrue(questionnaire.isFinishing());
        // Refusing leaves privacy unaccepted, so the dialog comes back next time.
        assertNotEquals("true", SPUtils.getPrivacy());
    }

    private static String today() {
        // Built without leading zeros, the same form the picker writes.
        return DataUtils.getYear() + "年" + DataUtils.getMonth() + "月" + DataUtils.getDay() + "日";
    }

    @Test
    public void savingNeedsFourFieldsAndNoZeroThenOpensMain() {
        SPUtils.setPrivacy("true");
        HealthQuestionnaireActivity q = start(HealthQuestionnaireActivity.class);
        TextView ok = q.findViewById(R.id.tv_health_ok);
        tap(q, R.id.iv_health_nv);
        set(q, R.id.tv_health_sl, "20");
        set(q, R.id.tv_health_jg, "0");
        set(q, R.id.tv_health_ybsl, "20");
        // Three fields are filled but no date, so the button stays off. Setting text directly does
        // not turn it on.
        assertFalse(ok.isEnabled());
        tap(q, R.id.tv_health_time);
        tap(dialog().findViewById(R.id.tv_dialog_ok));
        assertEquals(today(), text(q, R.id.tv_health_time));
        // picking the date last turns the button on
        assertTrue(ok.isEnabled());
        tap(ok);
        // A price of 0 is refused with a toast, and the data stays unsaved.
        assertEquals("请核对数据是否为0", toast());
        assertNull(SpData.getData().jyrq);
        set(q, R.id.tv_health_jg, "25");
        tap(ok);
        DataEntity data = SpData.getData();
        assertEquals(Arrays.asList(today(), "女", "20", "25", "20"), Arrays.asList(data.jyrq, data.xb, data.cysl, data.jg, data.ybsl));
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(q.isFinishing());
        // After saving, the first-launch flag is cleared, so the launcher goes to the main screen
        // next time.
        assertFalse(SPUtils.isFirst());
    }

    private static List<String> cells(TimeDialog dialog) {
        GridView grid = dialog.findViewById(R.id.gv_time);
        List<String> cells = new ArrayList<>();
        // Reads the adapter items, not the views. This includes the weekday headers and the empty
        // cells.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) cells.add(((TimeEntity) grid.getAdapter().getItem(i)).time);
        return cells;
    }

    private static void pick(TimeDialog dialog, String day) {
        GridView grid = dialog.findViewById(R.id.gv_time);
        // The last cell with that label is chosen. The item click is given the position only, with
        // no view.
        grid.performItemClick(null, cells(dialog).lastIndexOf(day), 0);
    }

    @Test
    public void datePickerShowsTheMonthAndRefusesFutureAndOldQuitDays() {
        Activity host = start(HealthQuestionnaireActivity.class);
        TimeDialog dialog = new TimeDialog(host);
        String[] picked = new String[1];
        dialog.setBaseDialogListener(o -> picked[0] = (String) o);
        // Mode 1 is the quit-date mode, which limits the dates that can be picked.
        dialog.myShow(1);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        List<String> cells = cells(dialog);
        assertEquals(Arrays.asList("日", "一", "二", "三", "四", "五", "六"), cells.subList(0, 7));
        // Calendar counts Sunday as 1, and the grid starts with Sunday, so a month that starts on
        // a Tuesday has 2 empty cells.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals("", cells.get(6 + blanks));
        assertEquals("1", cells.get(7 + blanks));
        // Seven headers, then the empty cells, then one cell for each day of the month.
        assertEquals(7 + blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), cells.size());
        assertEquals(DataUtils.getYear() + "年" + DataUtils.getMonth() + "月", text(dialog.getWindow().getDecorView(), R.id.tv_time_select));

        tap(dialog.findViewById(R.id.iv_time_r));
        // The first of next month is in the future.
        pick(dialog, "1");
        assertEquals("不能大于当前时间", toast());
        tap(dialog.findViewById(R.id.iv_time_l));
        tap(dialog.findViewById(R.id.iv_time_l));
        pick(dialog, "1");
        // a month back, a day before today's number is more than a month back
        boolean refused = "戒烟日期不能小于当前一个月哦".equals(toast());
        // The first of last month is refused unless today is the first, because only then is it
        // exactly one month back.
        assertEquals(DataUtils.getDay() > 1, refused);
        // two months back, even the month's last day is more than a month back
        String kept = dialog.allTime;
        tap(dialog.findViewById(R.id.iv_time_l));
        pick(dialog, cells(dialog).get(cells(dialog).size() - 1));
        // The refused pick leaves the stored date as it was.
        assertEquals(kept, dialog.allTime);
        // Mode 2 has no one-month limit, so the first of last month is accepted and passed to the
        // listener.
        dialog.myShow(2);
        tap(dialog.findViewById(R.id.iv_time_l));
        pick(dialog, "1");
        tap(dialog.findViewById(R.id.tv_dialog_ok));
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        assertEquals(before.get(Calendar.YEAR) + "年" + (before.get(Calendar.MONTH) + 1) + "月1日", picked[0]);
    }

    private static String clickUntil(TimeDialog dialog, int id, String title) {
        // Clicks at most 4000 times, so a picker that never reaches the title cannot loop for
        // ever. The extra click after the loop checks that the picker stays at its bound.
        for (int i = 0; i < 4000 && !title.equals(text(dialog.getWindow().getDecorView(), R.id.tv_time_select)); i++) {
            dialog.findViewById(id).performClick();
        }
        dialog.findViewById(id).performClick();
        return text(dialog.getWindow().getDecorView(), R.id.tv_time_select);
    }

    @Test
    public void datePickerStopsAtItsBounds() {
        TimeDialog dialog = new TimeDialog(start(HealthQuestionnaireActivity.class));
        dialog.myShow(2);
        // 1901-01 is the lowest month. The next arrow click moves forward again.
        assertEquals("1901年1月", clickUntil(dialog, R.id.iv_time_l, "1901年1月"));
        tap(dialog.findViewById(R.id.iv_time_r));
        assertEquals("1901年2月", text(dialog.getWindow().getDecorView(), R.id.tv_time_select));
        // 2199-12 is the highest month.
        assertEquals("2199年12月", clickUntil(dialog, R.id.iv_time_r, "2199年12月"));
        tap(dialog.findViewById(R.id.iv_time_l));
        assertEquals("2199年11月", text(dialog.getWindow().getDecorView(), R.id.tv_time_select));
    }

    @Test
    public void physicalConditionsShowDataAndEditThroughTheQuestionnaire() {
        SPUtils.setPrivacy("true");
        saveData(day(-4), "20", "25", "20");
        // A controller is kept so the page can be paused and resumed around the edit, as happens
        // when another screen opens on top of it.
        ActivityController<PhysicalConditionsActivity> page = Robolectric.buildActivity(PhysicalConditionsActivity.class).setup();
        PhysicalConditionsActivity p = page.get();
        assertEquals("女", text(p, R.id.tv_stzk_xb));
        assertEquals(day(-4), text(p, R.id.tv_stzk_jyrq));
        assertEquals("20   支", text(p, R.id.tv_stzk_cysl));
        // Four unrecorded days of 20 is 80 cigarettes, at 1.25 each.
        assertEquals("100.0   元", text(p, R.id.tv_stzk_money));
        tap(p, R.id.tv_title_right);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("type", 0));
        page.pause();
        HealthQuestionnaireActivity q = start(HealthQuestionnaireActivity.class, edit);
        assertEquals("20", text(q, R.id.tv_health_sl));
        set(q, R.id.tv_health_sl, "10");
        tap(q, R.id.tv_title_right);
        assertTrue(q.isFinishing());
        // The page reloads the saved data when it resumes. Ten a day for four days is 40
        // cigarettes at 1.25, which is 50.0.
        page.resume();
        assertEquals("10   支", text(p, R.id.tv_stzk_cysl));
        assertEquals("50.0   元", text(p, R.id.tv_stzk_money));
    }

    @Test
    public void moneySavedCountsRecordedDaysAndGuardsThePackSize() {
        saveData(day(-4), "20", "25", "20");
        SpData.saveDayData(new ArrayList<>(Arrays.asList(new DayData(day(-4), 5), new DayData(day(-3), 25))));
        // 15 + 0 + two unrecorded days of 20 = 55 cigarettes at 1.25
        assertEquals("68.75   元", text(start(PhysicalConditionsActivity.class), R.id.tv_stzk_money));
        saveData(day(-4), "20", "25", "0");
        // A pack size of 0 gives "0" for the money, not a division by zero.
        assertEquals("0   元", text(start(PhysicalConditionsActivity.class), R.id.tv_stzk_money));
    }
}
