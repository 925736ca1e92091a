/*
 * Tests the health and life-quality list. The "type" extra chooses which ten items are shown and
 * which title is used. The progress of each item and the countdown to it are measured from the
 * saved quit date. The countdown text changes as the main-looper clock moves.
 */
package com.rallalio.quitsmoke;

import android.content.Intent;
import android.view.View;

import com.rallalio.quitsmoke.ui.HealthLifeActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Health and life quality: ten items with progress and a countdown. */
public class HealthLifeTest extends AppTest {

    private HealthLifeActivity open(int type) {
        return start(HealthLifeActivity.class, new Intent(app, HealthLifeActivity.class).putExtra("type", type));
    }

    @Test
    public void itemsShowProgressAndCountDownEverySecond() {
        saveData(day(-2), "20", "25", "20");
        HealthLifeActivity health = open(1);
        View list = health.findViewById(R.id.rlv_health_life);
        assertEquals("你的健康", text(health, com.yc.basis.R.id.tv_basis_title));
        // Both types show ten rows.
        assertEquals(10, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        assertEquals("血压恢复", text(row(list, 0), R.id.tv_item_name));
        // Blood pressure is reached within two days, so it is at 100% and shows as achieved.
        assertEquals("100%", text(row(list, 0), R.id.tv_item_jd));
        assertEquals("达成", text(row(list, 0), R.id.tv_item_djs));
        // nicotine: 3 days, of which 2 and some hours have passed
        int progress = Integer.parseInt(text(row(list, 3), R.id.tv_item_jd).replace("%", ""));
        assertTrue(progress >= 66 && progress < 100);
        String countdown = text(row(list, 3), R.id.tv_item_djs);
        // Less than a whole day is left on this item.
        assertTrue(countdown.startsWith("0天"));
        // One second of looper time must change the text, so the countdown ticks on a timer and is
        // not computed once.
        wait(1);
        assertNotEquals(countdown, text(row(list, 3), R.id.tv_item_djs));
    }

    @Test
    public void lifeQualityItemsAndProgressCap() {
        // After 400 days, even the last item is past its time. Progress stops at 100% and does not
        // go higher.
        saveData(day(-400), "20", "25", "20");
        HealthLifeActivity life = open(2);
        View list = life.findViewById(R.id.rlv_health_life);
        assertEquals("你的生活质量", text(life, com.yc.basis.R.id.tv_basis_title));
        assertEquals("嗅觉恢复", text(row(list, 0), R.id.tv_item_name));
        assertEquals("100%", text(row(list, 9), R.id.tv_item_jd));
        assertEquals("达成", text(row(list, 9), R.id.tv_item_djs));
    }
}
