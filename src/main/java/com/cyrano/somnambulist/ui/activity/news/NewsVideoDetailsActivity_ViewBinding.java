/*
 * Binds nine views of NewsVideoDetailsActivity's layout to its fields by id: a list, a comment
 * text, comment and collect check boxes, a share icon, the video frame, the video view, a media
 * controller and view2. No click handlers are set here. unbind nulls the same nine fields and
 * refuses a second call.
 */
package com.cyrano.somnambulist.ui.activity.news;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.utils.UniversalMediaController;
import com.cyrano.somnambulist.utils.UniversalVideoView;

public class NewsVideoDetailsActivity_ViewBinding implements Unbinder {
    private NewsVideoDetailsActivity target;

    @UiThread
    public NewsVideoDetailsActivity_ViewBinding(NewsVideoDetailsActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so its layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsVideoDetailsActivity_ViewBinding(NewsVideoDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.commentBt = Utils.findRequiredViewAsType(source, R.id.comment_bt, "field 'commentBt'", CheckBox.class);
        target.collectBt = Utils.findRequiredViewAsType(source, R.id.collect_bt, "field 'collectBt'", CheckBox.class);
        target.shareBt = Utils.findRequiredViewAsType(source, R.id.share_bt, "field 'shareBt'", ImageView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
        // view2 is bound as a plain View, with no cast to a narrower type.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsVideoDetailsActivity target = this.target;
        // A second call fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no bound views once unbind returns.
        target.recyclerView = null;
        target.tvComment = null;
        target.commentBt = null;
        target.collectBt = null;
        target.shareBt = null;
        target.videoLayout = null;
        target.videoView = null;
        target.mediaController = null;
        target.view2 = null;
    }
}
