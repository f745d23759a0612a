// Stand-in for LargeImageView (com.shizhefei:LargeImageView), which no registry serves: a view showing
// the drawable the program hands it, fitted to the view (no tiling, scrolling or zoom).
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LargeImageView extends ImageView {

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
