/*
 * Connects ReadListenBookDetailActivity to its player layout. It looks up sixteen views (the back
 * button, title, seek bar, time labels, playback buttons, timer and list icons and text, cover
 * image and labels) and assigns each to the matching activity field, and unbind clears them all
 * again. Unlike the audio list binding, it registers no click listeners, so no click handling is
 * set up here.
 */
package com.cyrano.somnambulist.ui.activity.read.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class ReadListenBookDetailActivity_ViewBinding implements Unbinder {
  private ReadListenBookDetailActivity target;

  @UiThread
  public ReadListenBookDetailActivity_ViewBinding(ReadListenBookDetailActivity target) {
    // With no explicit root view, the lookups search from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadListenBookDetailActivity_ViewBinding(ReadListenBookDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or the view has the
    // wrong type, so removing or retyping any of these views breaks the screen as soon as it
    // opens.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.sb_play_progress, "field 'playProgress'", SeekBar.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    // The three lay-named fields are image views bound to the last, control and next ids; turning
    // any of them into a container in the layout would make the type check fail.
    target.layPlayLast = Utils.findRequiredViewAsType(source, R.id.img_last, "field 'layPlayLast'", ImageView.class);
    target.layPlayControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'layPlayControl'", ImageView.class);
    target.layPlayNext = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'layPlayNext'", ImageView.class);
    target.imgPlayTime = Utils.findRequiredViewAsType(source, R.id.img_play_time, "field 'imgPlayTime'", ImageView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.imgPlayList = Utils.findRequiredViewAsType(source, R.id.img_play_list, "field 'imgPlayList'", ImageView.class);
    target.tvPlayList = Utils.findRequiredViewAsType(source, R.id.tv_play_list, "field 'tvPlayList'", TextView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imgBook'", ImageView.class);
    target.tvTotalPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_total_play_count, "field 'tvTotalPlayCount'", TextView.class);
    target.tvArtistChapter = Utils.findRequiredViewAsType(source, R.id.tv_artist_chapter, "field 'tvArtistChapter'", TextView.class);
    // The cover is the only view bound as a plain View with no type check, so any kind of view
    // works there.
    target.viewBookCover = Utils.findRequiredView(source, R.id.view_book_cover, "field 'viewBookCover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadListenBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later unbind call fails at the check above.
    this.target = null;

    // Nulling every field removes the activity's references to its views once unbinding is done.
    target.imgBack = null;
    target.tvBookName = null;
    target.playProgress = null;
    target.tvNowTime = null;
    target.tvTotalTime = null;
    target.layPlayLast = null;
    target.layPlayControl = null;
    target.layPlayNext = null;
    target.imgPlayTime = null;
    target.tvPlayTime = null;
    target.imgPlayList = null;
    target.tvPlayList = null;
    target.imgBook = null;
    target.tvTotalPlayCount = null;
    target.tvArtistChapter = null;
    target.viewBookCover = null;
  }
}
