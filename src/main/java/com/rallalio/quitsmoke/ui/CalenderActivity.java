/*
 * Shows a month calendar grid with the cigarette count recorded for each day. initView loads the
 * stored day records from SpData, builds the grid adapter, then sets the current year and month
 * and calls setDay. setDay refills the cell list with blank leading cells and numbered day cells.
 * The adapter reads selectYear and selectMonth at bind time to rebuild each cell's full date and
 * look up its record. The arrow clicks move the month within fixed year bounds and redraw through
 * setDay.
 */
package com.rallalio.quitsmoke.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.utils.DataUtils;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.entity.TimeEntity;
import com.rallalio.quitsmoke.util.SignUtil;
import com.rallalio.quitsmoke.util.SpData;

import java.util.ArrayList;
import java.util.List;

public class CalenderActivity extends BasisBaseActivity {

    private GridView gv;
    private TextView year;

    private List<TimeEntity> mData = new ArrayList<>();
    private CommonAdapter<TimeEntity> adapter;
    private int selectYear;
    private int selectMonth;
    private ArrayList<DayData> dayData = new ArrayList<>();  //打卡日期


    @Override
    protected void initView() {
        setContentView(R.layout.activity_calendar);

        dayData = SpData.getDayData();

        adapter = new CommonAdapter<TimeEntity>(this, mData, R.layout.activity_calendar_item) {
            @Override
            public void convert(ViewHolder holder, TimeEntity obj, int position) {
                TextView tvName = holder.getView(R.id.tv_calender_item_name);
                TextView tvNumber = holder.getView(R.id.tv_calender_item_number);
                tvName.setText(obj.time);

                tvNumber.setVisibility(View.INVISIBLE);
                // Rebuilds the stored date key from the shown month and the cell number; for
                // example 2024, 3 and "5" give 2024年03月05日, the same format DayData uses.
                String day = String.format("%d年%02d月%02d日", selectYear, selectMonth, DataUtils.StrToInt(obj.time));
                // DayData equality compares only the date, so indexOf finds the record whatever
                // its count.
                int index = dayData.indexOf(new DayData(day));
                if (index != -1) {
                    if (dayData.get(index).number > 0) {
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(dayData.get(index).number + "");
                    }
                } else {
                    // Days missing from the stored list fall back to today's count kept separately
                    // in SpData, so today's cell can show a number without a DayData record.
                    if (day.equals(SpData.getToDayTime()) && SpData.getToDayNumber() > 0) {
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(SpData.getToDayNumber() + "");
                    }
                }
            }

        };
        gv = findViewById(R.id.gv_calendar);
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv.setAdapter(adapter);

        year = findViewById(R.id.tv_calendar_year);
        // The year and month must be set before setDay, which reads them for the header, the first
        // weekday and the day count.
        selectYear = SignUtil.getYear();
        selectMonth = SignUtil.getMonth();
        setDay();
    }

    private void setDay() {
        year.setText(selectYear + "年" + selectMonth + "月");
        // The number of leading blank cells comes from the weekday of the month's first day; the
        // date string is unpadded, for example 2024-3-01.
        int showDay = SignUtil.getUpShowDay(SignUtil.getWeek(selectYear + "-" + selectMonth + "-01"));
        mData.clear();
        for (int i = 0; i < showDay; i++) {
            mData.add(new TimeEntity(""));
        }
        int day = SignUtil.getDay(selectYear, selectMonth);
        for (int i = 1; i <= day; i++) {
            // Day cells carry isClick true, while the blank cells keep false.
            mData.add(new TimeEntity(i + "", true));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        setTitleText("戒烟日历");
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar_l:
                selectMonth--;
                if (selectMonth <= 0) {
                    selectYear--;
                    // Stepping back past January 1901 is undone and returns without redrawing, so
                    // January 1901 is the earliest month shown.
                    if (selectYear <= 1900) {
                        selectYear++;
                        selectMonth++;
                        return;
                    }
                    selectMonth = 12;
                }
                setDay();
                break;
            case R.id.iv_calendar_r:
                selectMonth++;
                if (selectMonth > 12) {
                    selectYear++;
                    // Likewise, reaching year 2200 restores December 2199, which is the latest
                    // month shown.
                    if (selectYear >= 2200) {
                        selectYear--;
                        selectMonth--;
                        return;
                    }
                    selectMonth = 1;
                }
                setDay();
                break;
        }
    }
}
