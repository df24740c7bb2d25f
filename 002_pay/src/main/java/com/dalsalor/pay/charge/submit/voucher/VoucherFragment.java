/*
 * Shows a list of score vouchers passed in through the fragment arguments and hands the user's
 * choice to the host activity. initArgs reads the list under the key "list", and initData then
 * builds the RecyclerView with a ScoreVoucherAdapter only when that list is present. The host must
 * implement BackAction, which onAttach casts the context to and onDetach clears. A tapped item
 * reports an event and calls toScore with the voucher's id and goods type, while the back button
 * calls back and reports its own event.
 */
package com.dalsalor.pay.charge.submit.voucher;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsalor.common.factory.base.BasePresenterFragment;
import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.pay.R;
import com.dalsalor.pay.adapter.ScoreVoucherAdapter;
import com.dalsalor.pay.entity.ScoreVoucherResult;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class VoucherFragment extends BasePresenterFragment<VoucherPresenter,VoucherModel>
        implements  VoucherContract.View {


    @BindView(R.id.rcv_voucher)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;

    /**
     * Created only in initRecyclerView and only for a non-null list, so it stays null when no list
     * was passed.
     */
    private ScoreVoucherAdapter mVoucherAdapter;
    private ArrayList<ScoreVoucherResult.ScoreVoucher> mScoreVoucherArrayList;
    private BackAction mBackAction;

    @Override
    protected VoucherPresenter initPresenter() {
        // The model is null; the presenter gets only this fragment as its view.
        return new VoucherPresenter(this,null);
    }

    /**
     * Callbacks into the host activity; the fragment never finishes itself or opens the score
     * screen on its own.
     */
    public interface BackAction{
        void back();
        void toScore(String goodsId,int type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host activity does not implement BackAction.
        mBackAction = (BackAction)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from calling back into an activity it has
        // left.
        mBackAction = null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_voucher;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
         // The list is kept as given and becomes the adapter's data, so a null list means no
         // adapter is set.
         mScoreVoucherArrayList = bundle.getParcelableArrayList("list");

    }

    @Override
    protected void initData() {
        super.initData();
        initRecyclerView();
    }

    /**
     * 初始化红包列表并设置监听
     */
    private void initRecyclerView(){
        if(mScoreVoucherArrayList!=null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mVoucherAdapter = new ScoreVoucherAdapter(getActivity(),R.layout.pay_rcv_get_voucher_item,mScoreVoucherArrayList);
            mRecyclerView.setAdapter(mVoucherAdapter);
            mVoucherAdapter.bindToRecyclerView(mRecyclerView);
            mVoucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ReportManager.sendAppEvent("recharge","togetvoucher", AppParamsUtils.getFrom(),"");
                    // The voucher is read from the adapter's current data at the tapped position,
                    // so it matches what the row shows.
                    ScoreVoucherResult.ScoreVoucher scoreVoucher = mVoucherAdapter.getData().get(position);
                    // The numeric id is passed on as a string, for example 57 becomes "57".
                    String goodsId = scoreVoucher.getId()+"";
                    int type = scoreVoucher.getGoodstype();
                    mBackAction.toScore(goodsId,type);
                }
            });
        }

    }

    @OnClick({R.id.btn_back})
    public void onViewClicked() {
        // The host acts first, then the return event is reported.
        mBackAction.back();
        ReportManager.sendAppEvent("recharge","togetvchreturn",AppParamsUtils.getFrom(),"");
    }
}
