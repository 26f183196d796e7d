/*
 * Shows the interpretation part of an occupation-test result as a list: lazyInit takes an
 * OccupationResultBean from the fragment's arguments under the key profession and hands its
 * interpretation entries to an InterpretationAdapter on the bound RecyclerView.
 */
package com.solrotra.solrotra.dev2.module_mvc.test.occupation.result;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solrotra.solrotra.R;
import com.solrotra.solrotra.dev2.base.BaseLazyFragment;
import com.solrotra.common.utils.LogUtils;
import com.solrotra.common.widget.MultiStateView;

import java.util.List;
import java.util.Objects;

public class Result1Fragment extends BaseLazyFragment {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;

    public static Result1Fragment create(){
        return new Result1Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int _onCreateView() {
        return R.layout.dev2_fragment_of1;
    }

    @Override
    protected void initView() {
        initMsv();
    }

    @Override
    public void lazyInit() {
        // Either requireNonNull throws a NullPointerException with its message when the arguments
        // bundle or the stored bean is missing, so the bean must be put under profession before
        // this runs.
        OccupationResultBean netData = (OccupationResultBean) Objects.requireNonNull(
                getArguments(), "价值观解读 Bundle 为空")
                .getSerializable("profession");

        getNetData(Objects.requireNonNull(netData, "价值观解读数据为空").getInterpretationList());
    }

    /**
     * The list must be non-null, since its size is read first; each title is logged, then a
     * vertical linear layout and a fresh adapter are installed, replacing any earlier ones.
     */
    private void getNetData(List<InterpretationBean> list){
        //测试：print
        for(int i = 0; i < list.size(); i++){
            LogUtils.d("测试的结果= " + list.get(i).getTitle());
        }

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        InterpretationAdapter adapter = new InterpretationAdapter(list);
        rv.setAdapter(adapter);
    }


    private OccupationResultActivity getORActivity() {
        if (getActivity() != null && getActivity() instanceof OccupationResultActivity) {
            return (OccupationResultActivity) getActivity();
        }
        return null;
    }

    private void initMsv() {

    }
}
