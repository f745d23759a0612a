/*
 * Shows meeting members with avatar, name, total sign-in count and today's sign-in state, and
 * forwards taps on a row's intro view to a listener by position. Rows reuse their views through a
 * ViewHolder kept in the view's tag.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.bean.MeetingSignOtherInfo;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingsMemberAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MeetingSignOtherInfo> datas = new ArrayList<>();

    public MeetingsMemberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so addDatas later appends into that list;
     * passing null makes getCount throw.
     */
    public void setDatas(List<MeetingSignOtherInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<MeetingSignOtherInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MeetingSignOtherInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_meetings_member, parent, false);
            holder = new ViewHolder();
            holder.img_cover = (ImageView) convertView.findViewById(R.id.img_cover);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_signtime = (TextView) convertView.findViewById(R.id.tv_signtime);
            holder.tv_intro = (TextView) convertView.findViewById(R.id.tv_intro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MeetingSignOtherInfo item = datas.get(position);
        ImageLoadUtil.loadCircle(item.getAvatar(),holder.img_cover);
        holder.tv_name.setText(item.getUser_name());
        holder.tv_signtime.setText(String.format("共签到%s次", item.getCounts()));
        // Only a value of exactly 1 counts as signed in today; any other value shows not signed
        // in.
        holder.tv_status.setText(item.getToday_is_sign()==1?"今日已签到":"今日未签到");
        // A new click handler is set on each bind, so a recycled row reports its current position;
        // the tap is ignored while no listener is set.
        holder.tv_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnIntroListener!=null)mOnIntroListener.onIntroClick(position);
            }
        });
        return convertView;
    }

    /**
     * Set through setOnIntroListener and may be null, which getView checks before calling it.
     */
    public onIntroListener mOnIntroListener;
    public void setOnIntroListener(onIntroListener listener){
        this.mOnIntroListener = listener;
    }

    /**
     * Receives the adapter position of the row whose intro view was tapped; getItem with that
     * position gives the member.
     */
    public interface onIntroListener{
        void onIntroClick(int position);
    }
    class ViewHolder {
        ImageView img_cover;
        TextView tv_name, tv_status,tv_signtime,tv_intro;
    }
}
