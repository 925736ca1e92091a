/*
 * Draws a line chart with one column per day, from allDay days back up to the day before today.
 * Each point's height comes from that day's recorded count, and its label shows money from the
 * stored DataEntity. setData loads the settings, sizes the view and requests a redraw. onDraw
 * makes two passes over the same days: the first fills the area under the line, and the second
 * draws the amounts, the date labels, the segments between points and the point circles.
 */
package com.rallalio.quitsmoke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.DeviceUtils;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.util.MainUtil;
import com.rallalio.quitsmoke.util.SpData;

import java.util.ArrayList;

/**
 * 画布刻度
 */
public class MoneyView extends View {

    private Paint point, text, bg, pointWhite;
    private ArrayList<DayData> mData;
    /**
     * Number of day columns, taken from MainUtil.getDay(jyrq).
     */
    private int allDay = 0;
    private int cysl = 0;
    /**
     * heightItem is pixels per counted item. moneyOne is jg / ybsl, the value of a single item.
     */
    private float heightItem, moneyOne;
    float pointX, pointY, nextPointY;
    Rect rect;
    int index = -1;
    int nextIndex = -1;
    /**
     * Gap between a point and its amount label, and between the lowest point and the date labels.
     */
    int textTop;
    /**
     * Y position of a day with count 0. Points move down from here as counts rise.
     */
    int yHeight;
    /**
     * Column number starting at 1. Each pass resets it before walking the days.
     */
    int widthItemIndex = 1;
    int radius = DeviceUtils.dip2px(5);

