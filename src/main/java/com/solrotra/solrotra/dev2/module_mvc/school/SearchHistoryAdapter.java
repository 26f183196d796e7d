/*
 * Lists past search keywords, each row with a remove icon. mRemoveMode decides whether the icon
 * shows. mRemoveModeChanging decides whether binding animates the icon into that state instead of
 * setting it directly. A row click outside remove mode hands the keyword to the host activity's
 * search(), clears focus from its edit text and sends tracking events. The host must be
 * SearchSchoolActivity or SearchOccupationActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.occupation.list.SearchOccupationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  /**
   * While true, each row bound plays a 300 ms scale animation toward mRemoveMode. The first
   * animation to end sets this back to false, and any row bound after that takes the direct
   * visibility path.
   */
  private boolean mRemoveModeChanging = false; //是否在切换编辑模式
  private boolean mRemoveMode = false;


  public SearchHistoryAdapter() {
    super(R.layout.dev2_rv_item_search_history);
  }

  @Override
  protected void convert(BaseViewHolder helper, final String item) {
    helper.setText(R.id.tv_key, item);

    final ImageView iv_remove = helper.getView(R.id.iv_remove);

    if (!mRemoveModeChanging) {
      // Direct path with no animation. A hidden icon is INVISIBLE, so it still keeps its layout
      // space.
      helper.setVisible(R.id.iv_remove, mRemoveMode);
    } else {
      if (mRemoveMode) {
        // Grows from 0 to full size around the icon's centre. VISIBLE is set at animation start so
        // the growth can be seen.
        ScaleAnimation showAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(300);// 开放动画 setDuration
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
            iv_remove.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            mRemoveModeChanging = false;
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        iv_remove.startAnimation(showAnimation);
      } else {
        // Shrinks around the centre. INVISIBLE is applied only at the end, so the icon stays shown
        // while it shrinks.
        ScaleAnimation hideAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {

          }

          @Override
          public void onAnimationEnd(Animation animation) {
            mRemoveModeChanging = false;
            iv_remove.setVisibility(View.INVISIBLE);
          }

          @Override
          public void onAnimationRepeat(Animation animation) {

          }
        });
        iv_remove.startAnimation(hideAnimation);
      }
    }

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks are ignored in remove mode and in any other host activity, so selecting a keyword
        // never runs a search while items are being removed.
        if (!mRemoveMode && getActivity() != null) {
          if (getActivity() instanceof SearchSchoolActivity) {
            SearchSchoolActivity activity = (SearchSchoolActivity) getActivity();
            activity.search(item);
            activity.getEditText().clearFocus();
            // cs埋点
            activity.getMyGlobals().track("G0204-点击历史记录标签", "", "");
            activity.getMyGlobals().track("G0206-进入【院校搜索结果】页", "页面来源", "历史记录标签");
          } else if (getActivity() instanceof SearchOccupationActivity) {
            SearchOccupationActivity activity = (SearchOccupationActivity) getActivity();
            activity.search(item);
            activity.getEditText().clearFocus();
            // cs埋点
            activity.getMyGlobals().track("I0204-点击历史记录标签", "", "");
            activity.getMyGlobals().track("I0206-进入【职业搜索结果】页", "页面来源", "历史记录标签");
          }
        }
      }
    });
  }

  /**
   * Returns the host as a BaseActivity only for the two supported search activities, and null for
   * any other context.
   */
  private BaseActivity getActivity() {
    if (getContext() instanceof SearchSchoolActivity) {
      return (SearchSchoolActivity) getContext();
    } else if (getContext() instanceof SearchOccupationActivity) {
      return (SearchOccupationActivity) getContext();
    }
    return null;
  }
}
