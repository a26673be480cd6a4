/*
 * Shows SKUs grouped under store headers in a RecyclerView through the sectioned adapter of
 * BaseRecyclerViewAdapterHelper. Each BlackGoodsSection is either a header, drawn by convertHead,
 * or an SKU row, drawn by convert from its t field. Clicks are only registered here as child
 * clicks, to be handled through the library's child-click listener. What is drawn comes from the
 * isShowSku, isCanShow and isSelected flags.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.BlackGoodsSection;
import com.dorlador.app.module.dudaoac.model.BlackGoodsSkuModel;

import java.util.List;

public class BlackGoodsStoreAdapter extends BaseSectionQuickAdapter<BlackGoodsSection, BaseViewHolder> {

    private List<BlackGoodsSection> data;

    public BlackGoodsStoreAdapter(int layoutResId, int sectionHeadResId, List<BlackGoodsSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder holder, BlackGoodsSection blackGoodsSection) {
        // The title layout's visibility is driven by isShowSku. The arrow shows up_arrow when
        // isShowSku is true and down_arrow when it is false.
        holder.setGone(R.id.layout_header_black_goods_title,blackGoodsSection.isShowSku());
        holder.setImageResource(R.id.img_header_black_goods_show_sku,blackGoodsSection.isShowSku()?R.drawable.up_arrow:R.drawable.down_arrow);
        holder.setText(R.id.txt_header_black_goods_store_name,blackGoodsSection.getStoreName());
        holder.setText(R.id.txt_header_black_goods_store_region,blackGoodsSection.getHenkelStoreCode());
        // These four header views report clicks through the adapter's child-click listener, so one
        // listener can tell them apart by view id.
        holder.addOnClickListener(R.id.check_box_select_sku_all);
        holder.addOnClickListener(R.id.txt_header_black_goods_allocate);
        holder.addOnClickListener(R.id.layout_header_black_goods_store_region);
        holder.addOnClickListener(R.id.img_header_black_goods_show_sku);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackGoodsSection item) {
        // For a non-header section, t carries the SKU model that this row draws.
        BlackGoodsSkuModel blackGoodsSkuModel = item.t;
        // A row hides its detail layout when isCanShow is false, so it can collapse without being
        // removed from the data list.
        holder.getView(R.id.layout_header_black_goods_detail).setVisibility(blackGoodsSkuModel.isCanShow() ? View.VISIBLE:View.GONE);
        holder.setText(R.id.check_box_select_sku,blackGoodsSkuModel.getSkuName());
        // Counts go through String.valueOf so the text overload of setText is used. The number is
        // then shown as text rather than looked up as a string resource id.
        holder.setText(R.id.txt_item_black_sku_count_store,String.valueOf(blackGoodsSkuModel.getCountStock()));
        holder.setText(R.id.txt_item_black_sku_count_onway,String.valueOf(blackGoodsSkuModel.getCountOnWay()));
        holder.setText(R.id.txt_item_black_sku_count_ttl,String.valueOf(blackGoodsSkuModel.getCountTTL()));
        holder.setText(R.id.txt_item_black_sku_status,blackGoodsSkuModel.getStatus());
        holder.addOnClickListener(R.id.check_box_select_sku);
        // The checked state is set from isSelected on each bind, so a recycled row shows this
        // model's selection and not the previous row's.
        holder.setChecked(R.id.check_box_select_sku,blackGoodsSkuModel.isSelected());
    }
}
