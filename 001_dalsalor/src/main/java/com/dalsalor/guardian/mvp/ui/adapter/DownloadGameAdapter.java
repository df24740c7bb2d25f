/*
 * Binds each game entry into a download-list row whose icon view carries an optional tag.
 * bindDownloadItem sets the name and download count and computes the discount text up front. It
 * then uses the item's pay and discount flags, with the recharge status read in the constructor,
 * either to enable the tag with discount or rebate text or to disable it. Last, the picture is
 * loaded into the same tagged view, with a default image used as placeholder and on error.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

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

import net.wujingchao.android.view.SimpleTagImageView;

public class DownloadGameAdapter extends BaseQuickAdapter {
    private com.jess.arms.a.a.a_2 appComponent;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Read once when the adapter is built. "2" suppresses the discount tag, and "1" is required
     * for the rebate tag.
     */
    private String rechargeStatus;
    DecimalFormat discountFormat = new DecimalFormat("0.0");
    DecimalFormat integerFormat = new DecimalFormat("0");

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every item is a ListBean. Any other object throws ClassCastException.
        bindDownloadItem(helper, (HomeDataResult.DataBean.ListBean)item);
    }

    public DownloadGameAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<HomeDataResult.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
        // This cast throws unless the application context is an instance of a_2. Its component
        // supplies the image loader.
        appComponent = ((com.jess.arms.base.a_2) context.getApplicationContext()).c();
        imageLoader = appComponent.e();
        rechargeStatus = SpUtils.getString(AppContextUtils.getContext(), "rechargeStatus");
    }

    protected void bindDownloadItem(BaseViewHolder holder, HomeDataResult.DataBean.ListBean item){
        // Parsed for every item that has a first discount; a null or empty one gives 0, as its text
        // is only shown for a discounted item. Example: "0.8" gives "8.0折".
        double firstDiscount = TextUtils.isEmpty(item.getFrist_discount()) ? 0 : Double.parseDouble(item.getFrist_discount())*10;
        String discountText = discountFormat.format(firstDiscount) + "折";
        holder.setText(R.id.home_download_name_tv, TextUtils.isEmpty(item.getGamename())?"":item.getGamename());
        // Appending "" makes the count a String. If the count is an int, passing it bare would
        // select the setText overload that takes a string resource id.
        holder.setText(R.id.home_download_number_tv, item.getDownloadnum() + "");

        SimpleTagImageView iv = holder.getView(R.id.home_download_icon_img);
        // The tag text is set for every row before the flags are checked, so a recycled view never
        // keeps the previous item's text.
        iv.setTagText(discountText);
        if (item.getIspay() == 1){
            if (item.getShow_discount() == 1){
                if("2".equals(rechargeStatus)){
                    iv.setTagEnable(false);
                } else {
                    // The size is set each time the tag is enabled because a recycled view may
                    // still carry size 8 from a rebate row.
                    iv.setTagTextSize(16);
                    iv.setTagEnable(true);
                }

                iv.setTagText(discountText);
            } else {
                // The rebate tag needs both activity_status 1 and a recharge status of "1"; every
                // other path disables the tag.
                if (item.getActivity_status() == 1 && "1".equals(rechargeStatus)){
                    // Only an empty rebate or the exact text "0.000" disables the tag; the test
                    // compares strings, not numbers.
                    if (TextUtils.isEmpty(item.getRebate()) || "0.000".equals(item.getRebate())){
                        iv.setTagEnable(false);
                    } else {
                        iv.setTagEnable(true);
                        iv.setTagTextSize(8);
                        // The rebate is multiplied by 100 and rounded to a whole number, so "0.05"
                        // gives 5. A non-numeric rebate makes Float.valueOf throw
                        // NumberFormatException.
                        String text = "每充1元送" + integerFormat.format(100 * Float.valueOf(item.getRebate())) + "积分";
                        iv.setTagText(text);
                    }
                } else {
                    iv.setTagEnable(false);
                }
            }
        } else {
            iv.setTagEnable(false);
        }

        // The image comes from getPictures. When that is empty, the default drawable is set
        // directly instead of loading.
        if(!TextUtils.isEmpty(item.getPictures())){
            imageLoader.loadImage(appComponent.h().a() == null ? appComponent.a()
                            : appComponent.h().a(),
                    GlideImageConfig
                            .builder()
                            .url(item.getPictures())
                            .placeholder(R.mipmap.icon_game_default)
                            .errorPic(R.mipmap.icon_game_default)
                            .cacheStrategy(3)
                            .imageView(iv)
                            .build());
        }else {
            iv.setImageResource(R.drawable.ic_hotcomment_default_bg);
        }
    }

}
