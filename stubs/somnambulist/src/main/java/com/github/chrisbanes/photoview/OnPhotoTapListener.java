// Stand-in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves at this package:
// the tap listener the program implements.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are the tap's place on the shown image, as fractions (0..1) of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
