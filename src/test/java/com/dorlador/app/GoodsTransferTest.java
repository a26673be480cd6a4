package com.dorlador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.module.dudaoac.BlackGoodsAllocateActivity;
import com.dorlador.app.module.dudaoac.BlackGoodsAllocateDetailActivity;
import com.dorlador.app.module.dudaoac.BlackPointSelectStoreActivity;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

/** Job 59: moving short goods between stores (hub menu 85): pick SKUs, receiving store, date, price, quantity, photo. */
public class GoodsTransferTest extends InStoreSteps {

    private RecyclerView goods(BlackGoodsAllocateActivity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.recycle_view_report);
        waitUntil("goods", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == rows);
        return rv;
    }

    /** Ticks the first SKU of the first store and taps that store's transfer button. */
    private BlackGoodsAllocateDetailActivity transferFirstSku(WorkBenchBrandDetailsActivity hub) {
        openMenu(hub, 85);
        RecyclerView rv = goods(next(BlackGoodsAllocateActivity.class), 5);
        child(rv, 1, R.id.check_box_select_sku).performClick();
        child(rv, 0, R.id.txt_header_black_goods_allocate).performClick();
        return next(BlackGoodsAllocateDetailActivity.class);
    }

    private String stock(RecyclerView rv, int position, int id) {
        return ((TextView) child(rv, position, id)).getText().toString();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void pickReceivingStore(BlackGoodsAllocateDetailActivity detail) {
        detail.findViewById(R.id.tv_select_store).performClick();
        BlackPointSelectStoreActivity stores = next(BlackPointSelectStoreActivity.class);
        RecyclerView rv = stores.findViewById(R.id.recycle_view_store);
        waitUntil("stores", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        clickItem(rv, 1);
        shadowOf(detail).receiveResult(new Intent(detail, BlackPointSelectStoreActivity.class),
                shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
    }

    private void pickToday(BlackGoodsAllocateDetailActivity detail) {
        detail.findViewById(R.id.tv_time).performClick();
        waitUntil("date picker", () -> detail.getSupportFragmentManager().findFragmentByTag("all") != null);
        DialogFragment picker = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("all");
        withText(picker.getDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Takes the photo with the camera: the app names the file, the camera writes a real image to it. */
    private void takePhoto(BlackGoodsAllocateDetailActivity detail) throws Exception {
        GridView photos = detail.findViewById(R.id.gv_select_photo);
        photos.performItemClick(null, 0, 0);
        waitUntil("photo choices", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitUntil("photo", () -> !((PhotoModel) photos.getAdapter().getItem(0)).getPicturePath().isEmpty());
    }

    /** FileProvider keeps its roots in a static cache that outlives Robolectric's per-test storage directories. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void goodsAreMovedAndTheStocksShowIt() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        BlackGoodsAllocateDetailActivity detail = transferFirstSku(hub);
        pickReceivingStore(detail);
        assertEquals("物美超市五道口店", text(detail, R.id.tv_select_store));
        pickToday(detail);
        ListView skus = laidOut(detail.findViewById(R.id.list_sku));
        ((EditText) skus.getChildAt(0).findViewById(R.id.edt_num)).setText("5");
        ((EditText) skus.getChildAt(0).findViewById(R.id.edt_price)).setText("199.5");
        takePhoto(detail);
        tapLater(detail.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");

        openMenu(hub, 85);
        RecyclerView rv = goods(next(BlackGoodsAllocateActivity.class), 5);
        assertEquals("35", stock(rv, 1, R.id.txt_item_black_sku_count_store));
        assertEquals("5", stock(rv, 4, R.id.txt_item_black_sku_count_onway));
    }

    @Test
    public void eachPartOfATransferIsAskedForInTurn() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        openMenu(hub, 85);
        BlackGoodsAllocateActivity list = next(BlackGoodsAllocateActivity.class);
        child(goods(list, 5), 0, R.id.txt_header_black_goods_allocate).performClick();
        assertEquals("请先选择要调拨的SKU", latestToast());

        BlackGoodsAllocateDetailActivity detail = transferFirstSku(hub);
        View commit = detail.findViewById(R.id.toolbar_tv_commit);
        tapLater(commit);
        assertEquals("请选择收货门店", latestToast());
        detail.findViewById(R.id.rb_store_code).performClick();
        tapLater(commit);
        assertEquals("输入屈臣氏店铺代码", latestToast());
        ((EditText) detail.findViewById(R.id.edt_store_code)).setText("W1002");
        tapLater(commit);
        assertEquals("请选择调配日期", latestToast());
        pickToday(detail);
        tapLater(commit);
        assertEquals("请填写对应的价格和数量", latestToast());
        ListView skus = laidOut(detail.findViewById(R.id.list_sku));
        ((EditText) skus.getChildAt(0).findViewById(R.id.edt_num)).setText("500");
        ((EditText) skus.getChildAt(0).findViewById(R.id.edt_price)).setText("10");
        tapLater(commit);
        assertEquals("图片必传", latestToast());
        takePhoto(detail);
        tapLater(commit);
        waitForToast("洗衣液2kg 库存不足");
        assertFalse(detail.isFinishing());
    }
}
