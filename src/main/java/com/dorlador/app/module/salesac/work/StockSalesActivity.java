/*
 * Reports which of a store's products are out of stock for one sub-brand. initDatas reads the
 * intent and starts a loading chain: getStoreDetail fetches the store, then getStockSale fetches
 * its products and lays any offline draft over them. It also wires the tap and commit handlers.
 * Each row's mark lives in the static Stockflag map, keyed by list position, so marks are shared
 * across instances and must follow the order of stockSalesListModels. Committing either uploads
 * the marks as JSON through update or saves them as a StockDao draft, which a successful upload
 * deletes.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.cachedatabase.dao.StockDao;
import com.dorlador.app.cachedatabase.model.StockupdateModel;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.Adapter.StockSalesAdapter;
import com.dorlador.app.module.salesac.model.OutOfStocksModelCopy;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.workbench.UserConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_stock_sales)
public class StockSalesActivity extends BaseActivity {
    private final static String TAG = StockSalesActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.listView5)
    ListView listView;
    /**
     * Created in initDatas around the same list object as stockSalesListModels, before any rows
     * exist.
     */
    StockSalesAdapter stockSalesAdapter;
    @InjectView(R.id.textView28)
    TextView store_name; //门店名称
    @InjectView(R.id.text20)
    TextView store_No_tv; //门编号
    @InjectView(R.id.textView29)
    TextView store_address; //门店地址
    // 门店(商店)ID
    private String storeId = "";
    // 子品牌id
    private String  subBrandId = "";
   /**
    * Filled only by getStockSale. commitData and the draft path read it by position, so its order
    * must match the positions used as Stockflag keys.
    */
   private List<StockSalesListModel> stockSalesListModels = new ArrayList<>();
    /**
     * One field serves both the loading dialog of getStoreDetail and the submit dialog of
     * commitData. Each callback dismisses whichever dialog it currently holds.
     */
    private ProgressDialog proDia;
    /**
     * Read from the "username" preference in initViews. It keys the offline drafts that
     * getStockSale reads and update deletes.
     */
    private String account = "";
    // 标记商品列表是否已经选中
   public static Map<Integer, Boolean> Stockflag = new HashMap<Integer, Boolean>();
    // 判断点击item 不能再提交数据了
    private boolean isFinish = false;
    @Override
    protected void initViews() {
        tvTitle.setText("缺货上报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        account=SharedPreferenceService.getInstance().get("username", "");
        Log.e("account",account);

    }

    @Override
    protected void initDatas() {
        //获取传过来的数据
        Intent intent = getIntent();
        // A missing extra leaves storeId or subBrandId null, replacing the empty defaults.
        // subBrandId is later overwritten by the value in the stock list response.
        subBrandId = intent.getStringExtra("subbrandId");
        storeId = intent.getStringExtra("storeId");
        // isFinish true makes the report read-only: the commit button is hidden, leaving needs no
        // confirmation, and the adapter receives the flag too.
        isFinish = intent.getBooleanExtra("isFinish",false);
        if(!isFinish){
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving an editable report asks first, since finishing here neither uploads
                    // nor saves a draft.
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesActivity.this);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            StockSalesActivity.this.finish();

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
            });
        }
        else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
        //获取门店的信息
        getStoreDetail();
        // The adapter is attached before any data arrives. getStockSale fills the shared list and
        // calls updateDate once its response comes back.
        stockSalesAdapter = new StockSalesAdapter(StockSalesActivity.this, stockSalesListModels,isFinish);
        listView.setAdapter(stockSalesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row's switch state is read from its view holder, and the flag for this
                // position is set to the opposite. So a checked row at position 3 gets Stockflag 3
                // set to false, and the list is redrawn.
                StockSalesAdapter.ViewHolder holder = (StockSalesAdapter.ViewHolder) view.getTag();
                // 改变CheckBox的状态
                if (holder.switchButton.isChecked()) {
                    Stockflag.put(position, false);
                } else {
                    Stockflag.put(position, true);
                }
                stockSalesAdapter.notifyDataSetChanged();
            }
        });


        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断wifi 是否开启
                if(NetUtil.isMobile(StockSalesActivity.this)&&!NetUtil.isWifi(StockSalesActivity.this)){
                    // On mobile data without Wi-Fi, the user chooses between uploading now and
                    // keeping the marks as an offline draft.
                    AlertDialog.Builder builder=new AlertDialog.Builder(StockSalesActivity.this);
                    builder.setMessage(R.string.wifitip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel builds the same JSON payload as commitData and stores it
                            // through StockDao under the username, storeId and subBrandId, then
                            // closes without uploading. getStockSale lays this draft over the
                            // server's marks on a later load.
                            int count=stockSalesAdapter.getCount();
                            for(int i=0;i<count;i++){
                                stockSalesListModels.get(i).setIsOut(Stockflag.get(i)?1:0);
                            }
                            List<OutOfStocksModelCopy> outOfStocksModelCopyList=new ArrayList<>();
                            for(int i=0;i<stockSalesListModels.size();i++) {
                                StockSalesListModel badItem = stockSalesListModels.get(i);
                                OutOfStocksModelCopy badItem_cp = new OutOfStocksModelCopy();
                                badItem_cp.setId(badItem.getId());
                                badItem_cp.setSkuId(badItem.getSkuId());
                                badItem_cp.setIsOut(badItem.getIsOut());
                                outOfStocksModelCopyList.add(badItem_cp);
                            }
                            Gson gson = new Gson();
                            String dataString = gson.toJson(outOfStocksModelCopyList);
                            StockDao stockDao=new StockDao(StockSalesActivity.this);
                            stockDao.add(SharedPreferenceService.getInstance().get("username",""),storeId,subBrandId,dataString);
                            StockSalesActivity.this.finish();
                        }
                    }).create().show();
            }else if(NetUtil.isWifi(StockSalesActivity.this)){
                    // On Wi-Fi only a confirmation is asked. When neither mobile data nor Wi-Fi is
                    // reported, the commit click does nothing.
                    AlertDialog.Builder builder=new AlertDialog.Builder(StockSalesActivity.this);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
            }

            }

        });

    }

    // 提交Item 信息  当缺货的时候提交
    private void commitData() {
        // The submit dialog replaces the reference in proDia, and update's callbacks close it.
        proDia = new ProgressDialog(StockSalesActivity.this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        // Flags are written back into the models first, so isOut reflects taps made since loading.
        // A true flag at position 2 sets row 2's isOut to 1, and false sets 0.
        int count=stockSalesAdapter.getCount();
        for(int i=0;i<count;i++){
            stockSalesListModels.get(i).setIsOut(Stockflag.get(i)?1:0);
        }
        // Only id, skuId and isOut are sent. Two rows give a JSON array of two such objects, each
        // carrying its own isOut.
        List<OutOfStocksModelCopy> outOfStocksModelCopyList=new ArrayList<>();
        for(int i=0;i<stockSalesListModels.size();i++) {
            StockSalesListModel badItem = stockSalesListModels.get(i);
            OutOfStocksModelCopy badItem_cp = new OutOfStocksModelCopy();
            badItem_cp.setId(badItem.getId());
            badItem_cp.setSkuId(badItem.getSkuId());
            badItem_cp.setIsOut(badItem.getIsOut());
            outOfStocksModelCopyList.add(badItem_cp);
        }
       Gson gson = new Gson();
        String dataString = gson.toJson(outOfStocksModelCopyList);
        // storeId here is the value from the intent, while subBrandId is the one taken from the
        // stock list response.
        update(storeId,subBrandId,dataString);
    }

    // 提交缺货信息
    private void update(final String st ,final String brand, String data) {
        // The store, sub-brand and JSON string go to updateOutofStock. The callback runs later,
        // after this method has returned.
        ZillaApi.NormalRestAdapter.create(ProductService.class).updateOutofStock(st, brand, data, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel model, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }

                // Only status 200 counts as success: it shows the server message, deletes the
                // offline draft for this account, store and sub-brand, and closes the screen. 201
                // and 500 only show the message and leave the screen open. Any other status shows
                // nothing.
                int status = model.getStatus();
                if (200 == status) {
                    Util.toastMsg(model.getMsg());
                    StockDao stockDao= new StockDao(StockSalesActivity.this);
                    stockDao.deleteItem(account,st,brand);
                    StockSalesActivity.this.finish();
                    //关闭掉后会执行到前面那个activity

                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(model.getMsg());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure closes the dialog but leaves the screen and the marks untouched, so the
                // commit can be tried again.
                if (proDia != null) {
                    proDia.dismiss();

                }

                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /*
       * 获取商店的信息
       */
    private void getStoreDetail() {
        // This dialog is meant to cover both the store request and the stock request that follows
        // it.
        proDia = new ProgressDialog(StockSalesActivity.this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ZillaApi.NormalRestAdapter.create(StoreService.class)
                .getstoreall(storeId,new Callback<CommonModel<StoreallModel>>() {
                    @Override
                    public void success(CommonModel<StoreallModel> model, Response response) {
                        int status = model.getStatus();
                        Log.e(TAG, "model: =" + new Gson().toJson(model));
                        // Any status other than 200 closes the dialog at once, because no stock
                        // request follows on those paths.
                        if (proDia != null && 200 != status) proDia.dismiss();
                        if (200 == status) {
                            if (model.getContent() != null) {
                                StoreallModel storeallModel = model.getContent();
                                String storeName = storeallModel.getStoreName();
                                store_name.setText(storeName);
                                String storeNo = storeallModel.getStoreNo();
                                store_No_tv.setText(storeNo);
                                String store_address1 = storeallModel.getAddress();
                                store_address.setText(store_address1);
                                // The product query uses the store ID from this response, not the
                                // intent's. The intent's storeId is still what drafts are matched
                                // against and what uploads use.
                                if(!TextUtils.isEmpty(storeallModel.getStoreId())){
                                    String storeId = storeallModel.getStoreId();

                                    // The loading dialog stays open until getStockSale answers. If
                                    // the content or its store ID is missing, it is closed here instead.
                                    getStockSale(storeId,subBrandId);
                                } else if (proDia != null) {
                                    proDia.dismiss();
                                }

                            } else {
                                if (proDia != null) proDia.dismiss();
                            }

                        } else if (403 == status) {
                            //需要重新登录
                            UserConfig.getInstance().clearAutoLogin();
                            // Status 403 clears auto-login and sends the user to the login screen,
                            // closing this one.
                            Util.toastMsg(R.string.relogin);
                            Intent intent = new Intent(StockSalesActivity.this, LoginWorkBenchActivity.class);
                            startActivity(intent);
                            StockSalesActivity.this.finish();
                        } else if (201 == status) {
                            // 201 and 500 only show the server message. The dialog is already
                            // closed and the list stays empty.
                            Util.toastMsg(model.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(model.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        //隐藏加载框
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }


    /**
     * 根据商店,品牌 查询商品
     */
    private void getStockSale( String storeId, String subBrandId) {
        // Runs only after getStoreDetail received a store ID. It closes the dialog that method
        // opened, on success or failure.
        ZillaApi.NormalRestAdapter.create(ProductService.class).stocksales(false, storeId, subBrandId,
                new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {
                    @Override
                    public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> commonModel, Response response) {

                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Log.e(TAG, "commonModel=" + new Gson().toJson(commonModel));

                        int status = commonModel.getStatus();
                        if (200 == status) {
                            if (commonModel.getContent() != null) {
                                StocksalesModel<List<StockSalesListModel>> stocksalesModelStocksalesModel = commonModel.getContent();
                                // The sub-brand ID from the response replaces the intent's value.
                                // From here on, draft matching, saving and upload all use the
                                // server's ID.
                                StockSalesActivity.this.subBrandId = stocksalesModelStocksalesModel.getSubBrandId();
                                // Rows are appended to the list the adapter already holds. It is
                                // filled once per activity, through the single getStoreDetail call
                                // in initDatas.
                                stockSalesListModels.addAll((Collection) commonModel.getContent().getStoreOutOfStockList1Output().getList());
                                // A draft saved offline for this account, store and sub-brand is shown over the server's marks.
                                for (StockupdateModel draft : new StockDao(StockSalesActivity.this).getInfo(account)) {
                                    // A draft matches on the intent's store ID and the sub-brand
                                    // ID just taken from the response. Every matching draft is
                                    // applied in the order getInfo returns them, so a later one
                                    // overrides an earlier one.
                                    if (draft.getStoreId().equals(StockSalesActivity.this.storeId) && draft.getSubBrandId().equals(StockSalesActivity.this.subBrandId)) {
                                        List<OutOfStocksModelCopy> saved = new Gson().fromJson(draft.getStoreOutOfStocksString(), new TypeToken<List<OutOfStocksModelCopy>>() {}.getType());
                                        for (OutOfStocksModelCopy item : saved) {
                                            for (StockSalesListModel row : stockSalesListModels) {
                                                // Rows are matched by skuId, not by position. A
                                                // saved entry for skuId A with isOut 1 marks every
                                                // row with skuId A out of stock, and rows without a
                                                // saved entry keep the server's value.
                                                if (row.getSkuId().equals(item.getSkuId())) row.setIsOut(item.getIsOut());
                                            }
                                        }
                                    }
                                }
                                if (stockSalesListModels.size() > 0) {
                                    stockSalesAdapter.updateDate(stockSalesListModels);
                                    // Stockflag is rebuilt by position from the merged isOut
                                    // values, so 1 becomes true and 0 false. Any non-zero isOut
                                    // counts as out of stock.
                                    for (int i = 0; i < stockSalesListModels.size(); i++) {
                                        StockSalesListModel model = stockSalesListModels.get(i);
                                        int isOutb = model.getIsOut();
                                        Stockflag.put(i, isOutb != 0);
                                    }
                                } else {
                                    // An empty list leaves Stockflag unchanged and only shows a
                                    // notice that this store has no products for the brand.
                                    Util.toastMsg("该门店此品牌暂无商品");
                                }

                            }

                        } else if (201 == status) {
                            // 201 and 500 show the server message and leave the list empty.
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        }


                    }

                    @Override
                    public void failure(RetrofitError error) {
                        //隐藏加载框
                        if (proDia != null) {
                            // Failure closes the loading dialog and leaves the list empty.
                            proDia.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }
}
