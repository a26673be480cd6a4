/*
 * Walks through moving goods from one store to another. goods() opens hub menu 85 and waits for
 * the five-row list. transferFirstSku() ticks the first SKU and taps its store's transfer button
 * to reach the detail screen. pickToday(), enter() and takePhoto() then fill in that screen's
 * date, SKU figures and photo. One test submits a full transfer and reopens the list to read the
 * new stock figures. The other taps commit after each missing piece and checks that the toast
 * names the next required field.
 */
package com.dorlador.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlador.app.module.dudaoac.*;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Moving short goods between stores (hub menu 85): SKU, receiving store, date, price, quantity, photo. */
public class GoodsTransferTest extends InStoreSteps {

    /** The first store's goods (3 rows) and the second's (2 rows). */
    private RecyclerView goods(WorkBenchBrandDetailsActivity hub) {
        openMenu(hub, 85);
        // Five rows in all: row 0 is the first store's header with its transfer button, rows 1 to
        // 3 are its SKUs, and rows 4 onward belong to the second store.
        return items(next(BlackGoodsAllocateActivity.class), R.id.recycle_view_report, 5);
    }

    /** Ticks the first store's first SKU and taps the store's transfer button. */
    private FragmentActivity transferFirstSku(WorkBenchBrandDetailsActivity hub) {
        RecyclerView rv = goods(hub);
        // Row 1 is the first store's first SKU; the tick must come before the header's transfer
        // tap, or the list refuses to open the detail screen.
        child(rv, 1, R.id.check_box_select_sku).performClick();
        child(rv, 0, R.id.txt_header_black_goods_allocate).performClick();
        return next(BlackGoodsAllocateDetailActivity.class);
    }

    private void pickToday(FragmentActivity detail) {
        detail.findViewById(R.id.tv_time).performClick();
        // The picker is shown as a fragment tagged "all" after the tap, so the test waits for it
        // before reading its view.
        waitUntil("date picker", () -> detail.getSupportFragmentManager().findFragmentByTag("all") != null);
        // Clicks child 2 of the picker's first view group; the helper depends on that layout
        // position in the picker's view tree.
        View picker = detail.getSupportFragmentManager().findFragmentByTag("all").getView();
        ((ViewGroup) ((ViewGroup) picker).getChildAt(0)).getChildAt(2).performClick();
    }

    private void enter(Activity detail, String quantity, String price) {
        // laidOut makes the SKU list lay out its rows so child 0, the first selected SKU, exists
        // to be typed into.
        View row = laidOut(detail.findViewById(R.id.list_sku)).getChildAt(0);
        ((EditText) row.findViewById(R.id.edt_num)).setText(quantity);
        ((EditText) row.findViewById(R.id.edt_price)).setText(price);
    }

    /** The camera takes the photo: the app names the file, the camera writes a real image into it. */
    private void takePhoto(Activity detail) throws Exception {
        GridView photos = detail.findViewById(R.id.gv_select_photo);
        // Position 0 is the empty photo slot; clicking it opens the dialog that offers the camera.
        photos.performItemClick(null, 0, 0);
        waitUntil("photo choices", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The content URI path begins with "/external/", which maps to the external storage
        // directory, so stripping that prefix gives the file's path under it; for example
        // "/external/a/b.jpg" becomes a/b.jpg there.
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        // A real 64×48 JPEG is written so the app can read the picture back from the file it
        // named.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The result intent is empty; the app uses the output file it chose when it started the
        // camera.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Done only once PhotoModel 0 carries a picture path, showing that the app processed the
        // camera result.
        waitUntil("photo", () -> !TextUtils.isEmpty(((PhotoModel) photos.getAdapter().getItem(0)).getPicturePath()));
    }

    @Test
    public void goodsAreMovedAndTheStocksShowIt() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        FragmentActivity detail = transferFirstSku(hub);
        detail.findViewById(R.id.tv_select_store).performClick();
        Activity stores = next(BlackPointSelectStoreActivity.class);
        clickItem(items(stores, R.id.recycle_view_store, 2), 1);
        // The store picker's result is handed to the detail screen by hand, using the picker's own
        // result code and intent, since the test builds each activity separately.
        shadowOf(detail).receiveResult(new Intent(detail, BlackPointSelectStoreActivity.class),
                shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("物美超市五道口店", text(detail, R.id.tv_select_store));
        pickToday(detail);
        // A lone "." is typed as the price first, then overwritten by the valid figures on the
        // next line.
        enter(detail, "5", ".");
        enter(detail, "5", "199.5");
        takePhoto(detail);
        tapLater(detail.findViewById(R.id.toolbar_tv_commit));
        waitForToast("提交成功");

        // Reopening the list reads the stores' figures again: row 1 now shows a store stock of 35,
        // and row 4 shows 5 in transit, the quantity entered.
        RecyclerView rv = goods(hub);
        assertEquals("35", shown(rv, 1, R.id.txt_item_black_sku_count_store));
        assertEquals("5", shown(rv, 4, R.id.txt_item_black_sku_count_onway));
    }

    @Test
    public void eachPartOfATransferIsAskedForInTurn() throws Exception {
        WorkBenchBrandDetailsActivity hub = openHub("13800000001", "Colgate");
        // Tapping transfer with nothing ticked only shows the pick-a-SKU toast; transferFirstSku
        // then reopens the list and does it properly.
        child(goods(hub), 0, R.id.txt_header_black_goods_allocate).performClick();
        assertEquals("请先选择要调拨的SKU", latestToast());
        FragmentActivity detail = transferFirstSku(hub);
        View commit = detail.findViewById(R.id.toolbar_tv_commit);
        // steps[i] supplies what asked[i] complains about, in the order the screen checks them:
        // choose store by code, type the code, pick the date, then quantity and price.
        Runnable[] steps = {() -> detail.findViewById(R.id.rb_store_code).performClick(),
                () -> ((EditText) detail.findViewById(R.id.edt_store_code)).setText("W1002"), () -> pickToday(detail),
                () -> enter(detail, "500", "10")};
        String[] asked = {"请选择收货门店", "输入屈臣氏店铺代码", "请选择调配日期", "请填写对应的价格和数量", "图片必传"};
        // The fifth toast, the photo one, has no matching step, so the loop stops there and the
        // photo is taken after it.
        for (int i = 0; i < asked.length; i++) {
            tapLater(commit);
            assertEquals(asked[i], latestToast());
            if (i < steps.length) {
                steps[i].run();
            }
        }
        takePhoto(detail);
        tapLater(commit);
        // The quantity of 500 passes every form check, so the rejection only comes back from the
        // server as an out-of-stock toast.
        waitForToast("洗衣液2kg 库存不足");
    }
}
