// Stands in for Banner 1.4 (com.youth.banner), which no registry serves: told the 0-based position of
// the image tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
