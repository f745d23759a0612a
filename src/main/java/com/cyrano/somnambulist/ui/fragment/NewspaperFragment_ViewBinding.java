/*
 * Connects twelve views in a NewspaperFragment's layout to that fragment's fields, and clears them
 * again later. The constructor finds each view id in the source view and casts it to the field's
 * type. unbind drops the link to the fragment and sets every one of those fields to null. Each
 * binding may be unbound only once.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.DownloadProgressButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife's binding of NewspaperFragment, in the form its annotation processor generates.
 */
public class NewspaperFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which is how a repeated unbind is
   * caught.
   */
  private NewspaperFragment target;

  @UiThread
  public NewspaperFragment_ViewBinding(final NewspaperFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mReadNewsPaperviewpager = Utils.findRequiredViewAsType(source, R.id.ReadNewsPaperviewpager, "field 'mReadNewsPaperviewpager'", ViewPager.class);
    target.mTitleImgBtnQRcode = Utils.findRequiredViewAsType(source, R.id.TitleImgBtnQRcode, "field 'mTitleImgBtnQRcode'", ImageView.class);
    target.mTitleImgBtnSearch = Utils.findRequiredViewAsType(source, R.id.TitleImgBtnSearch, "field 'mTitleImgBtnSearch'", ImageView.class);
    // Field names do not follow the ids one to one: this field is bound to downloadBtn, while
    // downloadBtnLin is a different view. When the layout changes, match on the id.
    target.mDownloadProgressButton = Utils.findRequiredViewAsType(source, R.id.downloadBtn, "field 'mDownloadProgressButton'", DownloadProgressButton.class);
    target.mNewsPaperData = Utils.findRequiredViewAsType(source, R.id.mNewsPaperData, "field 'mNewsPaperData'", TextView.class);
    target.mScreenBtn = Utils.findRequiredViewAsType(source, R.id.screenBtn, "field 'mScreenBtn'", TextView.class);
    target.mNewsPaperTitle = Utils.findRequiredViewAsType(source, R.id.mNewsPaperTitle, "field 'mNewsPaperTitle'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.linearNewsPaper = Utils.findRequiredViewAsType(source, R.id.linearNewsPaper, "field 'linearNewsPaper'", LinearLayout.class);
    target.download_topBtn = Utils.findRequiredViewAsType(source, R.id.download_topBtn, "field 'download_topBtn'", LinearLayout.class);
    target.imgResize = Utils.findRequiredViewAsType(source, R.id.img_resize, "field 'imgResize'", ImageView.class);
    target.downloadBtnLin = Utils.findRequiredViewAsType(source, R.id.downloadBtnLin, "field 'downloadBtnLin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewspaperFragment target = this.target;
    // The target is copied to a local and the field is cleared first, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any view from the layout it was bound
    // to.
    target.mReadNewsPaperviewpager = null;
    target.mTitleImgBtnQRcode = null;
    target.mTitleImgBtnSearch = null;
    target.mDownloadProgressButton = null;
    target.mNewsPaperData = null;
    target.mScreenBtn = null;
    target.mNewsPaperTitle = null;
    target.mIndicator = null;
    target.linearNewsPaper = null;
    target.download_topBtn = null;
    target.imgResize = null;
    target.downloadBtnLin = null;
  }
}
