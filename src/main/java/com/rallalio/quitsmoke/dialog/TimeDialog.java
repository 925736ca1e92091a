/*
 * Month-calendar date picker in a dialog. myShow(int) resets it to today and calls setDay. setDay
 * fills mData with weekday headers, blank leading cells and day cells, and the grid adapter draws
 * them. The arrows move the shown month between January 1901 and December 2199. A day click is
 * checked against the current date, and against a one-month lower bound when type is 1, before it
 * becomes allTime. OK hands allTime plus 日 to the listener.
 */
package com.rallalio.quitsmoke.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.Toaster;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.entity.TimeEntity;
import com.rallalio.quitsmoke.util.SignUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeDialog extends BaseDialog implements View.OnClickListener {

    private TextView year;
    private ImageView left,right;
    /**
     * The month shown in the grid is set by myShow and moved by the arrows; selectDay is set from
     * today and on each accepted click.
     */
    private int selectYear, selectMonth,selectDay;

    // 1 戒烟
    private  int type;

    /**
     * Resets the picker to today each time it opens. setDay relies on year and adapter assigned
     * in initView.
     */
    public void myShow(int type){
        this.type=type;

        myShow();
        selectYear= SignUtil.getYear();
        selectMonth= SignUtil.getMonth();
        selectDay=SignUtil.getToday();
        allTime=selectYear + "年" + selectMonth + "月"+selectDay ;

        setDay();
    }

    public TimeDialog(Context context) {
        super(context);
    }


    /**
     * The chosen date: year, month and day joined with the 年 and 月 markers, with no zero padding.
     */
    public String allTime;

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_time);

        year = findViewById(R.id.tv_time_select);
        left = findViewById(R.id.iv_time_l);
        right = findViewById(R.id.iv_time_r);
        gv = findViewById(R.id.gv_time);
        left.setOnClickListener(this);
        right.setOnClickListener(this);

        weekColor = context.getResources().getColor(R.color.color_838187);
        dayColor = context.getResources().getColor(R.color.color_2F2D37);

        adapter = new CommonAdapter<TimeEntity>(context, mData, R.layout.dialog_time_item) {
            @Override
            public void convert(ViewHolder viewHolder, TimeEntity timeEntity, int position) {
                TextView tv = viewHolder.getView(R.id.tv_time_item);
                tv.setText(timeEntity.time);


                // Cells 0 to 6 are the weekday headers and never get the selection background.
                if (position < weeks.length) {
                    tv.setTextColor(weekColor);
                    tv.setBackground(null);
                } else {
                    // A cell is highlighted when its composed date string equals allTime. This
                    // format must match the one that myShow and the item click give allTime.
                    String time=selectYear + "年" + selectMonth + "月"+timeEntity.time ;
                    if (time.equals(allTime)) {

                        tv.setBackgroundResource(R.drawable.bg_f74317_50dp);
                        tv.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    } else {
                        tv.setBackground(null);
                        tv.setTextColor(dayColor);
                    }

                }
            }
        };

        // A transparent selector keeps GridView's default press highlight from drawing over the
        // selection background.
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gv.setAdapter(adapter);

        gv.setOnItemClickListener((adapterView, view, i, l) -> {
            String day = mData.get(i).time;
            // Header cells are ignored, and so are the blank leading cells with an empty time in
            // the next check.
            if (i < weeks.length) {

                return;
            }

            if (DataUtils.isEmpty(day)) {
                return;
            }

            // Future dates are rejected by comparing year, then month, then day with DataUtils'
            // current date.
            if (selectYear > DataUtils.getYear()) {
                Toaster.toast("不能大于当前时间");
                return;
            }

            if (selectYear == DataUtils.getYear() && selectMonth > DataUtils.getMonth()) {
                Toaster.toast("不能大于当前时间");
                return;
            }

            if (selectYear == DataUtils.getYear() && selectMonth == DataUtils.getMonth() && DataUtils.StrToInt(day) > DataUtils.getDay()) {
                Toaster.toast("不能大于当前时间");
                return;
            }

            if(type==1){
                if(selectYear * 12 + selectMonth < DataUtils.getYear() * 12 + DataUtils.getMonth()){
                    // This applies when type is 1 and the selected month is before the current
                    // one. Any earlier month than the last is rejected; in the last it rejects when
                    // today's day exceeds the picked day. Example: today the 15th, picking the 10th
                    // gives 30-10+15=35 and is rejected; picking the 20th gives 25 and is accepted.
                    if(selectYear * 12 + selectMonth < DataUtils.getYear() * 12 + DataUtils.getMonth() - 1
                            || 30-DataUtils.StrToInt(day)+DataUtils.getDay()>30){
                        Toaster.toast("戒烟日期不能小于当前一个月哦");
                        return;
                    }
                }
            }

            // Only an accepted click moves allTime; the redraw moves the highlight to the new
            // cell.
            selectDay=DataUtils.StrToInt(day);
            allTime=selectYear + "年" + selectMonth + "月"+day ;
            adapter.notifyDataSetChanged();

        });

        findViewById(R.id.tv_dialog_ok).setOnClickListener(view -> {

            // The listener gets allTime with 日 appended; with no listener set, OK just closes the
            // dialog.
            if (baseDialogListener != null) {
                baseDialogListener.ok(allTime+"日");
            }

            myDismiss();
        });


    }


    private GridView gv;
    private CommonAdapter<TimeEntity> adapter;
    private List<TimeEntity> mData = new ArrayList<>();
    private int weekColor, dayColor;

    /**
     * Rebuilds the shown month in this order: 7 headers, then the blank count that SignUtil
     * derives from the weekday of the 1st, then one cell per day. E.g. with 3 blanks, day 1 sits
     * at position 10.
     */
    private void setDay() {
        year.setText(selectYear + "年" + selectMonth + "月");

        int week = SignUtil.getUpShowDay(SignUtil.getWeek(selectYear + "-" + selectMonth + "-01"));

        mData.clear();

        for (int i = 0; i < week + weeks.length; i++) {
            if (i < weeks.length) {
                mData.add(new TimeEntity(weeks[i]));
            } else {
                mData.add(new TimeEntity(""));
            }
        }

        for (int i = 1; i <= SignUtil.getDay(selectYear, selectMonth); i++) {

            mData.add(new TimeEntity("" + i, true));
        }

        adapter.notifyDataSetChanged();


    }

    /**
     * The count of these labels, 7, is also the position where the blank and day cells begin in
     * mData.
     */
    private String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};


    @Override
    public void onClick(View view) {

        // Changing months leaves allTime alone, so the highlight shows only when the grid is back
        // on the selected month.
        switch (view.getId()) {
            case R.id.iv_time_l:
                selectMonth--;
                if (selectMonth <= 0) {
                    selectYear--;
                    // From January 1901 a step back would reach 1900, so year and month are put
                    // back and the grid is not redrawn.
                    if (selectYear <= 1900) {
                        selectYear++;
                        selectMonth=selectMonth+1;
                        return;
                    } else {
                        selectMonth = 12;
                    }
                }
                setDay();
                break;

            case R.id.iv_time_r:
                selectMonth++;
                if (selectMonth > 12) {

                    selectYear++;
                    // Likewise from December 2199 a step forward reaching 2200 is undone, giving
                    // back year 2199 and month 12.
                    if (selectYear >= 2200) {
                        selectYear--;
                        selectMonth=selectMonth-1;
                        return;
                    } else {
                        selectMonth = 1;
                    }


                }

                setDay();
                break;
        }

    }
}