    public MoneyView(Context context) {
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mData = new ArrayList<>();
        rect = new Rect();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightItem <= 0) {
            // Before the first measure the height is 0, so heightItem stays 0 and is computed on a
            // later measure; after that setData recomputes it. A day of cysl sits at 80% of the height.
            heightItem = (getMeasuredHeight() / DataUtils.StrToFloat(SpData.getData().cysl)) * 0.8f;
        }
    }

    private void init() {
        point = new Paint();

        point.setColor(getResources().getColor(R.color.color_F84417));
        point.setAntiAlias(true);
        point.setStyle(Paint.Style.STROKE);
        point.setStrokeWidth(DeviceUtils.dip2px(1));


        pointWhite = new Paint();
        pointWhite.setColor(getResources().getColor(R.color.color_FFFFFF));
        pointWhite.setAntiAlias(true);
        pointWhite.setStyle(Paint.Style.FILL);

        bg = new Paint();
        bg.setColor(getResources().getColor(R.color.color_FEECE7));


        text = new Paint();
        text.setColor(getResources().getColor(R.color.color_ACABAF));
        text.setAntiAlias(true);
        text.setTextSize(DeviceUtils.dip2px(12));
        // Seven columns fill the screen width. A 1080 px screen gives columns of 154 px.
        widthText = DeviceUtils.getWidth() / 7;
    }

    int widthText;

    public void setData(ArrayList<DayData> mData) {
        DataEntity data = SpData.getData();
        // Before the first layout, heightItem is left for onMeasure to compute.
        if (getMeasuredHeight() > 0) {
            heightItem = (getMeasuredHeight() / DataUtils.StrToFloat(data.cysl)) * 0.8f;
        }
        // With jg "25" and ybsl "20", each item is worth 1.25.
        moneyOne = DataUtils.StrToFloat(data.jg) / DataUtils.StrToFloat(data.ybsl);
        allDay = MainUtil.getDay(data.jyrq);
        cysl = DataUtils.StrToInt(data.cysl);
        // Makes the view as wide as all the columns, for example 154 * 30 = 4620 px.
        setMinimumWidth(widthText * allDay);
        this.mData = mData;
        //文字
        text.getTextBounds("0", 0, 1, rect);
        textTop = rect.height() + radius;

        yHeight = rect.height() + DeviceUtils.dip2px(20);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String textDesc;
        Path path = new Path();
        widthItemIndex = 1;
        //画背景
        for (int i = allDay; i > 0; i--) {
            String time = DataUtils.getDayJian(0 - i, "yyyy年MM月dd日");
            // Horizontal centre of the column. With 154 px columns, column 1 is at 77.
            pointX = widthItemIndex * widthText - widthText / 2;
            //获取角标
            index = mData.indexOf(new DayData(time));
            if (index != -1) {
                //画位置
                pointY = (yHeight) + mData.get(index).number * heightItem;
                if (pointY > getHeight() - textTop - radius) {
                    pointY = getHeight() - textTop - radius;
                }
            } else {
                pointY = yHeight;
            }
            // The first column starts the outline and later columns extend it.
            if (i == allDay) {
                path.moveTo(pointX, pointY);
            } else {
                path.lineTo(pointX, pointY);
                // At the last column, the outline drops to the bottom line, runs back to the first
                // column's x and is filled. When allDay is 1 the only column takes the moveTo
                // branch, so nothing is filled.
                if (i == 1) {
                    // 最后一个点后闭合区域
                    path.lineTo(pointX, getHeight() - textTop - radius);
                    path.lineTo(widthText / 2, getHeight() - textTop - radius);
                    path.close();
                    canvas.drawPath(path, bg);
                }
            }
            widthItemIndex++;
        }
        // Second pass: the same columns, drawn over the filled area.
        widthItemIndex = 1;
        for (int i = allDay; i > 0; i--) {
            String time = DataUtils.getDayJian(0 - i, "yyyy年MM月dd日");
            pointX = widthItemIndex * widthText - widthText / 2;
            //获取角标
            index = mData.indexOf(new DayData(time));
            if (index != -1) {
                //画位置
                pointY = (yHeight) + mData.get(index).number * heightItem;
                // Money saved that day: (cysl - count) * moneyOne, e.g. (20 - 5) * 1.25 = 18.75. A
                // clamped point shows 0.0 and an unrecorded day shows the full cysl amount.
                textDesc = DataUtils.getYuan() + (cysl - mData.get(index).number) * moneyOne;
                if (pointY > getHeight() - textTop - radius) {
                    pointY = getHeight() - textTop - radius;
                    textDesc = DataUtils.getYuan() + "0.0";

                }
            } else {
                pointY = yHeight;
                textDesc = DataUtils.getYuan() + cysl * moneyOne;
            }

            text.getTextBounds(textDesc, 0, textDesc.length(), rect);
            // Centres the amount label horizontally, textTop above its point.
            canvas.drawText(textDesc, pointX - rect.width() / 2, pointY - textTop, text);
            // Turns "yyyy年MM月dd日" into "MM/dd" by taking the text between 年 and 月 and between 月
            // and 日.
            textDesc = time.substring(time.indexOf("年") + 1, time.indexOf("月"))
                    + "/" + time.substring(time.indexOf("月") + 1, time.indexOf("日"));
            text.getTextBounds(textDesc, 0, textDesc.length(), rect);
            // Date labels sit 5 px above the bottom edge.
            canvas.drawText(textDesc, pointX - rect.width() / 2, getHeight() - 5, text);
            //连线到下一个点
            if (i > 1) {
                // Recomputes the next day's y with the same rule and clamp, so the segment ends at
                // that day's circle.
                String nextTime = DataUtils.getDayJian(1 - i, "yyyy年MM月dd日");
                nextIndex = mData.indexOf(new DayData(nextTime));
                if (nextIndex != -1) {
                    nextPointY = (yHeight) + mData.get(nextIndex).number * heightItem;
                    if (nextPointY > getHeight() - textTop - radius) {
                        nextPointY = getHeight() - textTop - radius;
                    }
                } else {
                    nextPointY = yHeight;
                }
                canvas.drawLine(pointX, pointY, (widthItemIndex + 1) * widthText - widthText / 2,
                        nextPointY, point);
            }
            // The white fill goes first and the outline second, covering the ends of the segments.
            canvas.drawCircle(pointX, pointY, radius, pointWhite);

            canvas.drawCircle(pointX, pointY, radius, point);

            widthItemIndex++;
        }
    }
}
