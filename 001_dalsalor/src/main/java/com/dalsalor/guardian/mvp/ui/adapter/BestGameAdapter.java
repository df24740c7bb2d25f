/*
 * Binds each home-page game entry into a list row. convert casts the item, then bindBestItem uses
 * the item's pay and discount flags, plus the recharge status read once in the constructor, to
 * show a discount label, a rebate-points strip, or neither. It then loads the icon and sets the
 * name and size/type text. Rows are recycled, so every branch sets the visibility of both the
 * label and the strip, and nothing from an earlier item stays on screen.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppContextUtils;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import java.text.DecimalFormat;
import java.util.List;

public class BestGameAdapter extends BaseQuickAdapter {
    private com.jess.arms.a.a.a_2 appComponent;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Read once from shared preferences in the constructor, so a value saved later reaches only
     * adapters built after that. "2" hides the discount label and "1" allows the rebate strip. Any
     * other value, including a missing one, leaves the label shown and the strip hidden.
     */
    private String rechargeStatus;
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    DecimalFormat integerFormat = new DecimalFormat("0");

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every item is a ListBean, as the constructor's list type requires. Any
        // other object fails with ClassCastException.
        bindBestItem(helper, (HomeDataResult.DataBean.ListBean)item);
    }

    public BestGameAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<HomeDataResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // This cast throws unless the application context is an instance of a_2. The component it
        // returns supplies the image loader and the first argument passed to loadImage.
        appComponent = ((com.jess.arms.base.a_2) context.getApplicationContext()).c();
        imageLoader = appComponent.e();
        rechargeStatus = SpUtils.getString(AppContextUtils.getContext(), "rechargeStatus");
    }

    protected void bindBestItem(BaseViewHolder holder, HomeDataResult.DataBean.ListBean item){
        ImageView iv = holder.getView(R.id.home_best_icon_img);
        // Only items with ispay 1 can show a label or strip. show_discount then picks the discount
        // label over the rebate strip.
        if(item.getIspay() == 1){
            if (item.getShow_discount() == 1) {
                if("2".equals(rechargeStatus)){
                    // BaseViewHolder.setGone takes true to show the view and false to hide it, so
                    // a status of "2" hides the discount label.
                    holder.setGone(R.id.home_best_discount_tv, false);
                } else {
                    holder.setGone(R.id.home_best_discount_tv, true);
                }
                // A null or empty discount text gives 0. Example: "0.65" times 10 is 6.5, shown as
                // "6.5折".
                double firstDiscount = TextUtils.isEmpty(item.getFrist_discount()) ? 0 : Double.parseDouble(item.getFrist_discount()) * 10;
                String discountText = discountFormat.format(firstDiscount) + "折";

                // The rebate strip is hidden here because a row shows at most one of the two.
                holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                holder.setText(R.id.home_best_discount_tv, discountText);
            } else{
                holder.setGone(R.id.home_best_discount_tv, false);
                // The strip needs both activity_status 1 and a recharge status of "1".
                if (item.getActivity_status() == 1 && "1".equals(rechargeStatus)){
                    // The test compares text, not numbers: only an empty rebate or exactly "0.000"
                    // hides the strip.
                    if (TextUtils.isEmpty(item.getRebate()) || "0.000".equals(item.getRebate())){
                        holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.rl_platfrom_integral).setVisibility(View.VISIBLE);
                        // The rebate is multiplied by 100 and rounded to a whole number, so "0.05"
                        // gives 5. A non-numeric rebate makes Float.valueOf throw
                        // NumberFormatException during binding.
                        String text = "每充1元送" + integerFormat.format(100 * Float.valueOf(item.getRebate())) + "积分";
                        holder.setText(R.id.tv_platfrom_integral, text);
                    }
                } else {
                    holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                }
            }
        } else {
            holder.setGone(R.id.home_best_discount_tv, false);
            holder.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getGameicon())){
            // The first argument is h().a() when that is non-null, otherwise a().
            imageLoader.loadImage(appComponent.h().a() == null ? appComponent.a()
                            : appComponent.h().a(),
                    GlideImageConfig
                            .builder()
                            .url(item.getGameicon())
                            .cacheStrategy(3)
                            .imageView(iv)
                            .build());
        }else {
            // Setting an empty drawable clears any icon left from a recycled row before the
            // default background is applied.
            iv.setImageDrawable(new BitmapDrawable());
            iv.setBackgroundResource(R.drawable.ic_hotcomment_default_bg);
        }
        // Size and type are joined with a slash. If either getter returns null, the text shows
        // "null".
        holder.setText(R.id.home_best_name_tv, item.getGamename())
                .setText(R.id.home_best_size_tv, item.getSize()+"/"+item.getType());
    }

}
