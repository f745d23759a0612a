/*
 * Lists related recommendations in a RecyclerView, each row showing a type label and a bold title,
 * and opens a details screen on tap. The article type string drives both: "1" and "2" are
 * articles, "3" is picture news and "4" is video. The list can be given at construction or
 * replaced later through setRecommendList, and getItemCount tolerates a null list.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.ActivityUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsArticleListResultBean;
import com.cyrano.somnambulist.function.bean.RecommendListInfo;
import com.cyrano.somnambulist.ui.activity.news.NewsPictureDetailsActivity;
import com.cyrano.somnambulist.ui.activity.news.NewsVideoDetailsActivity;
import com.cyrano.somnambulist.ui.activity.prefecture.SpecialArticleReadDetailsActivity;
import com.cyrano.somnambulist.utils.FakeBoldSpan;

import java.util.List;

/**
 * @ProjectName: Somnambulist
 * @Package: com.cyrano.somnambulist.ui.adapter.prefecture
 * @Description:相关推荐
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ItemHolder> {

    private List<RecommendListInfo> recommendList;
    private Context context;

    public RecommendListAdapter(Context context, List<RecommendListInfo> recommendList) {
        this.context = context;
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setRecommendList(List<RecommendListInfo> recommendList) {
        // With no list held, the caller's list is adopted by reference. Otherwise the held list is
        // cleared and refilled, so a list passed to the constructor, which may belong to a
        // caller's bean, is changed in place.
        if(this.recommendList == null){
            this.recommendList = recommendList;
        }else {
            this.recommendList.clear();
            this.recommendList.addAll(recommendList);
        }
        // A full refresh is signalled because no item positions are tracked.
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recommend,viewGroup,false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final RecommendListInfo recommendListInfo = recommendList.get(position);
        String articleType = recommendListInfo.getArticle_type();   //1、2文章 3图片新闻 4视频
        // The type must be non-null here; a value other than "1" to "4" sets no label and keeps
        // whatever text the holder already shows.
        if (articleType.equals("1") || articleType.equals("2")) {
            holder.tvType.setText("文章");
        }
        if (articleType.equals("3")) {
            holder.tvType.setText("图片");
        }
        if (articleType.equals("4")) {
            holder.tvType.setText("视频");
        }
        holder.tvTitle.setText(new Spanny()
                .append(recommendList.get(position).getTitle(), new FakeBoldSpan()));

        // A new listener is attached on every bind, capturing this row's info and type, so a
        // recycled holder always opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Article types go to SpecialArticleReadDetailsActivity with the id and the type
                // as separate string extras.
                if(articleType.equals("2") || articleType.equals("1")){
                    context.startActivity(new Intent(context,SpecialArticleReadDetailsActivity.class)
                            .putExtra("articleId",recommendListInfo.getArticle_id())
                            .putExtra("articleType",recommendListInfo.getArticle_type()));
                }else if ("3".equals(articleType)) {
                    // Picture news builds a NewspaperNewsTitleBean holding only the id, class type
                    // and type, passed as the "data" extra, which needs the bean to be
                    // Serializable or Parcelable.
                    NewsArticleListResultBean.NewspaperNewsTitleBean newspaperNewsTitleBean = new NewsArticleListResultBean.NewspaperNewsTitleBean();
                    newspaperNewsTitleBean.setArticle_id(recommendListInfo.getArticle_id());
                    newspaperNewsTitleBean.setArticleclass_type(recommendListInfo.getArticleclass_type());
                    newspaperNewsTitleBean.setArticle_type(recommendListInfo.getArticle_type());
                    Intent intent = new Intent(context, NewsPictureDetailsActivity.class);
                    intent.putExtra("data", newspaperNewsTitleBean);
                    context.startActivity(intent);
                } else if ("4".equals(articleType)) {
                    NewsArticleListResultBean.NewspaperNewsTitleBean newspaperNewsTitleBean = new NewsArticleListResultBean.NewspaperNewsTitleBean();
                    newspaperNewsTitleBean.setArticle_id(recommendListInfo.getArticle_id());
                    newspaperNewsTitleBean.setArticleclass_type(recommendListInfo.getArticleclass_type());
                    newspaperNewsTitleBean.setArticle_type(recommendListInfo.getArticle_type());
                    // Video news sends the same kind of bean to NewsVideoDetailsActivity, started
                    // through ActivityUtils rather than the stored context.
                    ActivityUtils.startActivity(new Intent(context, NewsVideoDetailsActivity.class)
                            .putExtra("data", newspaperNewsTitleBean));
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        if(recommendList != null){
           return recommendList.size();
        }
        return 0;
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle,tvType;
        public ItemHolder(View view){
            super(view);
            tvType = view.findViewById(R.id.tv_type);
            tvTitle = view.findViewById(R.id.tv_title);
        }

    }
}
