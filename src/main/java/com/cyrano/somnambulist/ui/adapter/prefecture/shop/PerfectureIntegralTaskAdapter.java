/*
 * A plain RecyclerView adapter over a task list handed in by the caller. The list is held by
 * reference, not copied, so changes to it show only after the caller notifies the adapter. Each
 * bind reads the task at that position and writes its name, its credits with a leading "+", and a
 * done or not-done label. Binding inflates from the parent's context and never reads the stored
 * one, so destroy() only drops that reference.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.UserCreditsTaskResult;
import com.cyrano.somnambulist.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 积分任务: each task with the credits it earns and whether the user has done it. destroy()
 * releases the screen.
 */
public class PerfectureIntegralTaskAdapter extends RecyclerView.Adapter<PerfectureIntegralTaskAdapter.ViewHolder> {

    private WeakReference<Context> mContext;
    private final List<UserCreditsTaskResult.Task> mList;

    public PerfectureIntegralTaskAdapter(Context context, List<UserCreditsTaskResult.Task> list) {
        mContext = new WeakReference<>(context);
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserCreditsTaskResult.Task task = mList.get(position);
        holder.tvName.setText(StringUtils.securityStr(task.getTask_name()));
        holder.tvIntegral.setText("+" + StringUtils.securityStr(task.getTask_credits()));
        // Only an is_finish equal to 1 counts as done; any other value, such as 0, shows 未完成.
        holder.tvState.setText(task.getIs_finish() == 1 ? "已完成" : "未完成");
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of failing. onBindViewHolder is then never
        // called, so it needs no null check of its own.
        return mList == null ? 0 : mList.size();
    }

    /**
     * A second call does nothing, because the field is set to null after it is cleared.
     */
    public void destroy() {
        if (mContext != null) {
            mContext.clear();
            mContext = null;
        }
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvIntegral;
        final TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_task_name);
            tvIntegral = itemView.findViewById(R.id.tv_task_integral);
            tvState = itemView.findViewById(R.id.tv_task_state);
        }
    }
}
