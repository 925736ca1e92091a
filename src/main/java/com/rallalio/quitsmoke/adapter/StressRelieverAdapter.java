/*
 * Shows a list of TypeEntity tiles and plays one entry's audio at a time through a
 * MediaPlayerUtils held in a static field, so every adapter instance shares one player. A tap
 * first passes a login check and a VIP check, then toggles playback, tracked by the static index
 * (-1 when nothing plays). An entry with no ypUrl is fetched through HttpVoide.loadOne and cached
 * in that field before playing. The screens call startAll, stopAll or delete to control playback,
 * and release to close the player; the next constructor then makes a new one.
 */
package com.rallalio.quitsmoke.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseClickListener;
import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.MediaPlayerUtils;
import com.yc.basis.utils.SPUtils;
import com.rallalio.quitsmoke.R;
import com.rallalio.quitsmoke.dialog.LoginDialog;
import com.rallalio.quitsmoke.entity.TypeEntity;
import com.rallalio.quitsmoke.http.http.response.HttpVoide;
import com.rallalio.quitsmoke.ui.VipActivity;
import com.rallalio.quitsmoke.util.BuildConfigUtils;

import java.util.List;

public class StressRelieverAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Created by the first constructor after a release and closed only in release(), so adapters
     * built before then reuse the same player.
     */
    private static MediaPlayerUtils utils;
    private List<TypeEntity> mData;
    /**
     * Position of the entry that is playing or loading. It is static, so it outlives a single
     * adapter until stopAll, delete or release resets it.
     */
    private static int index=-1;

    public StressRelieverAdapter(Context context, List<TypeEntity> mData) {
        this.context = context;
        this.mData = mData;

        if (utils == null) {
            utils = new MediaPlayerUtils();
        }
    }

    /**
     * Unlike stopAll, this also clears the playing entry's isSelect flag and redraws, so no tile
     * keeps the playing marker.
     */
    public void delete() {
        utils.pause();
        clear();
        index=-1;

        notifyDataSetChanged();
    }

    /**
     * Resumes whatever source the shared player last got through initUrl; the index and the flags
     * stay as they are.
     */
    public void startAll() {

        utils.play();
    }


    public void stopAll() {
        index=-1;
        utils.pause();

    }

    private void clear() {
        // The bounds check covers index -1 and a list that has shrunk since the index was set.
        if (index >= 0 && index < mData.size()) {
            mData.get(index).isSelect = false;
        }
    }


    /**
     * Static so a screen can close the shared player without holding an adapter.
     */
    public static void release() {
        if (utils != null) {
            utils.close();
            utils = null;
            index=-1;
        }
    }

    Context context;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SonHolder(LayoutInflater.from(context).inflate(R.layout.fragment_two_son_itm, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        final TypeEntity entity = mData.get(position);

        if (holder instanceof SonHolder) {
            SonHolder sonHolder = (SonHolder) holder;
            sonHolder.name.setText(entity.name);

            sonHolder.layout.setBackgroundResource(entity.icon);


            // Only the tile whose position equals the shared index shows the bf marker view.
            sonHolder.bf.setVisibility(index == position ? View.VISIBLE : View.GONE);
            sonHolder.layout.setOnClickListener((BaseClickListener) view -> {

                if (!SPUtils.isLogin()) {
                    new LoginDialog(context).myShow();
                    return;
                }
                boolean b = SPUtils.isVip();

                // When BuildConfigUtils.isGone() is true the VIP gate is skipped; otherwise a
                // non-VIP user gets a dialog whose OK opens VipActivity, and nothing plays.
                if (BuildConfigUtils.isGone()?false:!b) {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.setDesc(context.getString(R.string.vip_desc));
                    commonDialog.setOk("前往开通");
                    commonDialog.setBaseDialogListener(new BaseDialogListener() {
                        @Override
                        public void ok(Object o) {
                            Intent intent = new Intent(context, VipActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    commonDialog.myShow();
                    return;
                }

                // Tapping the playing tile stops it; tapping another tile switches playback, using
                // its cached ypUrl or downloading it first.
                if (position == index) {
                    entity.isSelect = false;
                    stopAll();
                } else {
                    // The row tapped before loses its flag, so its pending download does not play.
                    clear();
                    entity.isSelect = true;
                    index = position;

                    if (DataUtils.isEmpty(entity.ypUrl)) {
                        load(entity, position);
                    } else {
                        utils.initUrl(entity.ypUrl);
                    }
                }

                notifyDataSetChanged();
            });

        }

    }


    /**
     * Asks for a file named from the 1-based position, e.g. position 0 asks for yp_1.mp3. The
     * context must be a BasisBaseActivity for the loading overlay calls.
     */
    private void load(TypeEntity entity,int i) {
        ((BasisBaseActivity) context).showLoadLayout();

        HttpVoide.loadOne("yp_" + (i+1) + ".mp3", new BaseHttpListener() {
            @Override
            public void success(Object o) {
                // The result is cached and played only if the entry is still selected; a tap on
                // another tile in the meantime has cleared the flag.
                if (entity.isSelect) {
                    entity.ypUrl = (String) o;
                    utils.initUrl(entity.ypUrl);
                }

                notifyDataSetChanged();

                ((BasisBaseActivity) context).removeLoadLayout();
            }

            @Override
            public void error(String message) {
                ((BasisBaseActivity) context).removeLoadLayout();
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    class SonHolder extends RecyclerViewHolder {
        private TextView name;
        private ImageView bf;
        private View layout;

        public SonHolder(View itemView) {
            super(itemView);
            name = getView(R.id.tv_two_son_name);
            bf = getView(R.id.iv_two_son_photo);
            layout = getView(R.id.ll_two_son);
        }
    }




    /**
     * Returns the playing position, or -1 when nothing plays.
     */
    public int getIndex() {
        return index;
    }
}
