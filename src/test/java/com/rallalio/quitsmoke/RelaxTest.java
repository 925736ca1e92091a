/*
 * Drives the sound list on MainActivity's second tab against a local MockWebServer that holds one
 * queued body. A tap on the first row first brings a LoginDialog, and after login(false) it brings
 * a CommonDialog, with no request either time. After login(true) the file downloads once and
 * plays. Playback is read by reflection from StressRelieverAdapter's static utils field and that
 * MediaPlayerUtils' player field.
 */
package com.rallalio.quitsmoke;

import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.quitsmoke.adapter.StressRelieverAdapter;
import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.ui.MainActivity;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.FileUtil;
import com.yc.basis.utils.MediaPlayerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.*;

/** The relax sounds: gates, one download, play and stop, and the player's release. */
public class RelaxTest extends AppTest {

    /**
     * get(null) works only while utils is static; a null utils yields null, which playing() reads
     * as nothing playing.
     */
    private static MediaPlayer player() throws Exception {
        Field utils = StressRelieverAdapter.class.getDeclaredField("utils");
        utils.setAccessible(true);
        if (utils.get(null) == null) return null;
        Field player = MediaPlayerUtils.class.getDeclaredField("player");
        player.setAccessible(true);
        return (MediaPlayer) player.get(utils.get(null));
    }

    private static boolean playing() throws Exception {
        return player() != null && player().isPlaying();
    }

    private static void tapSound(RecyclerView list) {
        tap(row(list, 0).findViewById(R.id.ll_two_son));
    }

    @Test
    public void soundsNeedLoginAndMembershipThenDownloadOnceAndPlay() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("sound"));
        server.start();
        System.setProperty("quitsmoke.sound.url", server.url("/").toString());
        saveData(day(-4), "20", "25", "20");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(main.get(), R.id.tv_main_two);
        RecyclerView list = main.get().findViewById(R.id.rlv_stress_reliever);
        assertEquals(36, list.getAdapter().getItemCount());
        assertEquals("和谐", text(row(list, 0), R.id.tv_two_son_name));
        assertEquals("流动的小溪", text(row(list, 35), R.id.tv_two_son_name));
        tapSound(list);
        assertTrue(dialog() instanceof LoginDialog);
        login(false);
        tapSound(list);
        assertTrue(dialog() instanceof CommonDialog);
        // Neither gated tap started a download.
        assertEquals(0, server.getRequestCount());

        login(true);
        // Gives ShadowMediaPlayer media info (1000 ms long, no preparation delay) for the path the
        // download is saved to, so the shadow accepts that file as a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FileUtil.getFile("sleepVideo", "yp_1.mp3").getPath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        tapSound(list);
        // The download runs off the main thread, so this polls up to 100 rounds of 50 ms, about
        // five seconds.
        for (int i = 0; i < 100 && !playing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(playing());
        assertEquals("/yp_1.mp3", server.takeRequest().getPath());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_two_son_photo).getVisibility());
        tapSound(list);
        assertFalse(playing());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_two_son_photo).getVisibility());
        // The third tap plays again at once, with no polling, and the request count stays at one,
        // so the stored file is reused.
        tapSound(list);
        assertTrue(playing());
        assertEquals(1, server.getRequestCount());
        main.pause().stop().destroy();
        // After destroy there is either no utils or no player.
        assertNull(player());
        server.shutdown();
    }
}
