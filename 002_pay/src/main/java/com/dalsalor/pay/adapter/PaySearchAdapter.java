/*
 * Binds one mixed search list of four row kinds: search history entries, recently charged,
 * downloaded or installed games, search results, and purchase records. Each item reports its kind
 * through getItemType(), which the constructor maps to a layout, and convert fills the matching
 * views. Section headers and tag dividers come from neighbouring items: a row starts a new section
 * when it is first or when its listtype differs from the row above. History rows can be deleted in
 * place, which notifies an optional OnDelListener before the item is removed from the adapter's
 * data.
 */
package com.dalsalor.pay.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.IPaySearchVO;
import com.dalsalor.pay.entity.PaySearchCharge;
import com.dalsalor.pay.entity.PaySearchGameBean;
import com.dalsalor.pay.widget.TagContainerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

public class PaySearchAdapter extends BaseQuickAdapter<IPaySearchVO, BaseViewHolder> {

    /**
     * Only compared against 1 when choosing the charged-games header text; any other value selects
     * the second text.
     */
    private int type; //区分充值、下载搜索

    public void setOnDelListener(OnDelListener listener) {
        this.listener = listener;
    }

    OnDelListener listener;

    /**
     * Receives the game name of a history entry the user deleted, before that entry is removed
     * from the list.
     */
    public interface OnDelListener {
        void delAction(String keyStr);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Uses the data-only super constructor because every row's layout is supplied by the
     * multi-type delegate set up below.
     */
    public PaySearchAdapter(@Nullable List<IPaySearchVO> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<IPaySearchVO>() {
            @Override
            protected int getItemType(IPaySearchVO data) {
                return data.getItemType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(IPaySearchVO.TYPE_HISTORY, R.layout.pay_rcv_search_history_item)
                .registerItemType(IPaySearchVO.TYPE_RECHARGE_DOWNLOAD_INSTALL, R.layout.pay_search_rcv__recharge_item)
                .registerItemType(IPaySearchVO.TYPE_SEARCH_RESULT, R.layout.pay_search_rcv_result_item)
                .registerItemType(IPaySearchVO.TYPE_PURCHASE_HISTORY, R.layout.pay_search_rcv_result_purchase_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, IPaySearchVO item) {
        // Set before the switch, so each of the four registered layouts is expected to contain a
        // tvGameName view.
        helper.setText(R.id.tvGameName, item.getGameName());
        switch (helper.getItemViewType()) {
            case IPaySearchVO.TYPE_HISTORY:
                //搜索历史
                helper.getView(R.id.v_del_dol).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap before the list is laid out again finds no position and
                        // is ignored.
                        if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ReportManager.sendAppEvent("recharge", "delhtschrecord", AppParamsUtils.getFrom(), "");
                        if (listener != null) listener.delAction(item.getGameName());
                        // The row is looked up again by position at click time, since earlier
                        // removals shift positions; notifyDataSetChanged then rebinds all rows, so
                        // the first-row subtitle moves to the new top entry.
                        getData().remove(helper.getAdapterPosition());
                        PaySearchAdapter.this.notifyDataSetChanged();
                    }
                });

                helper.getView(R.id.subTitle).setVisibility(helper.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);

                break;
            case IPaySearchVO.TYPE_RECHARGE_DOWNLOAD_INSTALL:
                //充值游戏
                loadImg(helper, item);
                showSubTitle(helper, helper.getAdapterPosition(), item);
                helper.setText(R.id.tvPlatformName, item.getPlatformName());
                // 0：安装  1：充值  2：下载
                int gameStatus = item.getGameState();
                // Status 1 reads 充值过 (charged), 2 reads 下载过 (downloaded), and any other value,
                // including 0, reads 已安装 (installed), each with a matching background.
                helper.setText(R.id.pay_game_status, gameStatus == 1 ? "充值过" : gameStatus == 2 ? "下载过" : "已安装");
                helper.setBackgroundRes(R.id.pay_game_status, gameStatus == 1 ? R.drawable.bg_recharge_tip : gameStatus == 2 ? R.drawable.bg_download_tip : R.drawable.bg_install_tip);
                if (type == 1) {
                    helper.setText(R.id.subTitle, "最近下载或充值过的游戏");
                } else
                    helper.setText(R.id.subTitle, "最近值过的游戏");

                // The account line is shown only for charged games.
                helper.setVisible(R.id.tvAccount, gameStatus == 1);

                // Rows of this type must be PaySearchCharge instances; any other IPaySearchVO here
                // fails with ClassCastException.
                String platformIcon = ((PaySearchCharge) item).getPlatformicon();
                ImageView ivPlatform = helper.getView(R.id.ivPlatform);

               if (!TextUtils.isEmpty(platformIcon)) {
                    ivPlatform.setVisibility(View.VISIBLE);
                    loadImg(helper, platformIcon, ivPlatform);
               } else {
                    ivPlatform.setVisibility(View.GONE);
               }

                helper.setText(R.id.tvAccount, "账号 : " + ((PaySearchCharge) item).getAccount());
                break;
            case IPaySearchVO.TYPE_SEARCH_RESULT:
                loadImg(helper, item);
                showTagDivider(helper, helper.getAdapterPosition(), item);
                showSubTitle(helper, helper.getAdapterPosition(), item);
                // Search results must likewise be PaySearchGameBean instances, and getType() must
                // be non-null for the comparison below.
                PaySearchGameBean game = (PaySearchGameBean) item;
                TagContainerView tagContainerView = helper.getView(R.id.tag_type2);
                View llPlatform = helper.getView(R.id.llPaltform);

                ImageView ivResultPlatform = helper.getView(R.id.ivPlatform);
                // Type "1" shows the platform block and hides the tags; any other type shows a
                // single line of tags instead.
                if (game.getType().equals("1")) {
                    tagContainerView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(game.getPlatformIcon())) {
                        ivResultPlatform.setVisibility(View.VISIBLE);
                        loadImg(helper, game.getPlatformIcon(), ivResultPlatform);
                    } else {
                        ivResultPlatform.setVisibility(View.GONE);
                    }
                    // Appending an empty string turns a null platform name into the text null
                    // instead of throwing.
                    helper.setText(R.id.tvPlatformName, game.getPlatformName() + "");
                    llPlatform.setVisibility(View.VISIBLE);
                } else {
                    llPlatform.setVisibility(View.GONE);
                    tagContainerView.setVisibility(View.VISIBLE);
                    tagContainerView.setMaxLines(1);
                    tagContainerView.setTags(item.getTag());
                }
                // The first row's tag divider is hidden again after showTagDivider made it visible.
                // No else branch is needed because showTagDivider already set it for every other
                // position.
                if (helper.getAdapterPosition() == 0)
                helper.getView(R.id.vTag).setVisibility(View.GONE);

                break;
            case IPaySearchVO.TYPE_PURCHASE_HISTORY:
                //购买记录
                helper.setText(R.id.subTitle, "最近购买记录");
                loadImg(helper, item);
                boolean visible = showSubTitle(helper, helper.getAdapterPosition(), item);
                // The purchase divider follows the subtitle, so it appears only on the first
                // purchase record of a section.
                helper.getView(R.id.vline).setVisibility(visible ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tvGoodsName, "商品名 : " + item.getGoodsname());
                break;
        }
    }

