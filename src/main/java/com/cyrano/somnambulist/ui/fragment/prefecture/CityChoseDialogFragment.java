/*
 * Builds the region picker from an asset JSON array in which each province object carries a
 * "cities" array and each city a "counties" array, every node named by "areaName". One
 * RecyclerView shows one level at a time, and each tap swaps in the adapter for the next level;
 * the adapter's class tells onItemClick which level was tapped. mChildren always holds the JSON
 * array of the level on screen, so a tapped position finds the node that produced its row.
 * mProvince and mCity keep the earlier picks until the third tap reports them.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.bean.Region;
import com.cyrano.somnambulist.ui.adapter.person.AreaAdapter;
import com.cyrano.somnambulist.ui.adapter.person.CityAdapter;
import com.cyrano.somnambulist.ui.adapter.person.ProvinceAdapter;
import com.cyrano.somnambulist.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its counties, from the program's region
 * list (assets/city20181030.json); the listener gets the three and the dialog closes.
 */
public class CityChoseDialogFragment extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Optional; when it is null the final pick still closes the dialog.
     */
    private ChoseFinishListener mChoseFinishListener;
    private JSONArray mProvinces;
    /**
     * The JSON array behind the rows now shown; it is replaced at each level and is not null after
     * initView.
     */
    private JSONArray mChildren;
    private Region mProvince;
    private Region mCity;
    private RecyclerView mRecyclerView;
    private TextView mTitle;

    public static CityChoseDialogFragment newInstance() {
        return new CityChoseDialogFragment();
    }

    public void setChoseFinishListener(ChoseFinishListener listener) {
        mChoseFinishListener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_city_chose;
    }

    @Override
    protected boolean setBottom() {
        return true;
    }

    /**
     * After the base class has shown the window, it is stretched to the full screen width with the
     * height of its content; the window can be absent, hence the checks.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void initView(View view) {
        mTitle = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // A missing asset or bad JSON leaves an empty province array, so the dialog opens with an
        // empty list instead of failing.
        try {
            mProvinces = new JSONArray(StringUtils.toString(mContext.getAssets().open("city20181030.json"), "UTF-8"));
        } catch (IOException | JSONException e) {
            LogUtils.e(e.getMessage());
            mProvinces = new JSONArray();
        }
        mChildren = mProvinces;
        BaseQuickAdapter adapter = new ProvinceAdapter(regions(mProvinces));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Makes one Region per array element, in array order, carrying only its "areaName" (an empty
     * string when the key is absent), so row i always matches element i.
     */
    private static List<Region> regions(JSONArray array) {
        List<Region> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Region region = new Region();
            region.setName(array.optJSONObject(i).optString("areaName"));
            list.add(region);
        }
        return list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's Region comes from the adapter and its JSON node from mChildren at the same
        // position; both lists were built from one array in one order.
        Region region = (Region) adapter.getData().get(position);
        JSONObject node = mChildren.optJSONObject(position);
        BaseQuickAdapter next;
        if (adapter instanceof ProvinceAdapter) {
            mProvince = region;
            mChildren = node.optJSONArray("cities");
            // A province without a "cities" key gets an empty array, which empties the city list
            // and keeps mChildren non-null for the next tap.
            next = new CityAdapter(regions(mChildren == null ? mChildren = new JSONArray() : mChildren));
            mTitle.setText("请选择城市");
        } else if (adapter instanceof CityAdapter) {
            mCity = region;
            mChildren = node.optJSONArray("counties");
            next = new AreaAdapter(regions(mChildren == null ? mChildren = new JSONArray() : mChildren));
            mTitle.setText("请选择区县");
        } else {
            // Any other adapter is the county level: the listener, if set, gets the province, the
            // city and this county.
            if (mChoseFinishListener != null) {
                mChoseFinishListener.choseInformation(mProvince, mCity, region);
            }
            dismissAllowingStateLoss();
            return;
        }
        // This fragment stays the click listener at every level.
        next.setOnItemClickListener(this);
        mRecyclerView.setAdapter(next);
    }
}
