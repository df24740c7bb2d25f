/*
 * Binds home recommendation rows from HomeDataResult list items. The constructor takes the image
 * loader from the application's component and reads rechargeStatus once for the adapter's whole
 * life. bindRecommend sets the top line by the item's plate key and fills in the description and
 * name. Inside one try block it sets the discount or rebate badge and the tags, then it loads the
 * icon. A failure inside that block, such as an unparsable discount, is logged and skips the rest
 * of the block, but the icon still loads.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppContextUtils;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.ui.widget.TagContainerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页推荐列表
 */
public class HomeRecommendAdapter extends BaseQuickAdapter {
    private Context context;
    private com.jess.arms.a.a.a_2 appComponent;
    private ImageLoader imageLoader;
    private String rechargeStatus;

    /**
     * One decimal for discounts and whole numbers for rebate points.
     */
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    DecimalFormat rebateFormat = new DecimalFormat("0");

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be ListBean instances, or this cast throws ClassCastException.
        bindRecommend(holder, (HomeDataResult.DataBean.ListBean) item);
    }

    public HomeRecommendAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeDataResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // The application object must be a com.jess.arms.base.a_2 for this cast to succeed.
        appComponent = ((com.jess.arms.base.a_2) context.getApplicationContext()).c();
        imageLoader = appComponent.e();
        rechargeStatus = SpUtils.getString(AppContextUtils.getContext(), "rechargeStatus");
    }

    protected void bindRecommend(BaseViewHolder holder, HomeDataResult.DataBean.ListBean listBean) {
        //推荐指数、开服时间或大小类型
        TextView recommendTV = holder.getView(R.id.home_recommend_index_tv);
        //游戏Icon
        ImageView gameIconView = holder.getView(R.id.home_recommend_icon_img);
        //游戏名称
        TextView gameNameView = holder.getView(R.id.home_recommend_name_tv);
        //游戏描述
        TextView gameDescribe = holder.getView(R.id.home_recommend_describe_tv);

        TagContainerView mTagView = holder.getView(R.id.tag_game_list);

        // platekey must not be null, because a switch on a null String throws
        // NullPointerException. A key outside these cases leaves recommendTV's current text
        // unchanged.
        switch (listBean.getPlatekey()) {
            case "boymost":
            case "popularnew":
            case "highlyspeak":
                recommendTV.setText("推荐指数:"+listBean.getScore());
                break;
            case "todayopen":
                recommendTV.setText("开服时间:"+listBean.getOpentime());
                break;
            case "btgame":
            case "herogame":
            case "legendgame":
            case "anotherspace":
            case "threekingdoms":
            case "richcamp":
                recommendTV.setText(listBean.getSize() + "/" + listBean.getType());
                break;
        }

        // An empty admin_desc hides the description. Otherwise every "\r\n" is removed, so the
        // description reads as one run of text.
        if (TextUtils.isEmpty(listBean.getAdmin_desc())) {
            gameDescribe.setVisibility(View.GONE);
        } else {
            gameDescribe.setVisibility(View.VISIBLE);
            gameDescribe.setText(listBean.getAdmin_desc().replace("\r\n",""));
        }

        holder.setText(R.id.home_recommend_name_tv, listBean.getGamename());

        try {
            //显示折扣
            if (listBean.getIspay() == 1) {
                // Paying items start with a name width of 15 ems, narrowed to 11 only when the
                // rebate badge shows. Non-paying items keep whatever width was set before.
                gameNameView.setMaxEms(15);
                if (listBean.getShow_discount() == 1) {
                    //折扣显示与平台是否开启支付有关
                    if ("2".equals(rechargeStatus)) {
                        // When rechargeStatus is "2", only the discount label is hidden and the
                        // rebate badge is left as it was.
                        holder.getView(R.id.home_recommend_discount_tv).setVisibility(View.GONE);
                    } else {
                        // A null or empty frist_discount throws here, and the catch below logs it,
                        // so this row's tags are not updated. For example, "0.65" gives "6.5折".
                        double firstDiscount = Double.parseDouble(listBean.getFrist_discount());
                        double discountValue = firstDiscount * 10;
                        String discountText = discountFormat.format(discountValue) + "折";

                        holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                        holder.setText(R.id.home_recommend_discount_tv, discountText);
                        holder.getView(R.id.home_recommend_discount_tv).setVisibility(View.VISIBLE);
                    }
                } else {
                    // The rebate badge shows only for an active activity while rechargeStatus is
                    // "1" and the rebate is neither empty nor exactly "0.000". In every
                    // non-discount case, the discount label is hidden.
                    if (listBean.getActivity_status() == 1 && "1".equals(rechargeStatus)) {
                        //是否为0.000类型或是null
                        if (!TextUtils.isEmpty(listBean.getRebate()) && !"0.000".equals(listBean.getRebate())) {
                            holder.getView(R.id.rl_platfrom_integral).setVisibility(View.VISIBLE);
                            gameNameView.setMaxEms(11);
                            // For example, rebate "0.05" yields 5 points and "每充1元送5积分". A
                            // non-numeric rebate throws and is caught below.
                            holder.setText(R.id.tv_platfrom_integral,
                                    "每充1元送" + rebateFormat.format(Float.valueOf(listBean.getRebate()) * 100) + "积分");
                        } else {
                            holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.home_recommend_discount_tv).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                holder.getView(R.id.home_recommend_discount_tv).setVisibility(View.GONE);
            }

            //显示标签
            if (listBean.getTaglist() != null && listBean.getTaglist().size() > 0) {

                // A non-empty tag list is shown on a single line, and a null or empty list hides
                // the tag view.
                mTagView.setVisibility(View.VISIBLE);
                mTagView.setTags(listBean.getTaglist());

                //设置单行显示标签
                mTagView.setMaxLines(1);

            } else {
                mTagView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Logs and swallows any failure from the block so that binding continues. Views the
            // block had not reached keep their recycled state.
            e.printStackTrace();
            LogUtils.d("", "首页折扣设置出错！！！！！");

        }


        // No placeholder is set, so an empty icon URL and a failed load both end on the same
        // default background.
        if (!TextUtils.isEmpty(listBean.getGameicon())) {//图标
            imageLoader.loadImage(appComponent.h().a() == null ? appComponent.a() : appComponent.h().a(), GlideImageConfig.builder()
                    .url(listBean.getGameicon())
                    .cacheStrategy(3)
                    .imageView(gameIconView)
                    .errorPic(R.drawable.ic_hotcomment_default_bg)
                    .build()
            );
        } else {
            gameIconView.setImageResource(R.drawable.ic_hotcomment_default_bg);
        }
    }
}