    /**
     * Shows the section header when the row is first or when its listtype differs from the
     * previous item. Example: listtypes A, A, B show headers at positions 0 and 2. Returns whether
     * the header is visible.
     */
    private boolean showSubTitle(BaseViewHolder helper, int position, IPaySearchVO item) {
        boolean visible;
        if (position == 0) {
            helper.getView(R.id.subTitle).setVisibility(View.VISIBLE);
            visible = true;
        } else {
            if (getData().get(position - 1).getListtype() != item.getListtype()) {
                helper.getView(R.id.subTitle).setVisibility(View.VISIBLE);
                visible = true;
            } else {
                helper.getView(R.id.subTitle).setVisibility(View.GONE);
                visible = false;
            }
        }
        return visible;
    }
    /**
     * Same grouping rule as showSubTitle, applied to the vTag divider view, which only the
     * search-result layout binds.
     */
    private boolean showTagDivider(BaseViewHolder helper, int position, IPaySearchVO item) {
        boolean visible;
        if (position == 0) {
            helper.getView(R.id.vTag).setVisibility(View.VISIBLE);
            visible = true;
        } else {
            if (getData().get(position - 1).getListtype() != item.getListtype()) {
                helper.getView(R.id.vTag).setVisibility(View.VISIBLE);
                visible = true;
            } else {
                helper.getView(R.id.vTag).setVisibility(View.GONE);
                visible = false;
            }
        }
        return visible;
    }

    /**
     * Loads the item's game icon into ivGameIcon, the view id shared by the charged, search-result
     * and purchase layouts.
     */
    private void loadImg(BaseViewHolder helper, IPaySearchVO item) {
        ImageView ivGameIcon = helper.getView(R.id.ivGameIcon);
        ivGameIcon.setImageDrawable(null);
        loadImg(helper, item.getImgUrl(), ivGameIcon);
    }

    private void loadImg(BaseViewHolder helper, String imgUrl, ImageView imageView) {
        // Clearing first keeps a recycled row from showing the previous row's image while the new
        // one loads; an empty URL sets the placeholder directly.
        imageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.load(mContext, R.mipmap.place_default, R.mipmap.place_default, imgUrl, imageView);
        } else {
            imageView.setImageResource(R.mipmap.place_default);
        }
    }

}
