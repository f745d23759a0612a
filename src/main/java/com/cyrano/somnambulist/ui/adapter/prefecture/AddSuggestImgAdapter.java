/*
 * Backs a grid for picking suggestion images, where the image URLs are shown followed by one "add"
 * tile while fewer than 9 images are held. The tile is a marker string kept in the same list as
 * the URLs, so binding, counting and deleting treat it as an ordinary item and tell it apart only
 * by equality. Taps leave through two listener interfaces: an image tap reports whether the add
 * tile was hit, and the delete button reports the bound position. The host then changes the list
 * through deleteAtPosition or setNewDate.
 */
package com.cyrano.somnambulist.ui.adapter.prefecture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrano.somnambulist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片适配器
 */
public class AddSuggestImgAdapter extends RecyclerView.Adapter<AddSuggestImgAdapter.ImgHolder> {

    private Context mContext;

    /**
     * Holds the URLs in display order, and the add marker, when present, is appended after them.
     */
    private List<String> imgUrls = new ArrayList<>();

    /**
     * This value is compared with equals to spot the add tile and is never loaded as an image URL.
     */
    private String lastImg = "this is last add img";


    private ItemClickListener itemClickListener;
    private DeleteImgListener deleteImgListener;

    public interface DeleteImgListener {
        void deleteImg(int position);
    }

    public void setDeleteImgListener(DeleteImgListener deleteImgListener) {
        this.deleteImgListener = deleteImgListener;
    }

    public interface ItemClickListener {
        void itemClick(boolean isLast);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public AddSuggestImgAdapter(Context mContext, List<String> imgUrls) {
        this.mContext = mContext;

        if (imgUrls != null) {
            this.imgUrls = imgUrls;
        }
        // The add tile is appended even when the given list is empty, so the grid always has at
        // least one cell. A non-null list passed in is used itself and receives the marker while
        // it holds fewer than 9 images.
        if (this.imgUrls.size() < 9) {
            this.imgUrls.add(lastImg);
        }
    }

    /**
     * Clears and refills the same list object, so a list handed to the constructor is changed as
     * well. A null argument leaves only the add tile; 3 URLs give 4 items, and 9 URLs give 9 items
     * with no tile.
     */
    public void setNewDate(List<String> newImgUrls) {
        this.imgUrls.clear();
        if (newImgUrls != null) {
            this.imgUrls.addAll(newImgUrls);
        }
        if (this.imgUrls.size() < 9) {
            this.imgUrls.add(lastImg);
        }
        notifyDataSetChanged();
    }

    /**
     * If the list was full at 9 images it held no tile, so removing one leaves 8 and the tile is
     * appended, giving 9 items again. Otherwise the tile is still present and the count drops by
     * one.
     */
    public void deleteAtPosition(int position) {
        this.imgUrls.remove(position);
        if (!this.imgUrls.contains(lastImg)) {
            this.imgUrls.add(lastImg);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chose_img, parent, false);

        return new ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgHolder holder, int position) {
        String imgUrl = imgUrls.get(position);

        //判断是否最后一张
        holder.deleteImg.setVisibility(lastImg.equals(imgUrl) ? View.GONE : View.VISIBLE);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(lastImg.equals(imgUrl));
                }

            }
        });

        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteImgListener != null) {
                    // Reports the position captured at bind time; deleteAtPosition calls
                    // notifyDataSetChanged, so every row is bound again with its new position.
                    deleteImgListener.deleteImg(position);
                }

            }
        });

        // Scale type is set in both branches because one holder can be reused for either the add
        // tile or a real image. The tile draws a local drawable without cropping, while real
        // images are cropped to fill the cell.
        if (lastImg.equals(imgUrl)) {
            holder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(mContext)
                    .load(R.drawable.test_add_img)
                    .into(holder.img);
        } else {
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .load(imgUrl)
                    .into(holder.img);
        }
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }


    class ImgHolder extends RecyclerView.ViewHolder {

        private ImageView deleteImg;
        private ImageView img;


        public ImgHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_chose);
            deleteImg = itemView.findViewById(R.id.imb_delete);
        }
    }
}
