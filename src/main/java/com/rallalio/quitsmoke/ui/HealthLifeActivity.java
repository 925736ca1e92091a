/*
 * Shows ten recovery items for either health or quality of life, each with a percentage and a
 * countdown to its target, measured from the quit date saved in SpData. initView reads the type
 * extra, computes the elapsed time and fills mData using the target days from getTime. It then
 * binds the list to a RecyclerView and starts a handler message that repeats every second. Each
 * tick lowers the remaining times and refreshes the list until onDestroy clears the handler.
 */
package com.rallalio.quitsmoke.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.widget.CircularProgressView;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.entity.HealthLife;
import com.rallalio.quitsmoke.util.SpData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HealthLifeActivity extends BasisBaseActivity {

    private RecyclerView rlv;
    private CommonRecyclerAdapter<HealthLife> adapter;

    /**
     * 1 selects the health names and targets; any other value selects the quality-of-life set.
     */
    private int type = 1;
    private List<HealthLife> mData = new ArrayList<>();
    private String[] healthNames = {"血压恢复", "血液中二氧化碳恢复", "神经末梢恢复", "体内尼古丁清理", "身体活力", "生育能力恢复", "血液循环恢复", "口腔恢复", "身体机能提升", "心肺功能恢复"};
    private String[] lifeNames = {"嗅觉恢复", "味觉恢复", "呼吸提升", "烟味消除", "口气清新", "皮肤亮泽", "牙齿美白", "戒烟指数", "形体恢复", "幸福指数"};
    private double allTime = 0; //戒烟总时间差 毫秒
    private double hour = 1000 * 60 * 60;  //一小时
    private double day = 1000 * 60 * 60 * 24;  //一天

    @Override
    protected void initView() {
        setContentView(R.layout.activity_health_life);
        type = getIntent().getIntExtra("type", 1);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            // Elapsed milliseconds since the quit date; if parsing fails, allTime stays 0, so
            // every item starts at 0% with its full countdown.
            allTime = System.currentTimeMillis() - sdf.parse(SpData.getData().jyrq).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both name arrays hold ten entries, matching the ten cases in getTime.
        for (int i = 0; i < healthNames.length; i++) {
            HealthLife healthLife = new HealthLife();
            if (type == 1) {
                healthLife.name = healthNames[i];
            } else {
                healthLife.name = lifeNames[i];
            }
            // Progress is elapsed time over the target converted to milliseconds; for example, 1.5
            // days against a 3-day target gives 50.
            healthLife.progress = (int) (allTime / (getTime(i) * day) * 100);
            // Items past their target are capped at 100 and keep time 0. An item exactly at its
            // target gets 100 with time 0, and the others store the remaining milliseconds.
            if (healthLife.progress > 100) {
                healthLife.progress = 100;
            } else {
                healthLife.time = (long) (getTime(i) * day - allTime);
            }
            mData.add(healthLife);
        }


        rlv = findViewById(R.id.rlv_health_life);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<HealthLife>(this, mData, R.layout.activity_health_life_item) {
            @Override
            public void convert(RecyclerViewHolder holder, HealthLife obj, int position) {
                TextView tvName = holder.getView(R.id.tv_item_name);
                TextView tvTime = holder.getView(R.id.tv_item_djs);
                CircularProgressView pb = holder.getView(R.id.pb_item);
                TextView tvJd = holder.getView(R.id.tv_item_jd);
                tvName.setText(obj.name);
                tvJd.setText(obj.progress + "%");
                pb.setProgress(obj.progress);
                if (obj.progress == 100) {
                    tvTime.setText("达成");
                } else {
                    setTextTime(tvTime, obj.time);
                }
            }
        };
        rlv.setAdapter(adapter);

        // Starts the one-second tick loop handled below.
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    private void setTextTime(TextView tvTime, long time) {

        // The local day and hour shadow the fields, hence this.day and this.hour; for example,
        // 90,061,000 ms shows 1天1小时1分钟1秒.
        int day = (int) (time / this.day);
        time = (long) (time % this.day);
        int hour = (int) (time / this.hour);
        time = (long) (time % this.hour);
        int min = (int) (time / (1000 * 60));
        time = time % (1000 * 60);
        int second = (int) (time / 1000);
        tvTime.setText(day + "天" + hour + "小时" + min + "分钟" + second + "秒");
    }

    @Override
    protected void initData() {
        if (type == 1) {
            setTitleText("你的健康");
        } else {
            setTitleText("你的生活质量");
        }
    }

    /**
     * Returns the target in days for an item index: type 1 keeps the first value in each case,
     * other types take the override, and an unknown index gives 1.
     */
    private int getTime(int item) {
        int time = 1;
        switch (item) {
            case 0: //恢复血压
                time = 1;
                if (type != 1) {
                    time = 2;
                }
                break;
            case 1: //血液中二氧化碳
                time = 1;
                break;
            case 2: //神经末梢
                time = 1;
                if (type != 1) {
                    time = 7;
                }
                break;
            case 3: //体内尼古丁清理
                time = 3;
                if (type != 1) {
                    time = 10;
                }
                break;
            case 4: //身体活力
                time = 7;
                if (type != 1) {
                    time = 12;
                }
                break;
            case 5: //生育恢复
                time = 30;
                if (type != 1) {
                    time = 21;
                }
                break;
            case 6: //血液循环恢复
                time = 60;
                break;
            case 7: //口腔恢复
                time = 90;
                break;
            case 8: //身体机能
                time = 180;
                if (type != 1) {
                    time = 105;
                }
                break;
            case 9: //心肺功能
                time = 365;
                if (type != 1) {
                    time = 168;
                }
                break;
        }
        return time;
    }

    @Override
    public void baseClick(View v) {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each tick subtracts one second from unfinished countdowns and marks an item
                    // done at zero; the percentage itself is not recomputed while the screen stays
                    // open.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).progress < 100) {
                            mData.get(i).time -= 1000;
                            if (mData.get(i).time <= 0) {
                                mData.get(i).progress = 100;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // This check ends the loop once onDestroy has set handler to null.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Clearing queued messages and nulling handler stops further ticks from touching the
        // adapter after the activity is destroyed.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
