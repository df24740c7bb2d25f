/*
 * Binds each channel entry of a game to a list row whose layout follows the entry's strong_push
 * value, fills in discount or rebate text, and drives a DownloadProgressButton that handles the
 * download for that channel. Entries without a download URL request a sub-package from the server
 * and record it in the local SubPackage table. Entries with a URL keep a DownloadTask row in the
 * local database, keyed by an id derived from the URL and target path, and hand the transfer to
 * YPDownLoadManager. Each bind builds a fresh task object and listener, restores the button from
 * the stored status, and routes clicks by the button's current state. Progress and results come
 * back through the listener, which saves them and updates the button, while EventBus posts and an
 * in-app broadcast tell other parts of the app what happened.
 */
package com.dalsalor.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.dao.SubPackageDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.db.manager.SubPackageManager;
import com.dalsalor.common.download.IDownloadListener;
import com.dalsalor.common.download.Request;
import com.dalsalor.common.download.YPDownLoadManager;
import com.dalsalor.common.okhttp.RequestCenter;
import com.dalsalor.common.okhttp.listener.DisposeDataListener;
import com.dalsalor.common.utils.AppParamsUtils;
import com.dalsalor.common.utils.Constant;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.common.utils.FileUtils;
import com.dalsalor.common.utils.ImageLoader;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.PerfectClickListener;
import com.dalsalor.common.widget.DownloadProgressButton;
import com.dalsalor.pay.R;
import com.dalsalor.pay.entity.BaseResult;
import com.dalsalor.pay.entity.DownloadRecordBean;
import com.dalsalor.pay.entity.DownloadStatus;
import com.dalsalor.pay.entity.GamePlatformResult;
import com.dalsalor.pay.widget.TagContainerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.simple.eventbus.EventBus;

/**
 * Each row's button, task and listener are held in final locals captured by the callbacks, so a
 * listener keeps updating the button object it was created with even after that view is bound to
 * another entry.
 */
public class GamePlatformAdapter extends BaseQuickAdapter<GamePlatformResult.DataBean,BaseViewHolder> {
    private HashMap<String, Platform> mPlatforms;
    /**
     * Read only in convert when show_discount is 1: "1" lets a nonzero return score show its
     * points badge, and "2" makes the discount row invisible; any other value, null included,
     * shows the row without the badge.
     */
    private String mRechargeStatus;
    /**
     * The game icon and game id from the constructor are copied onto every SubPackage and
     * DownloadTask this adapter stores, so those rows can be shown later without the entry.
     */
    private String mIcon;
    private String mGameId;
    private String mPlatformid;
    /**
     * The pattern "0" prints a whole number with no fraction digits, so a rebate of "0.050"
     * multiplied by 100 is shown as 5.
     */
    DecimalFormat myformat = new DecimalFormat("0");

    private Context mContext;
    /**
     * Both managers are created once per adapter and shared by every bound row and every download
     * listener; all reads and writes of SubPackage and DownloadTask rows in this adapter go
     * through them.
     */
    private SubPackageManager mSubPackageManager;
    private DownloadTaskManager mDownloadTaskManager;
    private HashMap<String, IDownloadListener> map = new HashMap<>();

    /**
     * layoutResId is not passed to the superclass; each row's layout comes from the item types
     * registered on the multi-type delegate below.
     */
    public GamePlatformAdapter(Context mContext,@LayoutRes int layoutResId,@Nullable List<GamePlatformResult.DataBean> data,String gameId,String gameIcon) {
        super(data);
        this.mIcon = gameIcon;
        this.mContext = mContext;
        this.mGameId = gameId;
        mSubPackageManager = new SubPackageManager();
        LogUtils.d(TAG,"GamePlatformAdapter============");
        mDownloadTaskManager = new DownloadTaskManager();
        // The row type is the entry's strong_push value: 1 maps to the plain download layout and 2
        // to the recommend layout registered next.
        setMultiTypeDelegate(new MultiTypeDelegate<GamePlatformResult.DataBean>() {
            @Override
            protected int getItemType(GamePlatformResult.DataBean entity) {
                return entity.getStrong_push();
            }
        });
        // getMultiTypeDelegate returns the delegate set just above, so the registration has to
        // come after setMultiTypeDelegate.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.pay_pop_item_download)
                .registerItemType(2, R.layout.pay_pop_item_download_recommend);
    }

