/*
 * Shows a live clock and the store's leave and return records, and lets the user register leaving
 * or returning to the post. onResume fetches the record list for the StoreId kept in shared
 * preferences and fills the adapter. It then calls setLeaveOrReturn, which reads the last record
 * to set isLeave and the button text. A tap on laySign either opens LiGangDetailActivity or
 * confirms and posts a return, then refetches. TimeThread posts a message every second to
 * mHandler, which updates tvTime on the main thread; onDestroy stops both.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.LiGangAdapterNew;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_li_gang)
public class LiGangActivity extends BaseActivity {


    private static final String TAG = LiGangActivity.class.getSimpleName();
    TextView tvTime;
    TextView tvSign;
    ListView listLiGang;
    TextView tvNothing;
    LinearLayout layRemind;
    LinearLayout laySign;
    /**
     * Starts true, so before any records load, or when none exist, a tap opens the leave form
     * rather than the return dialog.
     */
    private boolean isLeave = true;
    private LiGangAdapterNew adapterNew;

    @Override
    protected void initViews() {
        // Started once here and interrupted in onDestroy, which ends its loop.
        timeThread = new TimeThread();
        timeThread.start();

    }


    @Override
    protected void initDatas() {
        // queryLeavePostList writes into this adapter, so it must exist before that request's
        // success callback runs.
        adapterNew=new LiGangAdapterNew(this);
        listLiGang.setAdapter(adapterNew);

    }

    /**
     * isLeave, set by setLeaveOrReturn from the latest record, decides between opening the leave
     * form and asking to confirm a return.
     */
    void onClick(View view) {
        if (view.getId() == R.id.laySign) {
            if (isLeave) {
                Intent intent = new Intent(LiGangActivity.this, LiGangDetailActivity.class);
                startActivity(intent);
            } else {
                showReturnDialog();
            }
        }
    }


    private List<LeaveBackModel> leaveBackModels;

    /**
     * Only the positive button sends the return; the negative button closes the dialog without any
     * request.
     */
    public void showReturnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定要返岗么？");
        builder.setTitle(R.string.tip);
        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                returnPost();
            }
        });
        builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Posts a return with two empty strings and the saved StoreId, which is an empty string if
     * none was saved. On status 200 it refetches the whole list instead of changing state locally,
     * so the button always reflects the server's records. Other statuses show the server's msg,
     * and network failures go to ZillaApi.dealNetError.
     */
    public void returnPost() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        salesService.returnPost("", "", storeId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {

                if (200 == commonModel.getStatus()) {
                    queryLeavePostList();

                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * Called from onResume and after a successful return. On status 200 the server list replaces
     * leaveBackModels as a whole, and only then does setLeaveOrReturn read it.
     */
    public void queryLeavePostList() {
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        salesService.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveBackModel>> commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
                    Log.e(TAG, "queryLeavePostList success: =" + new Gson().toJson(commonModel));
                    leaveBackModels = commonModel.getContent();
                    adapterNew.update(leaveBackModels);
                    setLeaveOrReturn();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * The last element is taken as the newest record. If its type is "LeaveDuty", the user is off
     * post: isLeave becomes false, the button offers return registration and layRemind shows. Any
     * other type restores the leave state. Example: if the list ends with a LeaveDuty entry, the
     * next tap on laySign shows the return dialog.
     */
    public void setLeaveOrReturn() {
        if (leaveBackModels != null && leaveBackModels.size() > 0) {
            tvNothing.setVisibility(View.GONE);
            listLiGang.setVisibility(View.VISIBLE);
            if (leaveBackModels.get(leaveBackModels.size() - 1).getStrLeavePostType().equals("LeaveDuty")) {
                isLeave = false;
                tvSign.setText("返岗登记");
                layRemind.setVisibility(View.VISIBLE);
            } else {
                isLeave = true;
                tvSign.setText("离岗登记");
                layRemind.setVisibility(View.GONE);
            }
        } else {
            // For a null or empty list only the empty-state views switch; isLeave and the button
            // text keep their previous values.
            if (tvNothing != null) {
                tvNothing.setVisibility(View.VISIBLE);
            }

            if (listLiGang != null) {
                listLiGang.setVisibility(View.GONE);
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        queryLeavePostList();

    }


    /**
     * Runs on the thread that created the activity, so TimeThread never touches views itself. Only
     * what == 1 is acted on. tvTime is null-checked because a tick can still arrive after the view
     * fields are cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // "HH:mm:ss" is a 24-hour format, for example 14:05:09.
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                if (tvTime != null) {
                    tvTime.setText(sysTimeStr);
                }
            }

        }
    };

    private TimeThread timeThread;

    class TimeThread extends Thread {
        @Override
        public void run() {
            // Sleeps before each send, so the clock first shows about one second after start and
            // then refreshes every second. The loop exits when the thread is interrupted.
            while (true) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * The interrupt wakes TimeThread's sleep with InterruptedException, which returns from run.
     * Removing all queued messages then drops ticks that were already posted.
     */
    @Override
    protected void onDestroy() {
        if (timeThread != null) {
            timeThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
