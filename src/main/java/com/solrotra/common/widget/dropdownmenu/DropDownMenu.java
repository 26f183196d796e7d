/*
 * Builds a vertical drop-down menu bar: a tab row, a 1 dp underline, and a frame stacking the page
 * content, a dimming mask and a container holding one popup panel per tab. The tab row holds
 * label, badge and divider for each tab, so tab n's label is child 3n and its panel is child n of
 * the popup container. Clicking a label runs switchMenu to open, swap or close panels.
 * current_tab_position keeps the open label's child index, or -1 when closed, for closeMenu,
 * setTabText and isShowing. setDropDownMenu creates the tabs, mask and popup container; until it
 * runs there is nothing to click.
 */
package com.solrotra.common.widget.dropdownmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solrotra.common.R;

import java.util.List;

public class DropDownMenu extends LinearLayout {

  //顶部菜单布局
  private LinearLayout 顶部菜单布局;
  /**
   * Third child of this layout; it holds content at index 0, the mask at 1 and the popup container
   * at 2, and a FrameLayout draws later children over earlier ones.
   */
  private FrameLayout containerView;
  private FrameLayout popupMenuViews;
  private View maskView;
  /**
   * Child index in the tab row of the open tab's label, always a multiple of three, or -1 when no
   * panel is open.
   */
  private int current_tab_position = -1;


  /**
   * Read with getDimensionPixelSize and applied with COMPLEX_UNIT_PX, so the value is in pixels;
   * the default 14 means 14 px, not 14 sp.
   */
  private int menuTextSize = 14;
  private int menuSelectedIcon;
  private int menuUnselectedIcon;
  private int underlineColor;
  private int dividerColor;
  private int textSelectedColor;
  private int textUnselectedColor;
  private int menuBackgroundColor;
  private int maskColor;

  private float menuHeightPercent = 0.5f;
  private PopupCallback popupCallback;

  public DropDownMenu(Context context) {
    this(context, null);
  }

