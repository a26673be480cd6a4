/*
 * Shows system notifications in a paged list, fetching 20 items per request. Opening the screen
 * turns off the notification red dot and push state. A pull-to-refresh reloads page 1, replacing
 * the list. Load-more fetches the next page only while the server's total count exceeds the items
 * already covered. Each reply ends the matching refresh or load-more indicator. Replies for pages
 * no longer current are ignored, and a failed later page steps the page number back.
 */
package com.dorlador.app.module.workbench;

import android.widget.ListView;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.model.NotifyModel;
import com.dorlador.app.module.service.NotifyService;
import com.dorlador.app.module.workbench.adapter.WorkBenchNotifyAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 通知信息流展示页面
 */
@InjectLayout(R.layout.activity_work_bench_notify_center)
public class WorkBenchNotifyCenter extends BaseActivity {

    PullToRefreshLayout refreshView;
    TextView tvTitle;
    ListView listView;
    private WorkBenchNotifyAdapter adapter;

    /**
     * This same list instance is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private List<NotifyModel.Model> messages = new ArrayList<>();
    /**
     * Total count reported by the server. It stays 0 until the first successful reply, so
     * load-more does nothing until then.
     */
    private int total = 0;
    /**
     * 页码
     */
    private int currentPage = 1;

    @Override
    protected void initViews() {
        UserConfig.getInstance().setNotifyRedDot(false);
        UserConfig.getInstance().setJPushState(false);
        tvTitle.setText("系统通知");
        adapter = new WorkBenchNotifyAdapter(this, messages);
        listView.setAdapter(adapter);
        refreshView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                currentPage = 1;
                getNotifyMessages(currentPage);
            }

            @Override
            public void loadMore() {
                // With total 45: on page 2, 45 > 40, so page 3 is requested. On page 3, 45 > 60
                // fails, and the indicator is simply closed.
                if (total > currentPage * 20) {
                    currentPage++;
                    getNotifyMessages(currentPage);
                } else {
                    refreshView.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getNotifyMessages(currentPage);
    }

    private void getNotifyMessages(final int page) {
        ZillaApi.NormalRestAdapter.create(NotifyService.class).getNoticeMessages(20, page, new Callback<CommonModel<NotifyModel>>() {
            @Override
            public void success(CommonModel<NotifyModel> model, Response response) {
                // A later-page reply whose page no longer matches currentPage, for example after a
                // refresh reset it to 1, is discarded.
                if (page != 1 && page != currentPage) {
                    refreshView.finishLoadMore();
                    return;
                }
                if (model.getStatus() == 200) {
                    // Page 1 replaces the list, while later pages append to it.
                    if (page == 1) {
                        messages.clear();
                    }
                    NotifyModel notifyModel = model.getContent();
                    if (notifyModel != null) {
                        total = notifyModel.getTotalCount();
                        if (notifyModel.getList() != null) {
                            messages.addAll(notifyModel.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Util.toastMsg(model.getMsg());
                    // A rejected later page steps currentPage back, so the next load-more asks for
                    // the same page again.
                    if (page > 1) {
                        currentPage--;
                    }
                }
                if (page == 1) {
                    refreshView.finishRefresh();
                } else {
                    refreshView.finishLoadMore();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                Util.toastMsg(error.getMessage());
                if (page == 1) {
                    refreshView.finishRefresh();
                } else {
                    refreshView.finishLoadMore();
                    // The step back happens only if no refresh or newer request has already
                    // changed currentPage.
                    if (page == currentPage) {
                        currentPage--;
                    }
                }
            }
        });
    }
}
