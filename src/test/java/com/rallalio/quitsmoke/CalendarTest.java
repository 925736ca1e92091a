/*
 * Tests the calendar screen: the login gate on its button, month paging and the count in each day
 * cell. It also tests SignUtil, which counts the blanks before the first day of a month and the
 * number of days in a month. The counts come from archived DayData and from today's count in
 * SpData. The dates are relative to the real current date, so the expected titles are computed
 * from DataUtils.
 */
package com.rallalio.quitsmoke;

import android.view.View;
import android.widget.GridView;

import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.ui.CalenderActivity;
import com.rallalio.quitsmoke.ui.MainActivity;
import com.rallalio.quitsmoke.util.SignUtil;
import com.rallalio.quitsmoke.util.SpData;
import com.yc.basis.utils.DataUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

/** The calendar of daily counts. */
public class CalendarTest extends AppTest {

    /** The count shown in the cell of day, or null where none shows. */
    private static String count(CalenderActivity calendar, String day) {
        // Builds each cell through the adapter with no view to reuse, so the cell shows the
        // current month. A cell is matched by its day label. The number view is hidden, not empty,
        // when a day has no count, and that case returns null.
        GridView grid = calendar.findViewById(R.id.gv_calendar);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (text(cell, R.id.tv_calender_item_name).equals(day)) {
                View number = cell.findViewById(R.id.tv_calender_item_number);
                return number.getVisibility() == View.VISIBLE ? text(cell, R.id.tv_calender_item_number) : null;
            }
        }
        throw new AssertionError("no cell " + day);
    }

    @Test
    public void calendarIsForLoggedInUsersAndShowsEachDaysCount() {
        // A quit date four days back makes MainActivity show its figures. The calendar button
        // checks login first.
        saveData(day(-4), "20", "25", "20");
        tap(start(MainActivity.class), R.id.iv_main_time);
        assertTrue(dialog() instanceof LoginDialog);
        login(false);
        int year = DataUtils.getYear() - 1;
        SpData.saveDayData(new ArrayList<>(Arrays.asList(new DayData(year + "年03月05日", 4), new DayData(year + "年03月06日", 0))));
        // Setting dayTime to today keeps the count of 2 as today's count. Otherwise it would be
        // archived into the day list.
        SpData.editor.putString("dayTime", day(0)).putInt("toDayNumber", 2).commit();
        CalenderActivity calendar = start(CalenderActivity.class);
        assertEquals("戒烟日历", text(calendar, com.yc.basis.R.id.tv_basis_title));
        assertEquals(DataUtils.getYear() + "年" + DataUtils.getMonth() + "月", text(calendar, R.id.tv_calendar_year));
        assertEquals("2", count(calendar, "" + DataUtils.getDay()));
        // Steps back from the current month to March of last year. For example, in July that is 12
        // + 7 - 3 = 16 taps: twelve taps back to last July and four more to March.
        for (int i = 0; i < 12 + DataUtils.getMonth() - 3; i++) tap(calendar, R.id.iv_calendar_l);
        assertEquals(year + "年3月", text(calendar, R.id.tv_calendar_year));
        assertEquals("4", count(calendar, "5"));
        // A recorded count of zero shows no number, the same as a day with no record.
        assertNull(count(calendar, "6"));
        tap(calendar, R.id.iv_calendar_r);
        assertEquals(year + "年4月", text(calendar, R.id.tv_calendar_year));
        // The count belongs to its month only. Day 5 of April shows nothing.
        assertNull(count(calendar, "5"));
    }

    @Test
    public void monthGridStartsWithBlanksUpToTheFirstsWeekday() {
        // 2026-11-01 is a Sunday, 2026-12-01 a Tuesday, 2027-05-01 a Saturday
        assertEquals(0, SignUtil.getUpShowDay(SignUtil.getWeek("2026-11-01")));
        // getWeek gives the weekday of a date. getUpShowDay turns that into the number of empty
        // cells, counting from Sunday, so Tuesday gives 2 and Saturday gives 6.
        assertEquals(2, SignUtil.getUpShowDay(SignUtil.getWeek("2026-12-01")));
        assertEquals(6, SignUtil.getUpShowDay(SignUtil.getWeek("2027-05-01")));
        // 2028 is a leap year, so February has 29 days.
        assertEquals(29, SignUtil.getDay(2028, 2));
        assertEquals(30, SignUtil.getDay(2026, 11));
    }
}
