/*
 * Lists Q&A questions with a multi-type quick adapter that supports load-more. Each item type maps
 * to its own layout, and convert binds the same three view ids in whichever layout was used. It
 * sets the question text and opens the question's detail screen on click. A tracking event is then
 * recorded when the context is a BaseActivity.
 */
package com.solrotra.solrotra.dev2.module_mvc.main.home.rv;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrotra.solrotra.QNADetailsActivity;
import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseActivity;
import com.solrotra.solrotra.dev2.module_mvc.main.bean.QnaBean;
import com.solrotra.common.utils.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class QnaAdapter extends BaseMultiItemQuickAdapter<QnaBean, BaseViewHolder> implements LoadMoreModule {


    public QnaAdapter(List<QnaBean> data) {
        super(data);

        //设置布局类型
        addItemType(1, R.layout.home_dev2_rv_qna_top);
        // Type 0 is the default row, and types 1 and 2 use separate top and bottom layouts. Each
        // layout must contain cl_mv, iv_mv and tv_mv, because convert looks them up for every
        // type.
        addItemType(0, R.layout.home_dev2_rv_qna_def);
        addItemType(2, R.layout.home_dev2_rv_qna_bottom);

    }

    @Override
    protected void convert(BaseViewHolder helper, QnaBean item) {

        ConstraintLayout cl_mv = ((ConstraintLayout) helper.getView(R.id.cl_mv));
        ImageView iv_mv = ((ImageView) helper.getView(R.id.iv_mv));
        TextView tv_mv = ((TextView) helper.getView(R.id.tv_mv));

        // The question title comes from getAskingName, whatever the item type.
        tv_mv.setText(item.getAskingName());

        LogUtils.v("轮播文本 开始");

        cl_mv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                // The intent carries only the question id, under the key "question_id".
                intent = new Intent(getContext(), QNADetailsActivity.class);
                intent.putExtra("question_id", item.getId());
                // If the adapter has no context, this throws a NullPointerException with the given
                // message before any activity is started.
                Objects.requireNonNull(getContext(), "跳转问答详情 MainActivity 不能为空").startActivity(intent);

                // Tracking runs after navigation and only when the context is a BaseActivity.
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).getMyGlobals().track("C0103-点击千职鹤问答列表", "", "");
                }

            }
        });

    }

}
