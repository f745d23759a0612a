/*
 * Binds a list of magazines, each with a rounded cover, a bold title, a name, an introduction and
 * a play button whose icon shows the playback state. Playback is tracked as one row position plus
 * a state code; playStateChange finds the playing row by matching the audio service's book id
 * against each row's prefix, and closePlayView clears it. Only the old and new rows are redrawn.
 * Play taps go to the listener given to the constructor, with the row position in the
 * R.id.position tag.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ReadListResult;
import com.cyrano.somnambulist.service.AudioPlayService;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

import java.util.List;

/**
 * @desc   期刊列表适配器
 */
public class MagazineListAdapter extends BaseQuickAdapter<ReadListResult.DataBean.ListBean, BaseViewHolder> {
    private View.OnClickListener mOnPlayClickListener = null;
    /**
     * -1 means no row is playing.
     */
    private int mPlayPosition = -1;
    // 1 = stopped, 2 = playing, 3 = paused
    private short mPlayState = 1;

    public MagazineListAdapter(@Nullable List<ReadListResult.DataBean.ListBean> data, View.OnClickListener listener) {
        super(R.layout.item_magazine_list, data);
        mOnPlayClickListener = listener;
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReadListResult.DataBean.ListBean item) {
        ImageLoadUtil.loadRound(item.getImage(), (ImageView)helper.getView(R.id.image));
        ((TextView) helper.getView(R.id.tv_title)).setText(new Spanny().append(StringUtils.securityStr(item.getTitle()), new FakeBoldSpan()));
        ((TextView) helper.getView(R.id.tv_name)).setText(StringUtils.securityStr(item.getName()));
        ((TextView) helper.getView(R.id.tv_introduce)).setText(StringUtils.securityStr(item.getIntroduce()));

        ImageView img = helper.getView(R.id.img_play);
        // The position tag lets the one shared listener tell which row was tapped.
        img.setTag(R.id.position, helper.getAdapterPosition());
        img.setOnClickListener(mOnPlayClickListener);
        // Only the tracked row shows mPlayState; every other row is set back to stopped, which
        // also resets a recycled view.
        if(mPlayPosition == helper.getAdapterPosition()){
            this.setTagType(img, mPlayState);
        }else{
            this.setTagType(img, 1);
        }
    }

    /**
     * With a book id, finds the first row whose prefix plus "-" starts that id, sets state 2 or 3,
     * and redraws the new and previous rows. For example, prefix "42" matches "42-7" but not
     * "420-1", and no match leaves the state unchanged. An empty id resets the state just as
     * closePlayView does.
     */
    public void playStateChange(boolean isPlay){
        if(!TextUtils.isEmpty(AudioPlayService.getBookId())) {
            //具体找到哪一个正在播放
            if(!this.getData().isEmpty()){
                for(int i = 0; i < this.getData().size(); i++){
                    ReadListResult.DataBean.ListBean listBean = this.getData().get(i);
                    if (AudioPlayService.getBookId().startsWith(getBookIdPrefix(listBean) + "-")) {
                        int lastSelectedPosition = this.mPlayPosition;
                        this.mPlayPosition = i;
                        this.mPlayState = isPlay ? (short) 2 : (short) 3;
                        this.notifyItemChanged(mPlayPosition);
                        if(-1 != lastSelectedPosition){
                            this.notifyItemChanged(lastSelectedPosition);
                        }
                        break;
                    }
                }
            }
        }else{
            //刷新条目
            int lastSelectedPosition = this.mPlayPosition;
            this.mPlayPosition = -1;
            this.mPlayState = 1;
            if(-1 != lastSelectedPosition) {
                this.notifyItemChanged(lastSelectedPosition);
            }
        }
    }

    /**
     * The id the player's book id starts with for this row: a magazine plays its latest issue.
     */
    protected String getBookIdPrefix(ReadListResult.DataBean.ListBean listBean) {
        // Protected, so a subclass can override it to match rows on another id.
        return listBean.getLastest_id();
    }

    public void closePlayView(){
        int lastPlayPosition = this.mPlayPosition;
        this.mPlayPosition = -1;
        this.mPlayState = 1;
        if(-1 != lastPlayPosition) {
            this.notifyItemChanged(lastPlayPosition);
        }
    }

    /**
     * Stores the state in the R.id.tag_type tag along with the icon; a state outside 1 to 3 is
     * still stored but leaves the icon unchanged.
     */
    private void setTagType(ImageView imageView, int state){
        imageView.setTag(R.id.tag_type, state);
        switch (state) {
            case 1:
                imageView.setImageResource(R.drawable.ic_play);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_pause);
                break;
            case 3:
                imageView.setImageResource(R.drawable.icon_play);
                break;
            default:
                break;
        }
    }
}
