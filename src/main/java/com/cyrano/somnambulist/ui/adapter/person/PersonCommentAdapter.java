/*
 * Shows the user's own comments in a RecyclerView, each row with name, avatar, trimmed time,
 * comment text, the first attached image and the bold article title. An edit mode, switched by
 * setOpenEdit, reveals a selection column, and tapping a row then flips that item's picked flag,
 * which lives on the data items themselves. getSelectedItems and selectedAll read and write those
 * flags. Outside edit mode, a content tap goes to the registered ItemClickListener.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.ArticleImageListItem;
import com.cyrano.somnambulist.function.bean.PersonCommentListResponse;
import com.cyrano.somnambulist.utils.FakeBoldSpan;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-我的评论
 */
public class PersonCommentAdapter extends RecyclerView.Adapter<PersonCommentAdapter.ItemHolder> {

    /**
     * Shared by every bound row and read inside their click listeners at click time, so switching
     * mode takes effect without rebinding the listeners.
     */
    private boolean isOpenEdit;
    private ItemClickListener itemClickListener;
    /**
     * Taken from the first parent in onCreateViewHolder and used by Glide in onBindViewHolder,
     * which RecyclerView calls only after a holder has been created.
     */
    private Context mContext;
    private List<PersonCommentListResponse.Result.ArticleListItem> articleList;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Leaving edit mode clears every picked flag first; the full refresh then redraws the
     * selection column and markers on all rows.
     */
    public void setOpenEdit(boolean openEdit) {
        isOpenEdit = openEdit;
        if (!isOpenEdit) {
            selectedAll(false);
        }
        notifyDataSetChanged();
    }

    public PersonCommentAdapter(List<PersonCommentListResponse.Result.ArticleListItem> articleList) {
        this.articleList = articleList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_comment, parent, false);
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

        PersonCommentListResponse.Result.ArticleListItem articleListItem = articleList.get(position);
        holder.tvName.setText(articleListItem.getNickName());
        // An empty or null avatar address falls back to the bundled default drawable.
        Glide.with(mContext).load(TextUtils.isEmpty(articleListItem.getAvatar()) ? R.drawable.ic_default_avatar : articleListItem.getAvatar()).into(holder.imgHead);

        String create_time = "";
        // Drops the last three characters of the time text, e.g. a 19-character value keeps its
        // first 16. Values of three characters or fewer show as empty.
        if (!TextUtils.isEmpty(articleListItem.getCreateTime()) && articleListItem.getCreateTime().length() > 3) {
            create_time = articleListItem.getCreateTime().substring(0, articleListItem.getCreateTime().length() - 3);
        }
        holder.tvTime.setText(create_time);
        holder.tvComment.setText(articleListItem.getContent());

        List<ArticleImageListItem> articleImageListItems = articleListItem.getArticleImageList();

        if (articleImageListItems != null && articleImageListItems.size() != 0) {

            // Only the first image is considered; an empty path hides the view, though Glide is
            // still asked to load it.
            if (TextUtils.isEmpty(articleImageListItems.get(0).getArticleImagePath())) {
                holder.imgContent.setVisibility(View.GONE);
            } else {
                holder.imgContent.setVisibility(View.VISIBLE);
            }

            Glide.with(mContext)
                    .load(articleImageListItems.get(0).getArticleImagePath())
                    .into(holder.imgContent);
        } else {
            holder.imgContent.setVisibility(View.GONE);
        }

        holder.tvContent.setText(new Spanny().append(articleListItem.getTitle(), new FakeBoldSpan()));

        holder.layoutSelected.setVisibility(this.isOpenEdit ? View.VISIBLE : View.GONE);
        // The marker reflects the item's own flag, so picks survive scrolling and rebinding.
        holder.tvSelected.setSelected(articleListItem.isPicked());
        // Listeners are set on every bind so they capture this row's item and holder rather than
        // those of an earlier binding.
        holder.layAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpenEdit) {
                    articleListItem.setPicked(!articleListItem.isPicked());
                    holder.tvSelected.setSelected(articleListItem.isPicked());
                }
            }
        });

        holder.layContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isOpenEdit && itemClickListener != null) {
                    itemClickListener.itemClick(articleListItem);
                } else {
                    // In edit mode, or with no listener set, the tap lets the parent intercept
                    // touch events again instead of opening the item.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        });

    }

    public interface ItemClickListener {
        void itemClick(PersonCommentListResponse.Result.ArticleListItem articleListItem);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return articleList != null ? articleList.size() : 0;
    }

    /**
     * Builds a new list in display order; because it iterates articleList directly, it needs a
     * non-null list.
     */
    public List<PersonCommentListResponse.Result.ArticleListItem> getSelectedItems() {
        List<PersonCommentListResponse.Result.ArticleListItem> selectedItems = new ArrayList<>();
        for (PersonCommentListResponse.Result.ArticleListItem articleListItem : articleList) {
            if (articleListItem.isPicked()) {
                selectedItems.add(articleListItem);
            }
        }
        return selectedItems;
    }

    /**
     * Only sets the flags; the caller must notify the adapter for the markers to update.
     */
    public void selectedAll(boolean isPick) {
        for (PersonCommentListResponse.Result.ArticleListItem articleListItem : articleList) {
            articleListItem.setPicked(isPick);
        }

    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets content.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View view) {
            super(view);
            layAll = (ConstraintLayout) view.findViewById(R.id.lay_all);
            layContent = (LinearLayout) view.findViewById(R.id.lay_content);
            layoutSelected = (FrameLayout) view.findViewById(R.id.layout_left);
            tvSelected = (TextView) view.findViewById(R.id.tv_selected);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            imgHead = (CircleImageView) view.findViewById(R.id.img_head);
            imgContent = (ImageView) view.findViewById(R.id.img_content);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }

        private ConstraintLayout layAll;
        private LinearLayout layContent;
        private FrameLayout layoutSelected;
        private TextView tvSelected;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvComment;
        private CircleImageView imgHead;
        private ImageView imgContent;
        private TextView tvContent;

    }


}
