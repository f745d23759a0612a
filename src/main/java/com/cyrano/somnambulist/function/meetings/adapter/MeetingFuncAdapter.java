/*
 * Binds MeetingFunctionInfo entries to rows that show a cover image and a name. For the two
 * function names handled in getView, a row also shows a colored status badge. The adapter keeps
 * the list it is given by reference and reads it by position. getView reuses row views through
 * ViewHolder tags and sends row taps to the listener set by setOnItemListener, passing the row
 * position. Some vote and survey states turn row taps off.
 */
package com.cyrano.somnambulist.function.meetings.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.meetings.bean.MeetingFunctionInfo;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingFuncAdapter extends BaseAdapter {

    private Context context;
    /**
     * setDatas replaces this with the caller's own list, so a later addDatas appends into that
     * same list object.
     */
    private List<MeetingFunctionInfo> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public MeetingFuncAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the given list reference rather than a copy, then asks the list view to redraw.
     */
    public void setDatas(List<MeetingFunctionInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<MeetingFunctionInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MeetingFunctionInfo getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_meeting_function, viewGroup, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) view.findViewById(R.id.img_cover);
            holder.name = (TextView) view.findViewById(R.id.tv_func_name);
            holder.status = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MeetingFunctionInfo functionInfo = datas.get(i);
        holder.name.setText(functionInfo.getFunction_name());

        ImageLoadUtil.load(functionInfo.getCover(), holder.cover);

        // The listener is attached on every bind, before the switch, so a row recycled from a
        // disabled vote or survey item becomes clickable again; the cases below may then remove
        // it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnFunctionItemListener != null) {
                    mOnFunctionItemListener.onItemClick(i);
                }
            }
        });

        // Matches on the displayed function name: "会议表决" (meeting vote) reads is_vote and "会议调查"
        // (meeting survey) reads is_survey; every other name hides the badge.
        switch (functionInfo.getFunction_name()) {
            case "会议表决":
                int is_vote = functionInfo.getIs_vote();
                holder.status.setVisibility(View.VISIBLE);
                // Status 0 shows not started, 1 in progress, 3 ended, and any other value shows
                // filled in. Values 0 and 1 get the red background with white text, the rest gray
                // with #666666 text; for example, is_vote 2 shows filled in on gray.
                holder.status.setText(is_vote == 0 ? "未开始" : is_vote == 3 ? "已结束" : is_vote == 1 ? "进行中" : "已填写");
                holder.status.setBackgroundResource(is_vote == 0 || is_vote == 1 ? R.drawable.bg_meetings_red : R.drawable.bg_meetings_gray);
                holder.status.setTextColor(Color.parseColor(is_vote == 0 || is_vote == 1 ? "#FFFFFF" : "#666666"));

                // Values 0, 2 and 3 remove the row listener, so only 1 and values outside 0–3
                // still pass taps on.
                if (is_vote == 3 || is_vote == 2||is_vote == 0) {
                    view.setOnClickListener(null);
                }

                break;
            case "会议调查":
                int is_survey = functionInfo.getIs_survey();
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(is_survey == 0 ? "未开始" : is_survey == 3 ? "已结束" : is_survey == 1 ? "进行中" : "已填写");
                holder.status.setBackgroundResource(is_survey == 0 || is_survey == 1 ? R.drawable.bg_meetings_red : R.drawable.bg_meetings_gray);
                holder.status.setTextColor(Color.parseColor(is_survey == 0 || is_survey == 1 ? "#FFFFFF" : "#666666"));

                // Same rule as the vote branch, keyed on is_survey.
                if (is_survey == 3||is_survey == 2||is_survey == 0) {
                    view.setOnClickListener(null);
                }
                break;
            default:
                // INVISIBLE rather than GONE keeps the badge's space, so rows without a status
                // keep the same layout as rows with one.
                holder.status.setVisibility(View.INVISIBLE);

                break;
        }

        return view;
    }


    class ViewHolder {
        ImageView cover;
        TextView name, status;

    }

    public interface onFunctionItemListener {
        void onItemClick(int position);
    }

    /**
     * Public and may be null; taps are ignored while it is null.
     */
    public onFunctionItemListener mOnFunctionItemListener;

    /**
     * Returns the live list, not a copy; a null list is replaced by a new empty one, which the
     * adapter then keeps.
     */
    public List<MeetingFunctionInfo> getCurrentDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
            return datas;
        } else {
            return datas;
        }
    }

    public void setOnItemListener(onFunctionItemListener onItemListener) {
        this.mOnFunctionItemListener = onItemListener;
    }
}
