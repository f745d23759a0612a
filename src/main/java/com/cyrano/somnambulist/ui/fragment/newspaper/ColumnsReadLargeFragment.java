/*
 * Shows one PageListInfoBean's cover image full screen in a dialog. instance packs the bean into
 * the arguments under "data". initView reads it back and has Glide load the cover into the
 * LargeImageView. Tapping the resize button closes the dialog.
 */
package com.cyrano.somnambulist.ui.fragment.newspaper;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.LargeImageView;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.newspaper.model.PageListInfoBean;

public class ColumnsReadLargeFragment extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.image)
    LargeImageView image;
    @BindView(R.id.img_resize)
    ImageView imgResize;
    private PageListInfoBean info = null;

    public static ColumnsReadLargeFragment instance(PageListInfoBean info) {
        ColumnsReadLargeFragment fragment = new ColumnsReadLargeFragment();
        Bundle bundle = new Bundle();
        // putSerializable needs PageListInfoBean to be Serializable, and initView reads the bean
        // back with the same "data" key.
        bundle.putSerializable("data",info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_columns_read_large;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart because the dialog and its window exist by then; MATCH_PARENT
        // in both directions fills the screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initView(View view) {
        // If the activity, the arguments or a PageListInfoBean under "data" is missing, no image
        // is loaded, but the close button below is still wired.
        if(getActivity()!=null){
            if(getArguments()!=null){
                if(getArguments().get("data")!=null){
                    if(getArguments().get("data") instanceof PageListInfoBean){
                        info = (PageListInfoBean) getArguments().get("data");
                        // Glide decodes the cover to a Drawable and hands it to this target, which
                        // passes it to LargeImageView.setImage.
                        Glide.with(getActivity()).load(info.getCover_img()).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                image.setImage(resource);

                            }
                        });
                    }
                }
            }
        }
        imgResize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss still dismisses after the host's state has been saved, where
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
