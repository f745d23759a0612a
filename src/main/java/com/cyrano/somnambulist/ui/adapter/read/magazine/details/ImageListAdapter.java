/*
 * Shows a list of image URLs in a RecyclerView and loads each one with Glide into the item_img
 * layout. Only the last item gets a load listener. When its image is ready, the list's height is
 * set to fixed-height rows above plus the real height of that last image, and a rounded-corner
 * item decoration is attached to the list again. The list is held weakly, and destroy releases the
 * decoration and the reference; after that, any resize callback still pending finds no list and
 * does nothing.
 */
package com.cyrano.somnambulist.ui.adapter.read.magazine.details;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.view.RecyclerViewCornerRadius;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Held weakly so the adapter does not keep the RecyclerView alive; each use checks get() for
     * null first.
     */
    private WeakReference<RecyclerView> mRecyclerView = null;

    /**
     * The decoration currently attached to the list; each resize replaces it.
     */
    private RecyclerViewCornerRadius mRecyclerViewCornerRadius = null;

    public ImageListAdapter(RecyclerView recyclerView, @Nullable List<String> data) {
        super(R.layout.item_img, data);

        this.mRecyclerView = new WeakReference<>(recyclerView);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final ImageView imageFinal = helper.getView(R.id.img);
        // Only the last position starts the resize, because its height is the one unknown part of
        // the total.
        if (getItemCount() - 1 == helper.getAdapterPosition()) {
            Glide.with(mContext)
                    .load(getData().get(helper.getAdapterPosition()))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure in its usual way; the
                            // list keeps its current height.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            // Posted to the image view's queue, so the resize runs after this
                            // callback has returned and Glide has handed the drawable to the view,
                            // not inside the load callback.
                            imageFinal.post(new Runnable() {
                                @Override
                                public void run() {

                                    // destroy() may have cleared the reference before this runs,
                                    // or the list may have been collected; in either case the
                                    // resize is skipped.
                                    if (mRecyclerView != null && mRecyclerView.get() != null && imageFinal != null) {
                                        try {
                                            ViewGroup.LayoutParams layoutParams = mRecyclerView.get().getLayoutParams();
                                            // A list that is not attached yet may have no layout
                                            // params, so a full-width one is made to carry the
                                            // height.
                                            if (layoutParams == null) {
                                                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            }

                                            // 前面各行按屏宽三等分计算，最后一行取图片实际高度
                                            int heightOther = (DimenUtils.getScreenSize().widthPixels - DimenUtils.dp2px(30)) / 3;
                                            // Example: with a 1080 px wide screen and dp2px(30) =
                                            // 90, heightOther = (1080 - 90) / 3 = 330. With 9
                                            // items the height is 330 * (9/3 - 1) + last height =
                                            // 660 + last height. The rows above the last are
                                            // (count - 1) / 3 in integer division.
                                            int height = heightOther * ((getItemCount() - 1) / 3) + imageFinal.getHeight();

                                            layoutParams.height = height;
                                            mRecyclerView.get().setLayoutParams(layoutParams);

                                            // This runs on every load of the last item, so the
                                            // previous decoration is removed first. The field
                                            // keeps only the newest decoration, and that one is
                                            // what destroy() releases.
                                            if (mRecyclerViewCornerRadius != null) {
                                                mRecyclerView.get().removeItemDecoration(mRecyclerViewCornerRadius);
                                            }
                                            mRecyclerViewCornerRadius = new RecyclerViewCornerRadius(mRecyclerView.get());
                                            mRecyclerViewCornerRadius.setCornerRadius(DimenUtils.dp2px(8));

                                            mRecyclerView.get().addItemDecoration(mRecyclerViewCornerRadius);

                                        } catch (NullPointerException e) {
                                            // Errors while resizing are only logged, and the list
                                            // keeps whatever steps had already run before the
                                            // failure.
                                            LogUtils.e(e.getMessage());
                                        } catch (IllegalStateException e) {
                                            LogUtils.e(e.getMessage());
                                        } catch (OutOfMemoryError e) {
                                            LogUtils.e(e.getMessage());
                                        }
                                    }
                                }
                            });

                            // Returning false lets Glide still put the image into the target
                            // itself.
                            return false;
                        }
                    })
                    .into(imageFinal);
        } else {
            // Items other than the last only load their image and do no size work.
            Glide.with(mContext)
                    .load(getData().get(helper.getAdapterPosition()))
                    .into(imageFinal);
        }

    }

    /**
     * 释放对象
     */
    public void destroy() {
        // Only the newest decoration is released here, and it is not removed from the list.
        if (mRecyclerViewCornerRadius != null) {
            mRecyclerViewCornerRadius.destroy();
        }

        if (mRecyclerView != null) {
            // Clearing and nulling the reference makes any resize callback still queued skip its
            // work.
            mRecyclerView.clear();
            mRecyclerView = null;
        }
    }
}
