/*
 * Backs a plain list view of workbench menu entries with flag-driven markers and tap behaviour.
 * getView binds the icon, name, shadow overlay, update marker, new-item dot and progress bar from
 * each entry's flags. A tap on the shadow either starts a simulated download or opens the entry's
 * download address. Download state lives on the shared model objects, so a row rebound while a
 * download runs shows the progress bar again and keeps the shadow hidden. A static helper pulls
 * the first http, https or ftp URL out of free text.
 */
package com.dorlador.app.module.workbench.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.util.Util;

public class WorkBenchMenuAdapter extends BaseAdapter {

    private static final String TAG = "WorkBenchMenuAdapter";
    private List<WorkBenchMenuModel> menuModels = new ArrayList<>();
    private Activity activity;
    private Context context;

    public WorkBenchMenuAdapter(Activity activity, List<WorkBenchMenuModel> menuModels) {
        this.activity = activity;
        // The activity also serves as the Context for inflating rows, loading images and starting
        // intents.
        this.context = activity;
        this.menuModels = menuModels;
    }

    public void update(List<WorkBenchMenuModel> menuModels) {
        this.menuModels = menuModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuModels.size();
    }

    @Override
    public Object getItem(int position) {
        return menuModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workbench_detail_menu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // A final copy is needed so the anonymous click listener can capture the holder.
        final ViewHolder finalViewHolder = viewHolder;
        final WorkBenchMenuModel menuModel = menuModels.get(position);
        Glide.with(context).load(menuModel.getMenuPic()).into(viewHolder.imgMenuIcon);
        viewHolder.tvMenuName.setText(menuModel.getMenuName());
        // The shadow also stays hidden while a download runs, so a rebound row does not offer a
        // second tap.
        viewHolder.viewMenuShadow.setVisibility(menuModel.isInApp() && !menuModel.isHasDownload() && !menuModel.isDownloading() ? View.VISIBLE : View.GONE);
        if (menuModel.isInApp() || menuModel.isHasInstalled()) {
            viewHolder.viewMenuUpdate.setVisibility(View.GONE);
        } else {
            viewHolder.viewMenuUpdate.setVisibility(View.VISIBLE);
        }

        // Assembly type "2000100" always hides the update marker. This runs after the install
        // check, so it overrides it.
        if (menuModel.getAssemType() != null && menuModel.getAssemType().equals("2000100")) {
            viewHolder.viewMenuUpdate.setVisibility(View.GONE);
        }
        viewHolder.viewMenuDot.setVisibility(menuModel.isHasDownload() && !menuModel.isHasOpened() ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the progress bar is shown on every bind only while this entry downloads.
        viewHolder.pbMenuDownload.setVisibility(menuModel.isDownloading() ? View.VISIBLE : View.GONE);
        // The tag records which entry this row shows now, and the timer task compares against it
        // by identity before drawing.
        viewHolder.pbMenuDownload.setTag(menuModel);
        viewHolder.viewMenuShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuModel.isInApp()) {
                    if (!menuModel.isHasDownload() && !menuModel.isDownloading()) {
                        finalViewHolder.pbMenuDownload.setVisibility(View.VISIBLE);
                        finalViewHolder.viewMenuShadow.setVisibility(View.GONE);
                        menuModel.setDownloading(true);
                        // Passing the holder lets the task read the bar's current tag on every
                        // tick, and that tag changes when the row is rebound.
                        downloadSource(finalViewHolder, menuModel);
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
        return convertView;
    }

    /**
     * Runs a fake download of 100 ticks: the first after 100 ms, then one every 50 ms, about five
     * seconds in all, on a daemon timer thread. At tick 100 it sets the entry to downloaded, not
     * downloading and not opened, and persists the downloaded flag by entry id.
     */
    private void downloadSource(final ViewHolder viewHolder, final WorkBenchMenuModel model) {
        // 模拟进度
        final Timer timer = new Timer(true);

        class MyTimerTask extends TimerTask {
            int progress = 0;

            @Override
            public void run() {
                progress++;
                // If the row now shows another entry, the bar is left untouched while the count
                // keeps running for this one.
                if (viewHolder.pbMenuDownload.getTag() == model) {
                    viewHolder.pbMenuDownload.setProgress(progress);
                }
                if (progress == 100) {

                    // The completion view changes are posted to the UI thread. The identity check
                    // is repeated there because the row may be rebound before the post runs.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.pbMenuDownload.getTag() == model) {
                                viewHolder.pbMenuDownload.setVisibility(View.GONE);
                                viewHolder.viewMenuDot.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    model.setHasDownload(true);
                    SharedPreferenceService.getInstance().put("hasDownload_" + model.getId(), true);

                    model.setDownloading(false);
                    model.setHasOpened(false);
                    // Cancelling the timer ends the ticks and its thread after progress reaches 100.
                    timer.cancel();
                }
            }
        }

        timer.schedule(new MyTimerTask(), 100, 50);

    }

    private void openDownloadIntent(WorkBenchMenuModel model) {
        // 判断 URL 是否合法
        boolean isWebUrl = Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches();
        if (isWebUrl) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(model.getDownloadAddress());
            intent.setData(contentUrl);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else Util.toastMsg("手机还未安装浏览器");
        } else Util.toastMsg("下载地址有误");
    }

    /**
     * Returns the first URL found anywhere in the text. It needs an http, ftp or https scheme,
     * then a host that is either a dotted name ending in 2 to 6 letters or four groups of 1 to 3
     * digits, then any number of colon-port parts and an optional path. Matching ignores case. If
     * nothing matches, group() throws IllegalStateException, so the text must contain such a URL.
     */
    public static String getCompleteUrl(String targetText) {
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE); // 忽略大小写匹配
        Matcher matcher = pattern.matcher(targetText);
        matcher.find();
        return matcher.group();
    }

    class ViewHolder {
        View viewMenuDot;
        View viewMenuUpdate;
        ImageView imgMenuIcon;
        TextView tvMenuName;
        View viewMenuShadow;
        ProgressBar pbMenuDownload;

        public ViewHolder(View convertView) {
            viewMenuDot = convertView.findViewById(R.id.view_item_workbench_dot);
            viewMenuUpdate = convertView.findViewById(R.id.view_item_workbench_update);
            imgMenuIcon = (ImageView) convertView.findViewById(R.id.img_item_workbench_icon);
            tvMenuName = (TextView) convertView.findViewById(R.id.tv_item_workbench_name);
            viewMenuShadow = convertView.findViewById(R.id.view_item_workbench_shadow);
            pbMenuDownload = (ProgressBar) convertView.findViewById(R.id.pb_item_workbench_download);
        }
    }

}
