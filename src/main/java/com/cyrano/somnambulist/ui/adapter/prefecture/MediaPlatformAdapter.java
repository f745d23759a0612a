/*
 * Binds each media-platform zone into an item_media_platform row through BaseQuickAdapter's
 * convert callback, showing its cover, its name with HTML tags stripped, and its brief rendered
 * from HTML.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.MediaPlatformListResultBean;
import com.cyrano.somnambulist.utils.FhfxUtil;

import java.util.List;

/**
 * @ProjectName: Somnambulist
 * @Package: com.cyrano.somnambulist.ui.adapter.prefecture
 * @Description: 媒体平台 适配器
 */
public class MediaPlatformAdapter extends BaseQuickAdapter<MediaPlatformListResultBean.ZoneListBean, BaseViewHolder> {
    public MediaPlatformAdapter(@Nullable List<MediaPlatformListResultBean.ZoneListBean> data) {
        super(R.layout.item_media_platform, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaPlatformListResultBean.ZoneListBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvInfo = helper.getView(R.id.tv_info);
        String zone_cover = item.getZone_cover();
        // TextUtils.isEmpty treats a null cover and an empty cover alike, so both load
        // R.drawable.default_image instead of a URL.
        Glide.with(mContext).load(TextUtils.isEmpty(zone_cover) ? R.drawable.default_image : zone_cover).into(imgIcon);
        tvName.setText(FhfxUtil.getWithOutHtmlTag(item.getZone_name()));
        String brief = null;
        if (!TextUtils.isEmpty(item.getBrief())){
            // The brief is parsed as HTML twice: this pass turns entities into plain characters,
            // and the second pass below renders any markup those entities spelled out, e.g.
            // "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and then a bold x.
            brief = Html.fromHtml(item.getBrief()).toString();
        }
        // An empty brief leaves brief null, and setText(null) clears any text a recycled row may
        // still show.
        tvInfo.setText(brief != null ? Html.fromHtml(brief):brief);
    }
}