    /**
     * Runs on every bind, including when a recycled view is reused for a different entry, so each
     * view it touches is set again here; each call makes a new DownloadTask and a new listener for
     * the row.
     */
    @Override
    protected void convert(BaseViewHolder holder,final GamePlatformResult.DataBean data) {

        // Only the recommend layout, type 2, has the tag container; type 1 rows go straight on to
        // the views both types use.
        switch (holder.getItemViewType()){
            case 2:
                TagContainerView tagGroup = (TagContainerView) holder.getView(R.id.tag_game_top_tab);
                // A null or empty explain list hides the tag container entirely; otherwise the
                // tags are shown and limited to a single line.
                if(data.getExplain()!=null&&data.getExplain().size()>0){
                    tagGroup.setVisibility(View.VISIBLE);
                    tagGroup.setTags(data.getExplain());
                    tagGroup.setMaxLines(1);
                }else{
                    tagGroup.setVisibility(View.GONE);
                }
                break;
        }
        ImageView gameIcon = (ImageView) holder.getView(R.id.iv_item_game_download_icon);
        final DownloadProgressButton mBtnItemDownload = (DownloadProgressButton)holder.getView(R.id.dpb_item_download);
        holder.addOnClickListener(R.id.btn_item_download);
        // Discount values arrive as fractional strings; multiplying by ten gives the tenths figure
        // shown before the 折 suffix, so "0.8" becomes 8. Float.valueOf throws on text that does
        // not parse, and that exception is not caught in convert.
        if(!TextUtils.isEmpty(data.getFrist_discount())){
            holder.setText(R.id.pay_tv_get_gamegift_prev,ConvertUtils.FloatToString(Float.valueOf(data.getFrist_discount())*10)+"折");
        }
        if(!TextUtils.isEmpty(data.getRefill_discount())){
            holder.setText(R.id.pay_tv_get_gamegift_next,ConvertUtils.FloatToString(Float.valueOf(data.getRefill_discount())*10)+"折");
        }
        //渠道图标
        if(!TextUtils.isEmpty(data.getPlatformicon())){
            // The default icon serves as both placeholder and error image, and it is set directly
            // when the entry has no icon URL, so a recycled row does not keep another channel's
            // icon.
            ImageLoader.load(mContext,R.mipmap.default_icon,R.mipmap.default_icon,data.getPlatformicon(),gameIcon);
        }else{
            gameIcon.setImageResource(R.mipmap.default_icon);
        }
        holder.setText(R.id.tv_item_game_download_pfgamename,data.getPfgamename())
                .setText(R.id.tv_item_game_download_platformname,data.getPlatformname());
        // When show_discount is 1, the discount text set above stays. Any other value overwrites
        // the same two text views with the rebate points per yuan.
        if(data.getShow_discount()==1){
            //显示折扣
            if(data.getReturnscore()!=0&&"1".equals(mRechargeStatus)){
                //赠送积分
                holder.getView(R.id.iv_item_game_download_datafirstrebate).setVisibility(View.VISIBLE);
                holder.setText(R.id.iv_item_game_download_datafirstrebate,data.getReturnscore()+"积分");
            }else{
                //不赠送积分
                holder.getView(R.id.iv_item_game_download_datafirstrebate).setVisibility(View.GONE);
            }
                // INVISIBLE hides the discount row but keeps its space in the layout, unlike GONE.
                if("2".equals(mRechargeStatus)){
                    holder.getView(R.id.ll_reichopne_prev_next).setVisibility(View.INVISIBLE);
                }else{
                    holder.getView(R.id.ll_reichopne_prev_next).setVisibility(View.VISIBLE);
                }
        }else{
            // Only an empty value or the exact string "0.000" counts as no rebate, and in that
            // case setGone with false hides the matching icon. Otherwise the rebate is multiplied
            // by 100, so "0.050" reads as 5 points per yuan; a string such as "0.00" is not
            // matched and is shown as 0 points.
            if(!TextUtils.isEmpty(data.getFirstrebate())&&!"0.000".equals(data.getFirstrebate())){
                holder.setText(R.id.pay_tv_get_gamegift_prev,"每冲1元送"+myformat.format(Float.valueOf(data.getFirstrebate())*100)+"积分" );
            }else{
                holder.setGone(R.id.iv_icon_prev,false);
            }
            if(!TextUtils.isEmpty(data.getRebate())&&!"0.000".equals(data.getRebate())){
                holder.setText(R.id.pay_tv_get_gamegift_next,"每冲1元送"+myformat.format(Float.valueOf(data.getRebate())*100)+"积分");}else {
                holder.setGone(R.id.iv_icon_next,false);
            }
        }
        // Status 2 enables the button and registers it as a child click for the adapter's
        // listener. Status 3 disables it and grays the text. Every other status runs the download
        // logic below.
        if(data.getStatus()==2){
            mBtnItemDownload.setEnabled(true);
            holder.addOnClickListener(R.id.dpb_item_download);
        }else if(data.getStatus()==3){
            mBtnItemDownload.setEnabled(false);
            mBtnItemDownload.setTextColor(mContext.getResources().getColor(R.color.gray_g));
        }else{
            holder.addOnClickListener(R.id.dpb_item_download);
            mBtnItemDownload.setEnabled(true);
            // State 0 is set first so a recycled button does not keep the state of the row it
            // showed before; the branches below may then replace it.
            mBtnItemDownload.setState(0);
            // Without a download URL, the package must first be requested from the server, and a
            // local SubPackage row records that the request was accepted.
            if(TextUtils.isEmpty(data.getDownload_url())){
                // A SubPackage row matches on user id, channel, platform id and channel game id.
                // Exactly one match shows the waiting label, while zero or several matches show
                // download.
                long count = mSubPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq(data.getUserid()), SubPackageDao.Properties.Channel.eq(data.getChannel()),SubPackageDao.Properties.Platformid.eq(data.getPlatformid()),SubPackageDao.Properties.Pfgameid.eq(data.getPfgameid())).count();
                if(count==1){
                    mBtnItemDownload.setCurrentText("等待中");
                }else{
                    mBtnItemDownload.setCurrentText("下载");
                }
                mBtnItemDownload.setBackgroundResource(R.drawable.bg_charge_open_app);
                mBtnItemDownload.setOnClickListener(new PerfectClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //渠道14先删除外部存储中的TTGameSDK文件夹
                        if(data.getPlatformid().equals("14")){
                            // For platform id "14", the TTGameSDK folder at the external storage
                            // root is removed before the request, but only while external storage
                            // is mounted; the URL branch's click handler repeats the same step.
                            LogUtils.e("TT","TT删除渠道文件夹");
                            String sdStatus = Environment.getExternalStorageState();
                            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                                File sdDir = Environment.getExternalStorageDirectory();//获取root目录
                                File file = new File(sdDir, "TTGameSDK");
                                if (file.exists()) {
                                    LogUtils.e("TT", "存在 " + file.getAbsolutePath());
                                    FileUtils.deleteDir(file);
                                    LogUtils.e("TT", "开始删除TT文件夹");
                                }else{
                                    LogUtils.e("TT", "文件不存在 ");
                                }
                            }
                        }
                        // The gift event is posted before the request is sent, so it goes out even
                        // when the request later fails.
                        EventBus.getDefault().post(new DownloadRecordBean(""+data.getPfgameid(),data.getPlatformid(), data.getPfgamename(),data.getChannel()),"get_game_gift");
                        // The button stays disabled while the request is open. The accepted,
                        // rejected and failed callbacks below each enable it again, so taps in
                        // between are ignored.
                        mBtnItemDownload.setEnabled(false);
                        RequestCenter.getSubPackage(""+data.getPfgameid(),""+data.getPlatformid(), data.getPfgamename(), new DisposeDataListener<BaseResult>() {
                            @Override
                            public void onSuccess(BaseResult responseObj) {
                                // Code 0 means the server accepted the request. A local row is
                                // inserted only when none matches the same four keys, so repeated
                                // accepted taps still leave a single row.
                                if(responseObj.getCode()==0){
                                    List<SubPackage> list = mSubPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq(data.getUserid()), SubPackageDao.Properties.Channel.eq(data.getChannel()),SubPackageDao.Properties.Platformid.eq(data.getPlatformid()),SubPackageDao.Properties.Pfgameid.eq(data.getPfgameid())).list();
                                    if(list.size()==0){
                                        SubPackage subPackage = new SubPackage();
                                        subPackage.setChannel(data.getChannel());
                                        subPackage.setDownload_url(data.getDownload_url());

                                        subPackage.setPfgameid(data.getPfgameid()+"");
                                        subPackage.setPlatformid(data.getPlatformid()+"");
                                        subPackage.setPfgamename(data.getPfgamename());
                                        subPackage.setPlatformname(data.getPlatformname());
                                        subPackage.setExtra(data.toString());
                                        subPackage.setUserid(data.getUserid());
                                        subPackage.setDownload_time(System.currentTimeMillis());
                                        subPackage.setIcon(mIcon);
                                        subPackage.setGameId(mGameId);
                                        subPackage.setGameType("2");
                                        mSubPackageManager.insert(subPackage);
                                        mBtnItemDownload.setText("下载中");
                                    }else{
                                        Toast.makeText(mContext.getApplicationContext(),"正在下载，请前往我的下载查看",Toast.LENGTH_SHORT).show();
                                    }
                                    // Whether the row was just inserted or already existed, an
                                    // accepted request ends by posting the download record and the
                                    // to_download_activity event.
                                    EventBus.getDefault().post(new DownloadRecordBean(""+data.getPfgameid(),data.getPlatformid(),data.getPfgamename(),data.getChannel()),"post_download_record");
                                    EventBus.getDefault().post("","to_download_activity");
                                    mBtnItemDownload.setEnabled(true);
                                }else{
                                    // A non-zero code while a local row already exists is treated
                                    // like a download in progress and posts to_download_activity;
                                    // without a local row, the server's message is shown instead.
                                    List<SubPackage> list = mSubPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Userid.eq(data.getUserid()), SubPackageDao.Properties.Channel.eq(data.getChannel()),SubPackageDao.Properties.Platformid.eq(data.getPlatformid()),SubPackageDao.Properties.Pfgameid.eq(data.getPfgameid())).list();
                                    if(list.size()>0){
                                        Toast.makeText(mContext.getApplicationContext(),"正在下载，请前往我的下载查看",Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post("","to_download_activity");
                                    }else{
                                        Toast.makeText(mContext.getApplicationContext(),responseObj.getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                    mBtnItemDownload.setEnabled(true);
                                }
                            }
                            @Override
                            public void onFailure(Object reasonObj) {
                                // A network failure only shows an error toast and re-enables the
                                // button; no local row is written.
                                Toasty.error(mContext.getApplicationContext(),"网络异常").show();
                                mBtnItemDownload.setEnabled(true);
                            }
                        }, BaseResult.class);
                    }
                });
            }else{
                // With a URL present, the target file is the download directory, then the hash
                // string of the URL from Request.stringToMD5, then ".apk". The same URL therefore
                // maps to the same path and the same task id on every bind.
                final String mUrl = data.getDownload_url();
                final String path = Constant.DOWNLOAD_PATH + File.separator +  Request.stringToMD5(mUrl) + ".apk";
                // This id is the key for the DownloadTask row, both when the stored status is read
                // below and when the launch branch reads the package name.
                final long id = AppParamsUtils.getDownlodId(mUrl, path);
                // A new task object is made on every bind and holds no status or progress until a
                // callback or a click sets them. insertOrReplace then writes this object's fields
                // over the stored row with the same id.
                final DownloadTask downloadTask = new DownloadTask();
                downloadTask.setId(id);
                downloadTask.setUrl(mUrl);
                downloadTask.setPath(path);
                downloadTask.setIcon(mIcon);
                downloadTask.setExtra(data.toString());
                downloadTask.setGameId(mGameId);
                downloadTask.setIsGame("2");
                downloadTask.setPfGameId(data.getPfgameid()+"");
                downloadTask.setCreateTime(System.currentTimeMillis());
                LogUtils.d(TAG,"item.toString()=="+data.toString());
                // Label and progress changes are posted with runOnUiThread when the context is an
                // Activity and skipped otherwise. The task fields are set and saved directly
                // inside each callback.
                IDownloadListener listener = new IDownloadListener() {
                    @Override
                    public void startDown(String url, long offset, long total) {
                        if(mContext!=null&&mContext instanceof Activity){
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnItemDownload.setCurrentText("等待中");
                                }
                            });
                        }
                        mBtnItemDownload.setState(1);
                        downloadTask.setStatus(DownloadStatus.DOWNLOADING);
                        downloadTask.setOffset(offset);
                        downloadTask.setTotal(total);
                        // Saving DOWNLOADING here means a later bind finds that status and
                        // reattaches a listener instead of offering a new download.
                        mDownloadTaskManager.insertOrReplace(downloadTask);
                    }

                    @Override
                    public void downloading(String url, final long offset, final long total) {
                        // A total of 0 is skipped, which keeps the division below from dividing by
                        // zero. Offset 512 of total 2048 gives 512*100/2048 = 25. Multiplying
                        // before dividing keeps the percentage in long arithmetic before the int
                        // cast.
                        if (total != 0) {
                            LogUtils.d(TAG,"downloading========");
                            final int progress = (int) (offset * 100 / total);
                            if(mContext!=null&&mContext instanceof Activity){
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBtnItemDownload.setCurrentText("暂停");
                                        mBtnItemDownload.setProgress(progress);
                                    }
                                });
                            }

                            mBtnItemDownload.setState(1);
                            downloadTask.setProgress(progress);
                            downloadTask.setStatus(DownloadStatus.DOWNLOADING);
                            downloadTask.setOffset(offset);
                            downloadTask.setTotal(total);
                            mDownloadTaskManager.insertOrReplace(downloadTask);
                        }
                    }

                    @Override
                    public void finish(String url, File file) {
                        LogUtils.e("downloadManager","finish");
                        if(mContext!=null&&mContext instanceof Activity){
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnItemDownload.setState(2);
                                    mBtnItemDownload.setCurrentText("安装");
                                    mBtnItemDownload.setBackgroundResource(R.drawable.gsygf_selector_download_install);
                                }
                            });
                        }
                        // The stored row is found by the finished file's absolute path, not by id,
                        // so it matches only if it was saved with that same path. unique() returns
                        // null when nothing matches and throws when several rows do.
                        DownloadTask task = mDownloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Path.eq(file.getAbsolutePath())).unique();
                        if(task!=null){
                            // The push message is posted whenever the row is found, even if the
                            // archive cannot be read below.
                            EventBus.getDefault().post(task,"game_download_push_message");
                            PackageManager pm = mContext.getPackageManager();
                            // getPackageArchiveInfo returns null for a file it cannot parse as a
                            // package; in that case the row is not updated and keeps its stored
                            // status.
                            final PackageInfo info = pm.getPackageArchiveInfo(task.getPath(),PackageManager.GET_ACTIVITIES);
                            if (info != null) {
                                String packageName = info.packageName;
                                task.setPackageName(packageName);
                                task.setStatus(DownloadStatus.FINISH);
                                task.setPath(file.getAbsolutePath());
                                // showInstalled guards the install event. The first finish sets
                                // the flag, saves the row and posts download_task_install; later
                                // finishes on the same row only save it.
                                if(!task.getShowInstalled()){
                                    task.setShowInstalled(true);
                                    LogUtils.e("insert","true");
                                    mDownloadTaskManager.insertOrReplace(task);
                                    EventBus.getDefault().post(file.getAbsolutePath(),"download_task_install");
                                }else{
                                    LogUtils.e("insert","false");
                                    mDownloadTaskManager.insertOrReplace(task);
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String url, int failCode, String msg) {
                        if(mContext!=null&&mContext instanceof Activity){
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBtnItemDownload.setState(5);
                                    mBtnItemDownload.setCurrentText("下载失败");
                                }
                            });
                        }

                        // Saving FAILED makes the next bind show the failed label with state 5.
                        downloadTask.setStatus(DownloadStatus.FAILED);
                        mDownloadTaskManager.insertOrReplace(downloadTask);
                    }

                    // The click handler that calls cancel saves PAUSE on its own, so this callback
                    // records nothing.
                    @Override
                    public void canceled(String url) {

                    }
                };

                // The stored row for this id decides how the button starts; with no row, a fresh
                // download button is shown. unique() throws when more than one row has the id, and
                // that exception, like any other here, ends in the toast below.
                try {
                    DownloadTask unique = mDownloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Id.eq(id)).unique();
                    if(unique!=null){
                        int status = unique.getStatus();
                        final long offset = unique.getOffset();
                        final long total = unique.getTotal();
                        LogUtils.e(TAG,"status=="+status+",offset=="+offset+",total=="+total+",packageName=="+unique.getPackageName());
                        switch (status){
                            // NORMAL and DELETE both show a plain download button with state 0.
                            case DownloadStatus.NORMAL:
                            case DownloadStatus.DELETE:
                                mBtnItemDownload.setState(0);
                                mBtnItemDownload.setCurrentText("下载");

                                mBtnItemDownload.setBackgroundResource(R.drawable.bg_charge_open_app);
                                break;
                            case DownloadStatus.DOWNLOADING:
                                //下载中
                                if(mContext!=null&&mContext instanceof Activity){
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mBtnItemDownload.setState(1);
                                            mBtnItemDownload.setCurrentText("暂停");
                                        }
                                    });
                                }
                                // For a running task that the manager still holds, the new
                                // listener replaces the old one so progress reaches this bind's
                                // button; otherwise a new request with this listener is queued.
                                boolean exist = YPDownLoadManager.getInstance(mContext).isExistTask(downloadTask.getUrl());
                                if(exist){
                                    LogUtils.e("xxxm","exist");
                                    YPDownLoadManager.getInstance(mContext).resetListner(downloadTask.getUrl(),listener);
                                }else{
                                    LogUtils.e("xxxm","not exist");
                                    Request request = new Request(downloadTask.getUrl());
                                    request.setApkName(data.getGamename());
                                    request.setListener(listener);
                                    YPDownLoadManager.getInstance(mContext).enqueue(request);}
                                break;
                            // FINISH shows install only while the file still exists; if the file
                            // was removed, the button goes back to download.
                            case DownloadStatus.FINISH:
                                //安装
                                File file = new File(unique.getPath());
                                if(file.exists()){
                                    mBtnItemDownload.setState(2);
                                    mBtnItemDownload.setCurrentText("安装");
                                    mBtnItemDownload.setBackgroundResource(R.drawable.gsygf_selector_download_install);
                                }else{
                                    mBtnItemDownload.setState(0);
                                    mBtnItemDownload.setCurrentText("下载");
                                }
                                break;
                            // INSTALLED uses state 3 with the launch label. The click handler
                            // recognizes this case by the label text, not by the state.
                            case DownloadStatus.INSTALLED:
                                //启动
                                mBtnItemDownload.setState(3);
                                mBtnItemDownload.setCurrentText("启动");
                                mBtnItemDownload.setBackgroundResource(R.drawable.bg_charge_open_app);
                                break;
                            case DownloadStatus.FAILED:
                                //下载失败
                                mBtnItemDownload.setState(5);
                                mBtnItemDownload.setCurrentText("下载失败");
                                break;
                            case DownloadStatus.WAITING:
                                //等待中
                                mBtnItemDownload.setState(6);
                                mBtnItemDownload.setCurrentText("等待中");
                                // A waiting task is handled like a running one: the listener is
                                // reattached if the manager has the URL, and otherwise a new
                                // request is queued.
                                boolean waitingTaskExists = YPDownLoadManager.getInstance(mContext).isExistTask(downloadTask.getUrl());
                                if(waitingTaskExists){
                                    YPDownLoadManager.getInstance(mContext).resetListner(downloadTask.getUrl(),listener);
                                }else{
                                    Request request = new Request(downloadTask.getUrl());
                                    request.setApkName(data.getGamename());
                                    request.setListener(listener);
                                    YPDownLoadManager.getInstance(mContext).enqueue(request);}
                                break;
                            case DownloadStatus.PAUSE:
                                //继续
                                mBtnItemDownload.setState(7);
                                // The row's task takes the stored offset, total and progress, so a
                                // resume saves and reports them instead of zeros.
                                downloadTask.setOffset(offset);
                                downloadTask.setTotal(total);
                                downloadTask.setProgress(unique.getProgress());
                                // Progress is derived only when total is non-zero; a stored offset
                                // of 300 out of a total of 1200 fills the bar to 25.
                                if(total!=0){
                                    mBtnItemDownload.setProgress(offset * 100 / total);
                                }
                                mBtnItemDownload.setCurrentText("继续");
                                // The paused task is given this row's listener, so progress after
                                // a resume reports into the current button.
                                YPDownLoadManager.getInstance(mContext).resetListner(downloadTask.getUrl(),listener);
                                break;
                        }
                    }else{
                        mBtnItemDownload.setState(0);
                        mBtnItemDownload.setCurrentText("下载");
                        mBtnItemDownload.setBackgroundResource(R.drawable.bg_charge_open_app);
                    }

                }catch (Exception e){ LogUtils.e(TAG,"e=="+e.getMessage());
                    Toast.makeText(mContext.getApplicationContext(),"获取下载数据异常，请删除重试！",Toast.LENGTH_SHORT).show();
                }

                // Clicks are routed by the button's state at tap time: 1 pauses, 0 and 7 start or
                // resume, 2 installs, and the launch label opens the app. Any other state, such as
                // 5 or 6, does nothing.
                mBtnItemDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mBtnItemDownload.getState()==1){
                            // Pausing cancels the transfer in the manager, saves PAUSE together
                            // with the task's current offset and total, and broadcasts type 7 with
                            // those figures.
                            YPDownLoadManager.getInstance(mContext).cancel(downloadTask.getUrl());
                            mBtnItemDownload.setState(7);
                            mBtnItemDownload.setCurrentText("继续");
                            downloadTask.setStatus(DownloadStatus.PAUSE);
                            mDownloadTaskManager.insertOrReplace(downloadTask);
                            Intent downloadContinueIntent = new Intent("com.dalsalor.guardian.download.Boast.Action");
                            String packageName = mContext.getPackageName();
                            // setPackage limits delivery of the broadcast to receivers in this
                            // app's own package.
                            downloadContinueIntent.setPackage(packageName);
                            final Bundle bundle = new Bundle();
                            bundle.putInt("Str_DownLoad_Types", 7);
                            bundle.putString("Game_Id", data.getPlatformid());
                            bundle.putString("url", mUrl);
                            bundle.putLong("offset",downloadTask.getOffset());
                            bundle.putLong("total", downloadTask.getTotal());
                            downloadContinueIntent.putExtras(bundle);
                            // 发送广播
                            mContext.sendBroadcast(downloadContinueIntent);
                        }else if(mBtnItemDownload.getState()==0||mBtnItemDownload.getState()==7){
                            //下载
                            //渠道14先删除外部存储中的TTGameSDK文件夹
                            if(data.getPlatformid().equals("14")){
                                LogUtils.e("TT","TT删除渠道文件夹");
                                String sdStatus = Environment.getExternalStorageState();
                                if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                                    File sdDir = Environment.getExternalStorageDirectory();//获取root目录
                                    File file = new File(sdDir, "TTGameSDK");
                                    if (file.exists()) {
                                        LogUtils.e("TT", "存在 " + file.getAbsolutePath());
                                        FileUtils.deleteDir(file);
                                        LogUtils.e("TT", "开始删除TT文件夹");
                                    }else{
                                        LogUtils.e("TT", "文件不存在 ");
                                    }
                                }
                            }
                            Intent downloadContinueIntent = new Intent("com.dalsalor.guardian.download.Boast.Action");
                            String packageName = mContext.getPackageName();
                            downloadContinueIntent.setPackage(packageName);
                            final Bundle bundle = new Bundle();
                            // The broadcast type is chosen from the state before setState(6)
                            // further down; moving that call above this check would send type 1
                            // for every start. A first start from state 0 also posts the gift
                            // event and sends type 6, while a resume from state 7 sends type 1.
                            if(mBtnItemDownload.getState()==0){
                                EventBus.getDefault().post(new DownloadRecordBean(""+data.getPfgameid(),data.getPlatformid(), data.getPfgamename(),data.getChannel()),"get_game_gift");
                                bundle.putInt("Str_DownLoad_Types", 6);
                            }else{
                                bundle.putInt("Str_DownLoad_Types", 1);
                            }
                            bundle.putString("Game_Id", data.getPlatformid());
                            bundle.putString("url", mUrl);
                            bundle.putLong("offset",downloadTask.getOffset());
                            bundle.putLong("total", downloadTask.getTotal());
                            downloadContinueIntent.putExtras(bundle);
                            // 发送广播
                            mContext.sendBroadcast(downloadContinueIntent);
                            mBtnItemDownload.setCurrentText("等待中");
                            mBtnItemDownload.setState(6);
                            EventBus.getDefault().post(new DownloadRecordBean(""+data.getPfgameid(),data.getPlatformid(),data.getPfgamename(),data.getChannel()),"post_download_record");
                            // Saving WAITING with a new create time lets a later bind reattach
                            // through the WAITING case.
                            downloadTask.setCreateTime(System.currentTimeMillis());
                            downloadTask.setStatus(DownloadStatus.WAITING);
                            mDownloadTaskManager.insertOrReplace(downloadTask);
                            //下载
                            boolean existTask = YPDownLoadManager.getInstance(mContext).isExistTask(downloadTask.getUrl());
                            if(existTask){
                                    YPDownLoadManager.getInstance(mContext).resetListner(downloadTask.getUrl(),listener);
                            }else{
                            Request request = new Request(downloadTask.getUrl());
                            request.setApkName(data.getGamename());
                            request.setListener(listener);
                            YPDownLoadManager.getInstance(mContext).enqueue(request);}
                            try {
                                 // Once the direct download starts, the sub-package row for this
                                 // platform and channel game is removed. Only platform id and
                                 // channel game id are matched here, and an exception from
                                 // unique() when several rows match is caught and printed.
                                 SubPackage subPackage = mSubPackageManager.getQueryBuilder().where(SubPackageDao.Properties.Platformid.eq(data.getPlatformid()),SubPackageDao.Properties.Pfgameid.eq(data.getPfgameid())).unique();
                                if(subPackage!=null){
                                    mSubPackageManager.delete(subPackage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            EventBus.getDefault().post("","to_download_activity");
                        }else if(mBtnItemDownload.getState()==2){
                            // Install only posts the computed path on the download_task_install
                            // event; the finish callback posts the same event with the file's
                            // absolute path.
                            EventBus.getDefault().post(path,"download_task_install");
                        }else if(mBtnItemDownload.getText().toString().contains("启动")){
                            // The task is read again by id because the stored row, not this bind's
                            // object, holds the package name saved when the download finished.
                            DownloadTask downloadTask = mDownloadTaskManager.getQueryBuilder().where(DownloadTaskDao.Properties.Id.eq(id)).unique();
                            if(downloadTask!=null){
                                String packageName = downloadTask.getPackageName();
                                // An empty stored package name shows an error toast and resets the
                                // button to download, the same way a failed launch does.
                                if(!TextUtils.isEmpty(packageName)){
                                    //启动
                                    boolean isOpen = AppParamsUtils.doStartApplicationWithPackageName(mContext.getApplicationContext(),packageName);
                                    // A failed launch means the app is no longer installed, so the
                                    // button goes back to download. The stored status is left
                                    // unchanged.
                                    if(!isOpen){
                                        Toast.makeText(mContext.getApplicationContext(),"该应用已被卸载",Toast.LENGTH_SHORT).show();
                                        mBtnItemDownload.setState(0);
                                        mBtnItemDownload.setText("下载");
                                    }
                                }else{
                                    Toast.makeText(mContext.getApplicationContext(),"包名为空",Toast.LENGTH_SHORT).show();
                                    mBtnItemDownload.setState(0);
                                    mBtnItemDownload.setText("下载");
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