  public DropDownMenu(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    setOrientation(VERTICAL);
    // attrs is null when the view is built from code; any attribute left unset falls back to the
    // default given in its read, and both icon ids then stay 0.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);

    underlineColor = a.getColor(R.styleable.DropDownMenu_ddunderlineColor, ContextCompat.getColor(context, R.color.ddunderlineColor));
    dividerColor = a.getColor(R.styleable.DropDownMenu_dddividerColor, ContextCompat.getColor(context, R.color.dddividerColor));
    textSelectedColor = a.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, ContextCompat.getColor(context, R.color.ddtextSelectedColor));
    textUnselectedColor = a.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, ContextCompat.getColor(context, R.color.ddtextUnselectedColor));
    menuBackgroundColor = a.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, ContextCompat.getColor(context, R.color.ddmenuBackgroundColor));
    maskColor = a.getColor(R.styleable.DropDownMenu_ddmaskColor, ContextCompat.getColor(context, R.color.ddmaskColor));
    menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, menuSelectedIcon);
    menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, menuUnselectedIcon);
    menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
    menuHeightPercent = a.getFloat(R.styleable.DropDownMenu_ddmenuMenuHeightPercent, menuHeightPercent);
    a.recycle();

    {//初始化顶部菜单布局
    //add tabBar and divider
      顶部菜单布局 = new LinearLayout(context);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      顶部菜单布局.setOrientation(HORIZONTAL);
      顶部菜单布局.setBackgroundColor(menuBackgroundColor);
      顶部菜单布局.setLayoutParams(params);
      addView(顶部菜单布局, 0);

      //底部横线
      View 分割线 = new View(getContext());
      LayoutParams paramsXian = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpTpPx(1));
      分割线.setLayoutParams(paramsXian);
      分割线.setBackgroundColor(underlineColor);
      addView(分割线, 1);

      //init containerView
      containerView = new FrameLayout(context);
      containerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      addView(containerView, 2);
    }
  }

  /**
   * 设置DropDownMenu
   */
  public void setDropDownMenu(@NonNull List<String> tabTexts, @NonNull List<View> popupViews,
                              @NonNull View contentView) {
    // Each tab needs exactly one panel because a label's index divided by three selects its panel;
    // a mismatch throws before any view is added.
    if (tabTexts.size() != popupViews.size()) {
      throw new IllegalArgumentException(
              "params not match, tabTexts.size() should be equal popupViews.size()");
    }

    //初始化tab文本。icon
    for (int i = 0; i < tabTexts.size(); i++) {
      addTab(tabTexts, i);
    }

    //init content view
    containerView.addView(contentView, 0);

    //init maskView
    maskView = new View(getContext());
    maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    maskView.setBackgroundColor(maskColor);
    maskView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        closeMenu();
      }
    });
    containerView.addView(maskView, 1);
    maskView.setVisibility(GONE);

    //init popupMenuViews
    if (containerView.getChildAt(2) != null) {
      // Clears any view already in slot 2 so the new popup container takes that slot.
      containerView.removeViewAt(2);
    }
    popupMenuViews = new FrameLayout(getContext());
    // Height is the y value of DeviceUtils.getScreenSize times menuHeightPercent, e.g. 2000 × 0.5
    // = 1000 px.
    popupMenuViews.setLayoutParams(
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.getScreenSize(getContext()).y * menuHeightPercent)));
    popupMenuViews.setVisibility(GONE);
    containerView.addView(popupMenuViews, 2);
    //init popupViews
    for (int i = 0; i < popupViews.size(); i++) {
      // Added at index i so panel order matches tab order.
      popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      popupMenuViews.addView(popupViews.get(i), i);
    }

  }

  /**
   * Appends tab i as a right-aligned label taking 70% of the row and a left-aligned badge taking
   * 30%; both have zero width so the weights split the space.
   */
  private void addTab(final @NonNull List<String> tabTexts, final int i) {

    //菜单文字
    TextView 文本 = new TextView(getContext());
    文本.setSingleLine();
    文本.setEllipsize(TextUtils.TruncateAt.END);
    文本.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    文本.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
    文本.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f));
    文本.setTextColor(textUnselectedColor);
    文本.setText(tabTexts.get(i));
    文本.setPadding(dpTpPx(28),dpTpPx(12),dpTpPx(2),dpTpPx(12));

    //菜单角标
    TextView 角标 = new TextView(getContext());
    角标.setSingleLine();
    角标.setEllipsize(TextUtils.TruncateAt.END);
    角标.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    角标.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
    角标.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
    角标.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(getContext(), menuUnselectedIcon), null,
            null, null);
    角标.setPadding(dpTpPx(0),dpTpPx(12),dpTpPx(28),dpTpPx(12));
    //角标点击不切换菜单
    角标.setOnClickListener(new OnClickListener() {
      // The badge takes its own clicks and does nothing, so only the label switches the menu.
      @Override
      public void onClick(View v) {
      }
    });
    文本.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        switchMenu(文本, 角标);
      }
    });

    顶部菜单布局.addView(文本);
    顶部菜单布局.addView(角标);

    //分隔线
    if (i < tabTexts.size() - 1) {
      // A divider goes only between tabs, so the last group has two children; stepping by three
      // still hits every label, e.g. three tabs give eight children with labels at 0, 3 and 6.
      View divider = new View(getContext());
      divider.setLayoutParams(new LayoutParams(dpTpPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
      divider.setBackgroundColor(dividerColor);
      顶部菜单布局.addView(divider);
    }

  }

  /**
   * 更改菜单栏标题
   */
  public void setTabText(String tabText) {
    // Only acts while a tab is open, renaming that tab's label; with none open the call is
    // ignored.
    if (current_tab_position != -1) {
      ((TextView) 顶部菜单布局.getChildAt(current_tab_position)).setText(tabText);
    }
  }

  /**
   * 更改菜单栏标题和字体颜色
   */
  public void setTabText(String tabText, @ColorRes int tabColor) {
    if (current_tab_position != -1) {
      ((TextView) 顶部菜单布局.getChildAt(current_tab_position)).setText(tabText);
      ((TextView) 顶部菜单布局.getChildAt(current_tab_position)).setTextColor(
              ContextCompat.getColor(getContext(), tabColor));
    }
  }

  /**
   * 设置顶部菜单可否点击
   */
  public void setTabClickable(boolean clickable) {
    // Steps by three to reach labels only; badges keep their own empty click handlers.
    for (int i = 0; i < 顶部菜单布局.getChildCount(); i += 3) {
      顶部菜单布局.getChildAt(i).setClickable(clickable);
    }
  }

  /**
   * 关闭菜单
   */
  public void closeMenu() {
    // Does nothing when no tab is open, so a second call has no effect.
    if (current_tab_position != -1) {
      if (popupCallback != null) {
        popupCallback.onClose();
      }
      ((TextView) 顶部菜单布局.getChildAt(current_tab_position)).setTextColor(
              textUnselectedColor);
      ((TextView) 顶部菜单布局.getChildAt(current_tab_position + 1)).setCompoundDrawablesWithIntrinsicBounds(
              ContextCompat.getDrawable(getContext(), menuUnselectedIcon), null,
              null, null);

      // The open panel itself stays VISIBLE inside the hidden container; switchMenu's loop hides
      // it when another tab opens.
      popupMenuViews.setVisibility(View.GONE);
      popupMenuViews.setAnimation(
              AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));

      maskView.setVisibility(View.GONE);
      maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
      current_tab_position = -1;
    }
  }

  /**
   * @return DropDownMenu是否处于可见状态
   */
  public boolean isShowing() {
    return current_tab_position != -1;
  }
  /**
   * Walks every label: the clicked one opens or closes, every other one is reset to unselected and
   * its panel hidden, so at most one panel inside the container stays visible.
   */
  private void switchMenu(View target, View badge) {
    for (int i = 0; i < 顶部菜单布局.getChildCount(); i += 3) {
      if (target == 顶部菜单布局.getChildAt(i)) {
        if (current_tab_position == i) {
          closeMenu();
        } else {
          // Only from the closed state are the container and mask shown with in-animations and
          // onOpen fired; switching between open tabs just changes which panel is visible.
          if (current_tab_position == -1) {
            if (popupCallback != null) {
              popupCallback.onOpen();
            }
            popupMenuViews.setVisibility(View.VISIBLE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));

            maskView.setVisibility(View.VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
            popupMenuViews.getChildAt(i / 3).setVisibility(View.VISIBLE);
          } else {
            popupMenuViews.getChildAt(i / 3).setVisibility(View.VISIBLE);
          }

          current_tab_position = i;
          ((TextView) 顶部菜单布局.getChildAt(i)).setTextColor(textSelectedColor);
          ((TextView) 顶部菜单布局.getChildAt(i + 1)).setCompoundDrawablesWithIntrinsicBounds(
                  ContextCompat.getDrawable(getContext(), menuSelectedIcon), null, null,
                  null);
        }
      } else {
        ((TextView) 顶部菜单布局.getChildAt(i)).setTextColor(textUnselectedColor);
        ((TextView) 顶部菜单布局.getChildAt(i + 1)).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(getContext(), menuUnselectedIcon), null, null,
                null);
        popupMenuViews.getChildAt(i / 3).setVisibility(View.GONE);
      }
    }
  }
  /**
   * switchMenu calls onOpen when the menu goes from closed to open, and closeMenu calls onClose;
   * switching tabs while open fires neither.
   */
  public interface PopupCallback {
    void onOpen();

    void onClose();
  }

  /**
   * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 1 dp at density 2.75 gives
   * 3.25 and thus 3, and 0.5 dp at density 3 gives 2.
   */
  public int dpTpPx(float dp) {
    return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
            getResources().getDisplayMetrics()) + 0.5);
  }


  /**
   * Both call sites check for null, so passing null turns notifications off.
   */
  public void setPopupCallback(PopupCallback popupCallback) {
    this.popupCallback = popupCallback;
  }

}
