/*
 * Binds meeting list entries in one of two modes, chosen at construction. History mode shows the
 * last view time and sends row taps to the history listener. Normal mode shows the begin–end
 * range, and loadNormalTypeDatas sets the sign-up badge, status line and tap action from list_type
 * and auth_type. A tap either calls a registered listener or starts MeetingsDetailsActivity
 * directly, passing the meeting id and the whole entry. Rows are reused through ViewHolder tags,
 * so each bind has to set the visibility and click handler it depends on.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.MeetingsDetailsActivity;
import com.cyrano.somnambulist.function.meetings.bean.MeetingActivityListInfo;
import com.cyrano.somnambulist.utils.FakeBoldSpan;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingsAdapter extends BaseAdapter {

    private Context context;
    private List<MeetingActivityListInfo> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; only the two-argument constructor sets it.
     */
    private boolean historyType = false;

    public MeetingsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public MeetingsAdapter(Context context, boolean history) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.historyType = history;
    }


    /**
     * A null list is ignored, leaving the current list and display unchanged. Otherwise the
     * caller's list is kept by reference, so a later addDatas appends into it.
     */
    public void setDatas(List<MeetingActivityListInfo> datas) {
        if (datas != null) {
            this.datas = datas;
            notifyDataSetChanged();
        } else {
            return;
        }
    }

    public void addDatas(List<MeetingActivityListInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MeetingActivityListInfo getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_meetings_before, viewGroup, false);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.cover = (ImageView) view.findViewById(R.id.img_cover);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            holder.sign = (TextView) view.findViewById(R.id.tv_sign);
            holder.statusImage = (ImageView) view.findViewById(R.id.img_status);
            holder.statusLayout = (LinearLayout) view.findViewById(R.id.layout_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MeetingActivityListInfo item;
        item = datas.get(i);

        // The meeting name is wrapped in a FakeBoldSpan through Spanny.
        holder.title.setText(new Spanny().append(item.getMeeting_name(), new FakeBoldSpan()));


        ImageLoadUtil.load(item.getMeeting_cover(), holder.cover);

        // History mode uses last_view_time as is. Normal mode joins four fields: begin date D1,
        // begin time T1, end date D2 and end time T2 give "D1 T1 - D2 T2".
        String timeString;
        if (historyType) {

            timeString = item.getLast_view_time();
            // 隐藏报名按钮
            holder.sign.setVisibility(View.GONE);
            // Both the sign button and the status layout are hidden, so a row recycled from normal
            // mode loses them.
            holder.statusLayout.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //跳转详情页——历史记录
                    if (mOnMeetingHistoryClick != null) {
                        mOnMeetingHistoryClick.onHistoryClick(item);
                    }
                }
            });

        } else {
            // 正常显示报名按钮
            timeString = String.format("%s %s - %s %s", item.getBegin_date(), item.getBegin_time(), item.getEnd_date(), item.getEnd_time());

            loadNormalTypeDatas(view, holder, item);
        }

        holder.time.setText(timeString);

        return view;
    }

    private void loadNormalTypeDatas(View view, ViewHolder holder, final MeetingActivityListInfo item) {
        // List type 1 picks by auth_type: 3 shows a sign-up badge that calls the before-click
        // listener; 1 shows signed up in red and opens details; 2 shows under review in red and 4
        // shows rejected in gray, neither with a tap action. Types 2 and 3 hide the badge and
        // status and open details. Any other list_type, or list_type 1 with another auth_type,
        // changes nothing, so the row keeps the views and listener of the recycled row.
        switch (item.getList_type()) {
            case 1:
                if (item.getAuth_type() == 3) {
                    // 立即报名
                    holder.sign.setVisibility(View.VISIBLE);
                    holder.sign.setText("报名");
                    holder.sign.setBackgroundResource(R.drawable.event_drawable_side_color);
                    holder.statusLayout.setVisibility(View.GONE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnMeetingBeforeClick != null) {
                                mOnMeetingBeforeClick.onBeforeClick(item);
                            }
                        }
                    });
                } else if (item.getAuth_type() == 1) {
                    // 报名成功
                    holder.sign.setVisibility(View.GONE);
                    holder.status.setText("报名成功");
                    holder.status.setTextColor(Color.parseColor("#FC5555"));
                    holder.statusImage.setImageResource(R.mipmap.apply_ok_icon);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.statusLayout.setVisibility(View.VISIBLE);

                    // Passes the meeting id and the whole entry as intent extras for the details
                    // screen.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转详情页
                            context.startActivity(new Intent(context, MeetingsDetailsActivity.class)
                                    .putExtra("MEETING_ID", item.getMeeting_id())
                                    .putExtra("INFO", item));
                        }
                    });

                } else if (item.getAuth_type() == 2) {
                    // 审核中
                    holder.sign.setVisibility(View.GONE);
                    holder.status.setText("审核中");
                    holder.status.setTextColor(Color.parseColor("#FC5555"));
                    holder.statusImage.setImageResource(R.mipmap.audit_ing_icon);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.statusLayout.setVisibility(View.VISIBLE);
                    // Clearing the listener stops a recycled row from keeping a previous tap
                    // action.
                    view.setOnClickListener(null);
                } else if (item.getAuth_type() == 4) {
                    // 审核被拒
                    holder.sign.setVisibility(View.GONE);
                    holder.status.setText("审核未通过");
                    holder.status.setTextColor(Color.parseColor("#666666"));
                    holder.statusImage.setImageResource(R.mipmap.audit_not_icon);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.statusLayout.setVisibility(View.VISIBLE);
                    view.setOnClickListener(null);
                }

                break;

            case 2:
            case 3:
                // Clears both sign-up and status views, since a recycled list-type-1 row may have
                // shown either.
                holder.sign.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.GONE);
                // 点击跳转详情页
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, MeetingsDetailsActivity.class)
                                .putExtra("MEETING_ID", item.getMeeting_id())
                                .putExtra("INFO", item));

                    }
                });

                break;
            default:
                break;
        }
    }


    class ViewHolder {
        ImageView cover;
        ImageView statusImage;
        TextView title, time, status, sign;
        LinearLayout statusLayout;
    }

    public interface OnMeetingBeforeClick {
        void onBeforeClick(MeetingActivityListInfo item);
    }

    /**
     * Null until set; sign-up taps are then ignored.
     */
    private OnMeetingBeforeClick mOnMeetingBeforeClick;

    /**
     * 即将开始事件点击监听
     */
    public void setOnMeetingBeforeClickListener(OnMeetingBeforeClick clickListener) {
        this.mOnMeetingBeforeClick = clickListener;
    }


    public interface OnMeetingHistoryClick {
        void onHistoryClick(MeetingActivityListInfo item);
    }

    /**
     * Null until set; history taps are then ignored.
     */
    private OnMeetingHistoryClick mOnMeetingHistoryClick;

    /**
     * 历史记录点击监听
     */
    public void setOnMeetingHistoryClickListener(OnMeetingHistoryClick clickListener) {
        this.mOnMeetingHistoryClick = clickListener;
    }
}
