/*
 * Binds a sectioned grid of workbench menu entries grouped under brand headers, using the section
 * adapter from the BaseRecyclerViewAdapterHelper library. Header sections get their title text,
 * and item sections get an icon, a name and marker views whose visibility follows the entry's
 * flags. Tapping the shadow overlay of an in-app entry runs a simulated download on a daemon
 * Timer, which then marks the entry downloaded, persists that under a per-id key and shows the
 * new-item dot. Tapping an entry that is not in-app opens its download address in a browser, if
 * the address looks like a web URL.
 */
package com.dorlador.app.module.workbench.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchBrandSection;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.util.Util;

/**
 * 品牌
 */
public class WorkBenchBrandModuleAdapter extends BaseSectionQuickAdapter<WorkBenchBrandSection, BaseViewHolder> {

    private Activity activity;
    private List<WorkBenchBrandSection> data;

    public WorkBenchBrandModuleAdapter(Activity activity, int layoutResId, int sectionHeadResId, List<WorkBenchBrandSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WorkBenchBrandSection item) {
        // Header sections carry only the text in item.header; the menu entry in item.t is read
        // only by convert.
        helper.setText(R.id.txt_brand_module_name, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WorkBenchBrandSection item) {

        final WorkBenchMenuModel menuModel = item.t;
        Glide.with(activity).load(menuModel.getMenuPic()).into((ImageView) helper.getView(R.id.img_item_workbench_icon));
        helper.setText(R.id.tv_item_workbench_name, menuModel.getMenuName());
        // The shadow covers in-app entries not yet downloaded, and it is also the tap target that
        // starts the download.
        helper.setVisible(R.id.view_item_workbench_shadow, menuModel.isInApp() && !menuModel.isHasDownload());
        if (menuModel.isInApp() || menuModel.isHasInstalled()) {
            helper.getView(R.id.view_item_workbench_update).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_item_workbench_update).setVisibility(View.VISIBLE);
        }

        // An assembly type of exactly "2000100" hides the update marker whatever the install
        // state. This runs after the install check, so it wins, and the null check guards the
        // equals call.
        if (menuModel.getAssemType() != null && menuModel.getAssemType().equals("2000100")) {
            helper.getView(R.id.view_item_workbench_update).setVisibility(View.GONE);
        }
        helper.setVisible(R.id.view_item_workbench_dot, menuModel.isHasDownload() && !menuModel.isHasOpened());
        helper.getView(R.id.pb_item_workbench_download).setVisibility(View.GONE);

        final ProgressBar pbMenuDownload = (ProgressBar) helper.getView(R.id.pb_item_workbench_download);
        final View viewMenuShadow = helper.getView(R.id.view_item_workbench_shadow);
        // Tagging the progress bar with this entry lets the timer task check, by identity, that
        // the recycled row still shows the same entry before it touches the bar.
        pbMenuDownload.setTag(menuModel);
        helper.getView(R.id.view_item_workbench_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuModel.isInApp()) {
                    // The downloading flag stops a second tap from starting another timer while
                    // one is running.
                    if (!menuModel.isHasDownload() && !menuModel.isDownloading()) {
                        pbMenuDownload.setVisibility(View.VISIBLE);
                        viewMenuShadow.setVisibility(View.GONE);
                        menuModel.setDownloading(true);
                        downloadSource(pbMenuDownload, helper.getView(R.id.view_item_workbench_dot), menuModel);
                    }
                } else {
                    // 跳转指定应用下载地址
                    Log.e(TAG, "onClick: menuModel.getDownloadAddress()=" + menuModel.getDownloadAddress());
                    if (menuModel.getDownloadAddress() == null || "".equals(menuModel.getDownloadAddress())) {
                        Util.toastMsg("下载地址为空，请联系管理员");
                    } else {
                        openDownloadIntent(menuModel);
                    }
                }
            }
        });
    }

    /**
     * Simulates a download. The first tick comes after 100 ms and then one every 50 ms, each
     * adding 1 to progress, so 100 ticks take about 100 + 99 × 50 = 5050 ms. The timer is a
     * daemon, so it does not keep the process alive.
     */
    private void downloadSource(final ProgressBar pbMenuDownload, final View viewMenuDot, final WorkBenchMenuModel model) {
        // 模拟进度
        final Timer timer = new Timer(true);

        class MyTimerTask extends TimerTask {
            int progress = 0;

            @Override
            public void run() {
                progress++;
                // If the row has been rebound to another entry, the ticks keep counting for this
                // entry but leave the bar alone.
                if (pbMenuDownload.getTag() == model) {
                    pbMenuDownload.setProgress(progress);
                }
                if (progress == 100) {
                    // Hiding the bar and showing the dot are posted to the UI thread because this
                    // code runs on the timer thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pbMenuDownload.getTag() == model) {
                                pbMenuDownload.setVisibility(View.GONE);
                                viewMenuDot.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    model.setHasDownload(true);
                    // Stores the downloaded flag under "hasDownload_" plus the entry id, so it can
                    // outlive the in-memory model.
                    SharedPreferenceService.getInstance().put("hasDownload_" + model.getId(), true);
                    model.setDownloading(false);
                    model.setHasOpened(false);
                    // Cancelling the task and the timer stops further ticks once progress reaches 100.
                    cancel();
                    timer.cancel();
                }
            }
        }
        timer.schedule(new MyTimerTask(), 100, 50);
    }

    // 跳转指定应用下载地址
    private void openDownloadIntent(WorkBenchMenuModel model) {
        // 判断 URL 是否合法
        boolean isWebUrl = Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches();
        // Only a whole-address match of Patterns.WEB_URL leads to an ACTION_VIEW intent.
        // resolveActivity then checks that some app can handle it, and a toast is shown otherwise.
        if (isWebUrl) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(model.getDownloadAddress());
            intent.setData(contentUrl);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else Util.toastMsg("手机还未安装浏览器");
        } else Util.toastMsg("下载地址有误");
    }

}
