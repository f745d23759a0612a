/*
 * Binds a list of ArticleBean items to share rows, each showing an icon and a label chosen by the
 * bean's share text. A ViewHolder stored in each row's tag lets a recycled row skip the
 * findViewById lookups, and getView inflates a row only when the list offers no view to reuse.
 */
package com.cyrano.somnambulist.ui.adapter.newspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleBean;

import java.util.List;

public class ArticleShareAdapter extends BaseAdapter {

    /**
     * The list is kept as given, not copied; getCount and getView read it on every call, so it
     * must not be null.
     */
    List<ArticleBean> list;
    LayoutInflater inflater;
    Context context;
    public ArticleShareAdapter(Context ctx, List<ArticleBean> list){
        inflater=LayoutInflater.from(ctx);
        this.list=list;
        this.context=ctx;

    }
    /**
     * Holds the two child views found once per inflated row; setTag stores it on the row so a
     * reused row reads them back instead of searching the view tree again.
     */
    public class ViewHolder{
        ImageView shareImg;
        TextView shareText;

    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an item when the list changes.
        return position;    }
    @Override
            public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder= null;
            if(view==null){
                view= inflater.inflate(R.layout.layout_article_details_share_list_item,parent,false);
                holder=new ViewHolder();
                holder.shareImg= view.findViewById(R.id.shareImg);
                holder.shareText=view.findViewById(R.id.shareText);

                view.setTag(holder);
            }else {
                holder= (ViewHolder) view.getTag();
            }
        ArticleBean bean=list.get(position);

            // The share text picks both the icon resource and the label, and the label is the same
            // string that matched. A value outside the five cases changes nothing, so the row
            // keeps the icon and label it already showed. A null share text throws here, because a
            // switch on a String calls its hashCode.
            switch (bean.getShareText()) {
                case "QQ":
                        // The icon goes in as the image view's background rather than as its image
                        // source.
                        holder.shareImg.setBackgroundResource(R.mipmap.article_share_qq_icon);
                        holder.shareText.setText("QQ");
                    break;
                case "微信":
                    holder.shareImg.setBackgroundResource(R.mipmap.article_share_wx_icon);
                    holder.shareText.setText("微信");
                    break;
                case "微博":
                    holder.shareImg.setBackgroundResource(R.mipmap.article_share_wb_icon);
                    holder.shareText.setText("微博");
                    break;
                case "QQ空间":
                    holder.shareImg.setBackgroundResource(R.mipmap.article_share_qqkj_icon);
                    holder.shareText.setText("QQ空间");
                    break;
                case "朋友圈":
                    holder.shareImg.setBackgroundResource(R.mipmap.article_share_py_icon);
                    holder.shareText.setText("朋友圈");
                    break;
            }
            holder.shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return view;

    }

}
