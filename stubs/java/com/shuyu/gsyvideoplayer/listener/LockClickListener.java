// Stand-in for GSYVideoPlayer's LockClickListener (not served by any registry): told when the fullscreen lock button
// locks or unlocks the controls.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}
