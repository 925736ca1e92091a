/*
 * Collects the user's smoking profile (xb, jyrq, sr, cysl, jg, ybsl) and stores it through SpData.
 * The "type" extra picks the mode. With 0 it is the first-run questionnaire: the back button is
 * hidden and saving opens MainActivity. With 1 it is an edit screen: the fields are prefilled and
 * saving posts "updata" on EventBus. One TimeDialog serves both picker fields. A shared text
 * watcher enables the bottom button only when time, sl, jg and ybsl all have text.
 */
package com.rallalio.quitsmoke.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.PrivacyDialog;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.basis.widget.MyTextWatcher;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.dialog.TimeDialog;
import com.rallalio.quitsmoke.entity.DataEntity;
import com.rallalio.quitsmoke.util.SpData;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康问卷页面
 */
public class HealthQuestionnaireActivity extends BasisBaseActivity {

    /**
     * One TimeDialog is shared by the time and sr pickers; baseClick replaces its listener before
     * each show, so the picked value goes to whichever view opened it.
     */
    private TimeDialog dialog;

    /**
     * 0 means 男 and any other value means 女; setSelect draws it and saving maps it back to the xb
     * string.
     */
    private int select = 0;

    private ImageView nan, nv;

    private TextView nanDesc, nvDesc, time, sr, ok;

    private EditText sl, jg, ybsl;

    /**
     * 0 (the default when the extra is absent) is first-run mode, and 1 is edit mode as launched
     * by PhysicalConditionsActivity.
     */
    private int type = 0;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_questionnaire);
        dialog = new TimeDialog(this);
        type = getIntent().getIntExtra("type", 0);
        // The privacy dialog appears unless the stored privacy value is exactly the string "true".
        if (!SPUtils.getPrivacy().equals("true")) {
            new PrivacyDialog(this).myShow();
        }
        nan = findViewById(R.id.iv_health_nan);
        nv = findViewById(R.id.iv_health_nv);
        nanDesc = findViewById(R.id.tv_health_nan);
        nvDesc = findViewById(R.id.tv_health_nv);
        time = findViewById(R.id.tv_health_time);
        sr = findViewById(R.id.tv_health_sr);
        sl = findViewById(R.id.tv_health_sl);
        jg = findViewById(R.id.tv_health_jg);
        ybsl = findViewById(R.id.tv_health_ybsl);
        ok = findViewById(R.id.tv_health_ok);
        nan.setOnClickListener(this);
        nv.setOnClickListener(this);
        nanDesc.setOnClickListener(this);
        nvDesc.setOnClickListener(this);
        time.setOnClickListener(this);
        sr.setOnClickListener(this);
        ok.setOnClickListener(this);
        // All four views share one watcher, so an edit to any of them rechecks all four together.
        time.addTextChangedListener(textWatcher);
        sl.addTextChangedListener(textWatcher);
        jg.addTextChangedListener(textWatcher);
        ybsl.addTextChangedListener(textWatcher);

    }

    @Override
    protected void initData() {
        setSelect();
        // Starts disabled; only textWatcher re-enables it.
        ok.setEnabled(false);
        // In edit mode the bottom button is hidden and the title bar's right text saves instead,
        // through the same baseClick branch; the watcher never disables it.
        if (type == 1) {
            ok.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(this);
            rightText.setText("保存");
            // Prefilling runs after ok is disabled, so the text changes it makes fire textWatcher
            // and update ok's state.
            setText();
            setTitleText("身体状况");
        } else {
            backLayout.setVisibility(View.GONE);
            setTitleText("健康问卷");
        }
    }

    private void setText() {
        DataEntity data = SpData.getData();
        // Any stored xb other than "男", including null, selects 1.
        select = "男".equals(data.xb) ? 0 : 1;
        setSelect();
        time.setText(data.jyrq);
        sr.setText(data.sr);
        sl.setText(data.cysl);
        jg.setText(data.jg);
        ybsl.setText(data.ybsl);
    }


    /**
     * Exactly one choice is highlighted: the selected side gets its _s drawable and color_302D37,
     * the other side its plain drawable and color_ACABAF.
     */
    private void setSelect() {
        if (select == 0) {
            nan.setImageResource(R.drawable.nan_s);
            nv.setImageResource(R.drawable.nv);
            nanDesc.setTextColor(getResources().getColor(R.color.color_302D37));
            nvDesc.setTextColor(getResources().getColor(R.color.color_ACABAF));
        } else {
            nan.setImageResource(R.drawable.nan);
            nv.setImageResource(R.drawable.nv_s);
            nanDesc.setTextColor(getResources().getColor(R.color.color_ACABAF));
            nvDesc.setTextColor(getResources().getColor(R.color.color_302D37));
        }
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()) {

            case R.id.iv_health_nan:
            case R.id.tv_health_nan:
                select = 0;
                setSelect();
                break;
            case R.id.iv_health_nv:
            case R.id.tv_health_nv:
                select = 1;
                setSelect();
                break;
            case R.id.tv_title_right:
            case R.id.tv_health_ok:
                // A new entity is built only from the current view text and replaces the stored
                // data as a whole.
                DataEntity entity = new DataEntity();
                entity.jyrq = time.getText().toString();
                entity.sr = sr.getText().toString();
                entity.cysl = sl.getText().toString();
                entity.jg = jg.getText().toString();
                entity.ybsl = ybsl.getText().toString();
                entity.xb = select == 0 ? "男" : "女";
                // If jg or ybsl parses to 0, a toast is shown and nothing is stored or closed.
                if (DataUtils.StrToFloat(entity.jg) == 0 || DataUtils.StrToFloat(entity.ybsl) == 0) {
                    Toaster.toast("请核对数据是否为0");
                    return;
                }
                SpData.setData(entity);
                SPUtils.setFirst();
                // On the first run the main screen opens; in edit mode subscribers get "updata" so
                // they can refresh. The activity finishes in both cases.
                if (type == 0)
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                else
                    EventBus.getDefault().post("updata");
                finish();
                break;
            case R.id.tv_health_time:
                dialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object object) {
                        time.setText((String) object);
                    }
                });
                // Modes 1 and 2 select the dialog's picker; the listener casts the result to
                // String before showing it.
                dialog.myShow(1);
                break;
            case R.id.tv_health_sr:
                dialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object object) {
                        sr.setText((String) object);
                    }
                });
                dialog.myShow(2);
                break;
        }
    }

    /**
     * Edits to time, sl, jg and ybsl run this check, including a date that the dialog sets.
     */
    MyTextWatcher textWatcher = new MyTextWatcher() {
        // ok is enabled with the bg_f74317 background only when none of the four fields is empty;
        // sr is not part of the check.
        @Override
        public void afterTextChanged(String s) {
            if (DataUtils.isEmpty(time) || DataUtils.isEmpty(sl) || DataUtils.isEmpty(jg) || DataUtils.isEmpty(ybsl)) {
                ok.setEnabled(false);
                ok.setBackgroundResource(R.drawable.bg_fbb3a1_50dp);
            } else {
                ok.setEnabled(true);
                ok.setBackgroundResource(R.drawable.bg_f74317_50dp);
            }
        }
    };
}
