/*
 * Lists system messages in two layouts chosen by item type: type 1 with an image, type 0 text
 * only. Text rows clamp long content to five lines and show a spread/retract label. One
 * adapter-wide flag, spreaded, decides whether text rows are shown in full; tapping the label sets
 * it and rebinds that row.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.PersonMessageListBean;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

import java.util.List;

public class PersonNewsAdapter extends BaseMultiItemQuickAdapter<PersonMessageListBean.UserSysmessageListBean, BaseViewHolder> {

    /**
     * A single flag for the whole adapter, so every text row rebound after a tap takes the same
     * expanded or collapsed state.
     */
    private boolean spreaded;

    /**
     * Takes a raw list; convert binds its elements as UserSysmessageListBean.
     */
    public PersonNewsAdapter(List messages) {
        super(messages);
        // 1: message with image, 0: text-only message
        addItemType(1, R.layout.item_person_news_img);
        addItemType(0, R.layout.item_person_news_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMessageListBean.UserSysmessageListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertImage(helper, item);
                break;
            case 0:
                convertText(helper, item);
                break;
        }
    }


    private void convertImage(BaseViewHolder helper, PersonMessageListBean.UserSysmessageListBean item) {
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getContent());
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getSend_time());
        // Type 1 items need a non-empty article_image_list, since only the first image is read and
        // loaded with rounded corners.
        ImageLoadUtil.loadRound(((PersonMessageListBean.UserSysmessageListBean.ArticleImageListBean) item.getArticle_image_list().get(0)).getArticle_image_path(), (ImageView) helper.getView(R.id.image));
    }

    private void convertText(BaseViewHolder helper, PersonMessageListBean.UserSysmessageListBean item) {
        TextView tvOperate = helper.getView(R.id.tv_operate);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        tvTime.setText(item.getSend_time());
        if (spreaded) {
            // A cap of 1000 lines stands for no practical limit when expanded.
            tvContent.setMaxLines(1000);
            tvOperate.setText(Html.fromHtml(App.getmContext().getString(R.string.retract)));
            tvOperate.setPadding(0, 0, DimenUtils.dp2px(4.0F), 0);
        } else {
            tvContent.setMaxLines(5);
            tvOperate.setText(Html.fromHtml(App.getmContext().getString(R.string.spread)));
            // The collapsed label gets extra bottom padding that the expanded one lacks.
            tvOperate.setPadding(0, 0, DimenUtils.dp2px(4.0F), DimenUtils.dp2px(4.0F));
        }
        // The line count is only known after layout, so the check runs in a posted task: five or
        // more lines show the label, fewer hide it.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent.getLineCount() >= 5) {
                    tvOperate.setVisibility(View.VISIBLE);
                } else {
                    tvOperate.setVisibility(View.GONE);
                }
            }
        });
        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvOperate = helper.getView(R.id.tv_operate);
                // The trimmed label text is compared character by character with the HTML-parsed
                // spread string. A match means the row is collapsed, so the tap expands.
                if (TextUtils.equals(Html.fromHtml(App.getmContext().getString(R.string.spread)), tvOperate.getText().toString().trim())) {
                    spreaded = true;
                } else {
                    spreaded = false;
                }
                // Only this row is rebound, which reapplies the flag to it.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });

    }

}
