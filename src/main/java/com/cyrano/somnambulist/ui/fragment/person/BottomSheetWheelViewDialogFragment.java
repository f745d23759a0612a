/*
 * Shows a bottom dialog holding one wheel picker, filled from either an age-group list or a job
 * list, and reports the picked entry's id and name to a listener. Callers set the list, the type
 * and an optional preselected label before showing. initView then binds the shared label list to
 * the wheel and scrolls to the preselected row, or the middle row if none matches. Each wheel stop
 * updates the tracked position and is reported at once, and every dismissal reports the final pick
 * and whether it was confirmed.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.bean.PersonAgeGroupListBean;
import com.cyrano.somnambulist.function.bean.PersonJobListBean;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetWheelViewDialogFragment extends BaseDialogFragment implements OnItemSelectedListener {

    @BindView(R.id.wheelview)
    WheelView wheelview;
    private ArrayWheelAdapter adapter;
    private ViewItemChoseListener viewItemChoseListener;
    /**
     * Label to preselect, matched by equals against the shown labels.
     */
    private String selectedContent;
    /**
     * TYPE_AGE makes the reads use ageGroup; any other value, null included, makes them use jobs.
     */
    private String type;
    private List<PersonAgeGroupListBean.TagListBean> ageGroup = null;
    private List<PersonJobListBean.JobListBean> jobs = null;
    /**
     * Index into whichever list type selects; updated on each wheel stop and reset to 0 after each
     * dismissal.
     */
    private int selectedPosition = 0;
    /**
     * Labels shown by the wheel, shared by both setters, each of which clears and refills it.
     */
    private ArrayList<String> data = new ArrayList<>();
    /**
     * Only tv_sure sets this false, so a dismissal by any other path reports it still true.
     */
    private boolean isClickCancel = true;

    public void setViewItemChoseListener(ViewItemChoseListener viewItemChoseListener) {
        this.viewItemChoseListener = viewItemChoseListener;
    }

    public BottomSheetWheelViewDialogFragment setSelectedContent(String selectedContent) {
        this.selectedContent = selectedContent;
        return this;
    }

    public BottomSheetWheelViewDialogFragment setAgeGroup(List<PersonAgeGroupListBean.TagListBean> ageGroup) {
        this.ageGroup = ageGroup;
        List<String> dataTemp = new ArrayList<>();
        // A null list throws NullPointerException here; an empty list leaves the wheel with no
        // rows.
        for (PersonAgeGroupListBean.TagListBean temp : ageGroup) {
            dataTemp.add(temp.getTag_name());
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(dataTemp);
        // The adapter is built only once around data, so a later setter call refills the same list
        // rather than making a new adapter.
        if (adapter == null) {
            adapter = new ArrayWheelAdapter(data);
        }
        return this;
    }

    public BottomSheetWheelViewDialogFragment setJobs(List<PersonJobListBean.JobListBean> jobs) {
        this.jobs = jobs;
        List<String> dataTemp = new ArrayList<>();
        for (PersonJobListBean.JobListBean temp : jobs) {
            dataTemp.add(temp.getJob_name());
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(dataTemp);
        if (adapter == null) {
            adapter = new ArrayWheelAdapter(data);
        }
        return this;
    }

    public String getType() {
        return type;
    }

    public BottomSheetWheelViewDialogFragment setType(String type) {
        this.type = type;
        return this;
    }

    public static BottomSheetWheelViewDialogFragment newInstance() {
        BottomSheetWheelViewDialogFragment fragment = new BottomSheetWheelViewDialogFragment();
        // The bundle stays empty; all configuration arrives through the chained setters.
        final Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    public final static String TYPE_AGE = "thisTypeAgeGroupInfo";
    public final static String TYPE_JOB = "thisTypeJobsInfo";

    @Override
    public void onStart() {
        super.onStart();
        // Full width, with height wrapping the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_f7f7f7_corner);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_bottom_wheelview;
    }

    @Override
    protected void initView(View view) {
        wheelview.setCyclic(false);
        wheelview.setLineSpacingMultiplier(3f);
        wheelview.setTextSize(14f);
        wheelview.setScaleContent(1.0f);
        wheelview.setDividerType(WheelView.DividerType.WRAP);
        wheelview.setDividerColor(Color.parseColor("#FFF4695B"));
        wheelview.setTextColorCenter(Color.parseColor("#FF333333"));
        wheelview.setTextColorOut(Color.parseColor("#FF666666"));
        wheelview.setItemsVisible(5);
        // Covers a dialog shown without either setter, giving a wheel over the empty data list.
        if (adapter == null) {
            adapter = new ArrayWheelAdapter(data);
        }
        wheelview.setAdapter(adapter);
        wheelview.setTotalScrollY(50f);
        wheelview.setOnItemSelectedListener(this);
        setChosePosition();
    }

    private void setChosePosition() {
        int chosePosition;
        // With no match and 5 labels the middle row is used, 5 / 2 = 2; with 0 labels it is 0. For
        // duplicate labels indexOf picks the first.
        if (data == null || TextUtils.isEmpty(selectedContent) || !data.contains(selectedContent)) {
            chosePosition = wheelview.getAdapter().getItemsCount() / 2;
        } else {
            chosePosition = data.indexOf(selectedContent);
        }
        // Stored so that a dismissal without any scroll still reports this row.
        selectedPosition = chosePosition;
        wheelview.setCurrentItem(chosePosition);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes an earlier instance under the same tag so repeated show calls leave one dialog.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commit();
        }
        super.show(manager, tag);
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_finish, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The flag is left as is, and it is true here because onDismiss resets it after every
            // dismissal.
            case R.id.tv_cancel:
                break;
            case R.id.tv_finish:
                isClickCancel = true;
                break;
            case R.id.tv_sure:
                isClickCancel = false;
                break;
        }
        // Every button dismisses; allowing state loss lets this run even after the host's state is
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (viewItemChoseListener != null) {
            boolean isCancel = isClickCancel;
            String type = this.type;
            // id and chose stay null when the list that type selects is null or empty.
            String id = null;
            if (TYPE_AGE.equals(type)) {
                if (ageGroupNotNull()) {
                    id = ageGroup.get(selectedPosition).getId();
                }
            } else {
                if (jobListNotNull()) {
                    id = jobs.get(selectedPosition).getId();
                }
            }

            String chose = null;
            if (TYPE_AGE.equals(this.type)) {
                if (ageGroupNotNull()) {
                    chose = ageGroup.get(selectedPosition).getTag_name();
                }
            } else {
                if (jobListNotNull()) {
                    chose = jobs.get(selectedPosition).getJob_name();
                }
            }
            viewItemChoseListener.onViewDismissItemChose(isCancel, type, id, chose);
        }
        // Resets so the next showing of this same instance starts unconfirmed at row 0.
        isClickCancel = true;
        selectedPosition = 0;
        super.onDismiss(dialog);
    }

    private boolean ageGroupNotNull() {
        return ageGroup != null && ageGroup.size() != 0;
    }

    private boolean jobListNotNull() {
        return jobs != null && jobs.size() != 0;
    }

    @Override
    public void onItemSelected(int index) {
        // Recorded before the listener check so a dismissal reports the latest stop even with no
        // listener set.
        selectedPosition = index;
        if (viewItemChoseListener != null) {
            String type = this.type;
            String id = null;
            if (TYPE_AGE.equals(type)) {
                if (ageGroupNotNull()) {
                    id = ageGroup.get(index).getId();
                }
            } else {
                if (jobListNotNull()) {
                    id = jobs.get(index).getId();
                }
            }

            String chose = null;
            if (TYPE_AGE.equals(this.type)) {
                if (ageGroupNotNull()) {
                    chose = ageGroup.get(index).getTag_name();
                }
            } else {
                if (jobListNotNull()) {
                    chose = jobs.get(index).getJob_name();
                }
            }
            // Fires on every stop, before the user confirms or cancels.
            viewItemChoseListener.onStopItemChose(type, id, chose);
        }
    }

    /**
     * Gets each wheel stop through onStopItemChose and the final result through
     * onViewDismissItemChose; type is passed through as set on the fragment.
     */
    public interface ViewItemChoseListener {
        void onStopItemChose(String type, String id, String chose);

        /** isCancel is true ( onViewClicked: tv_cancel , tv_finish ) , false ( tv_sure ) */
        void onViewDismissItemChose(boolean isCancel, String type, String id, String chose);
    }
}
