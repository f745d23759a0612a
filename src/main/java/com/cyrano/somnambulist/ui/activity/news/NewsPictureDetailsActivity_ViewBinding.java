/*
 * Binds the gallery screen's layout views to NewsPictureDetailsActivity's fields and routes clicks
 * on back, collect, like, share and comment to its onViewClicked. The constructor finds each view
 * by id under a root view and casts it to its field's type. It also keeps the five clickable views
 * so unbind can detach their listeners. unbind clears every bound field on the activity and drops
 * the link to it, after which the binding cannot be used again.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.image.HackyViewPager;

public class NewsPictureDetailsActivity_ViewBinding implements Unbinder {
    private NewsPictureDetailsActivity target;

    /**
     * These five references exist only so unbind can remove the click listeners.
     */
    private View imgBackView;
    private View collectionView;
    private View supportView;
    private View shareView;
    private View commentView;

    @UiThread
    public NewsPictureDetailsActivity_ViewBinding(NewsPictureDetailsActivity target) {
        // With only the activity given, views are looked up under its window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsPictureDetailsActivity_ViewBinding(final NewsPictureDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, with the field and method named in the
        // message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws if the id is missing or the view is not a HackyViewPager.
        target.mHackViewPager = Utils.findRequiredViewAsType(source, R.id.hackViewPager, "field 'mHackViewPager'", HackyViewPager.class);
        view = Utils.findRequiredView(source, R.id.collection, "field 'mCollectionImg' and method 'onViewClicked'");
        target.mCollectionImg = Utils.castView(view, R.id.collection, "field 'mCollectionImg'", ImageView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.supportImg, "field 'mSupportImg' and method 'onViewClicked'");
        target.mSupportImg = Utils.castView(view, R.id.supportImg, "field 'mSupportImg'", ImageView.class);
        supportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSupportNumber = Utils.findRequiredViewAsType(source, R.id.tv_support_number, "field 'mSupportNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shareImage, "field 'mShareImg' and method 'onViewClicked'");
        target.mShareImg = Utils.castView(view, R.id.shareImage, "field 'mShareImg'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mInteractionLayout = Utils.findRequiredViewAsType(source, R.id.interaction, "field 'mInteractionLayout'", LinearLayout.class);
        target.mPicTitle = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mPicTitle'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mPicContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mPicContent'", RelativeLayout.class);
        // The comment button has only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.commentImg, "method 'onViewClicked'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPictureDetailsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the activity's view fields are null, which is why its posted pager task
        // checks mHackViewPager first.
        target.imgBack = null;
        target.mHackViewPager = null;
        target.mCollectionImg = null;
        target.mSupportImg = null;
        target.mSupportNumber = null;
        target.mShareImg = null;
        target.mInteractionLayout = null;
        target.mPicTitle = null;
        target.mScrollview = null;
        target.mPicContent = null;
        // Removing the listeners stops these views from calling into the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        supportView.setOnClickListener(null);
        supportView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
