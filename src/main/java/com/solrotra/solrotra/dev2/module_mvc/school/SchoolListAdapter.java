/*
 * Binds SchoolBean items into school rows: a Picasso-loaded logo, the name, type and location
 * texts, and the first three tags. A row click opens SchoolActivity with "name" and "ID" extras.
 * The host activity's type decides which tracking events are sent: SearchSchoolActivity,
 * RecommendActivity or FilterActivity. In any other host a click does nothing. The adapter
 * implements LoadMoreModule so that RecommendActivity can use getLoadMoreModule() for paging.
 */
package com.solrotra.solrotra.dev2.module_mvc.school;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.module_mvc.profession.bean.SchoolBean;
import com.solrotra.solrotra.dev2.module_mvc.school.detail.SchoolActivity;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> implements LoadMoreModule {
  public SchoolListAdapter() {
    super(R.layout.dev2_rv_item_school);
  }

  @Override
  protected void convert(BaseViewHolder helper, final SchoolBean item) {
    Picasso.get()
      .load(TextUtils.isEmpty(item.getImage()) ? null : item.getImage())
      .placeholder(R.mipmap.icon_solrotra_circle)
      .into((ImageView) helper.getView(R.id.school_logo_iv));

    // Null or empty texts are set to "" so a recycled row never keeps the previous item's text.
    if (TextUtils.isEmpty(item.getName())) {
      helper.setText(R.id.tv_name, "");
    } else {
      helper.setText(R.id.tv_name, item.getName());
    }

    if (TextUtils.isEmpty(item.getType())) {
      helper.setText(R.id.tv_type, "");
    } else {
      helper.setText(R.id.tv_type, item.getType());
    }

    if (TextUtils.isEmpty(item.getLocation())) {
      helper.setText(R.id.tv_location, "");
    } else {
      helper.setText(R.id.tv_location, item.getLocation());
    }

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each host branch builds the same SchoolActivity intent but sends its own entry-point
        // tracking events.
        if (getContext() instanceof SearchSchoolActivity) {
          SearchSchoolActivity activity =  (SearchSchoolActivity) getContext();
          Intent intent = new Intent(getContext(), SchoolActivity.class);
          String name = "";
          if (!TextUtils.isEmpty(item.getName())) {
            name = item.getName();
          }
          intent.putExtra("name", name);
          // An empty or null id is sent as "".
          intent.putExtra("ID", TextUtils.isEmpty(item.getId()) ? "" : item.getId());
          activity.startActivity(intent);

          // cs埋点
          activity.getMyGlobals().track("G0301-进入院校详情页", "院校名称", name);
          activity.getMyGlobals().track("G0301-进入院校详情页", "进入入口", "院校搜索");
          activity.getMyGlobals().track("G0207-点击院校搜索结果列表", "", "");
          LogUtils.d(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        } else if (getContext() instanceof RecommendActivity) {
            RecommendActivity activity =  (RecommendActivity) getContext();
            Intent intent = new Intent(getContext(), SchoolActivity.class);
            String name = "";
            if (!TextUtils.isEmpty(item.getName())) {
              name = item.getName();
            }
            intent.putExtra("name", name);
            intent.putExtra("ID", TextUtils.isEmpty(item.getId()) ? "" : item.getId());
            activity.startActivity(intent);

            // cs埋点
            activity.getMyGlobals().track("H0311-点击选科建议-推荐大学列表", "学校名称", name);
            activity.getMyGlobals().track("G0301-进入院校详情页", "进入入口", "专业详情页-选考推荐");
            LogUtils.d(name);
        } else if (getContext() instanceof FilterActivity) {
          String name = "";
          if (!TextUtils.isEmpty(item.getName())) {
            name = item.getName();
          }
          FilterActivity activity =  (FilterActivity) getContext();
          Intent intent = new Intent(getContext(), SchoolActivity.class);
          intent.putExtra("name", name);
          intent.putExtra("ID", item.getId());
          activity.startActivity(intent);

          // cs埋点
          activity.getMyGlobals().track("G0104-点击院校列表", "", "");
          activity.getMyGlobals().track("H0306-点击推荐学校", "学校名称", name);
          activity.getMyGlobals().track("G0301-进入院校详情页", "进入入口", "院校列表");
        }
      }
    });

    // The tags are read by position: index 0 goes to _985, 1 goes to _211, 2 goes to level_tv. A
    // null list or a list that is too short throws inside the try, and the catch blanks that
    // label. E.g. tags ["A", "B"] fill the first two labels, and level_tv becomes "".
    List<String> tags = item.getTags();

    try {
      if (TextUtils.isEmpty(tags.get(0))) {
        helper.setText(R.id._985, "");
      } else {
        helper.setText(R.id._985, tags.get(0));
      }
    } catch (Exception e) {
      helper.setText(R.id._985, "");
    }

    try {
      if (TextUtils.isEmpty(tags.get(1))) {
        helper.setText(R.id._211, "");
      } else {
        helper.setText(R.id._211, tags.get(1));
      }
    } catch (Exception e) {
      helper.setText(R.id._211, "");
    }

    try {
      if (TextUtils.isEmpty(tags.get(2))) {
        helper.setText(R.id.level_tv, "");
      } else {
        helper.setText(R.id.level_tv, tags.get(2));
      }
    } catch (Exception e) {
      helper.setText(R.id.level_tv, "");
    }

  }

  @Override
  public void onViewRecycled(BaseViewHolder holder) {
    super.onViewRecycled(holder);
  }
}
