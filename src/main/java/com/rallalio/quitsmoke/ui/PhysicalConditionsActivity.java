/*
 * Shows the stored profile and an estimate of money saved. The values are recomputed in onResume,
 * so returning from the edit screen shows fresh values. The total counts, for each recorded day,
 * how far the count stayed below cysl. Each day that MainUtil.getDay counts from jyrq without a
 * record adds a full cysl. The total is then priced as total times jg divided by ybsl.
 */
package com.rallalio.quitsmoke.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.utils.DataUtils;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.entity.DayData;
import com.rallalio.quitsmoke.util.MainUtil;
import com.rallalio.quitsmoke.util.SpData;

import java.util.ArrayList;

/**
 * 身体数据页面
 */
public class PhysicalConditionsActivity extends BasisBaseActivity {
    private TextView xb, jyrq, nl, cysl, money;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_physical_conditions);
        xb = findViewById(R.id.tv_stzk_xb);
        jyrq = findViewById(R.id.tv_stzk_jyrq);
        nl = findViewById(R.id.tv_stzk_nl);
        cysl = findViewById(R.id.tv_stzk_cysl);
        money = findViewById(R.id.tv_stzk_money);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setText();
    }

    private void setText() {
        DataEntity data = SpData.getData();
        xb.setText(data.xb);
        jyrq.setText(data.jyrq);
        // nl is always left blank.
        nl.setText("");
        cysl.setText(data.cysl + "   支");
        ArrayList<DayData> dayData = SpData.getDayData();
        int total = 0;
        // A recorded day only adds its shortfall below cysl; a day at or above cysl adds nothing
        // rather than a negative amount.
        for (int i = 0; i < dayData.size(); i++) {
            if (dayData.get(i).number < DataUtils.StrToInt(data.cysl)) {
                total += DataUtils.StrToInt(data.cysl) - dayData.get(i).number;
            }
        }
        // getDay(jyrq) minus the number of records gives the days that count a full cysl; for
        // example, 10 − 4 = 6 days at cysl 20 adds 120. A result of 0 or less adds nothing.
        int day = MainUtil.getDay(data.jyrq) - dayData.size();
        for (int i = 0; i < day; i++) {
            total += DataUtils.StrToInt(data.cysl);
        }
        // This guard avoids dividing by a ybsl of 0 or less; for example, total 130, jg 25 and
        // ybsl 20 give 130 × 25 / 20 = 162.5, shown as "162.5   元".
        if (DataUtils.StrToFloat(data.ybsl) <= 0)
            money.setText("0   元");
        else
            money.setText(total * DataUtils.StrToFloat(data.jg) / DataUtils.StrToFloat(data.ybsl) + "   元");
    }

    @Override
    protected void initData() {
        setTitleText("身体状况");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("修改");
        // Opens the questionnaire in edit mode (type 1); onResume reloads the values when the user
        // comes back.
        rightText.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), HealthQuestionnaireActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
    }

    @Override
    public void baseClick(View v) {

    }
}
