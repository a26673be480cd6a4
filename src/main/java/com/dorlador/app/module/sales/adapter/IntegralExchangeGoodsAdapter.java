/*
 * Lists exchangeable goods in item_integral_exchange_goods rows. Each exchange button is marked as
 * affordable or not against the point balance given at construction, and button taps are forwarded
 * to a listener set by the host.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.IntegralExchangeGoodsModel;

import java.util.List;

public class IntegralExchangeGoodsAdapter extends BaseQuickAdapter<IntegralExchangeGoodsModel, BaseViewHolder> {

    /**
     * Point balance compared against each item's cost; nothing in this class changes it after
     * construction.
     */
    private int myIntegral;

    public IntegralExchangeGoodsAdapter(List<IntegralExchangeGoodsModel> goodsModelList, int myIntegral) {
        super(R.layout.item_integral_exchange_goods, goodsModelList);
        this.myIntegral = myIntegral;
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralExchangeGoodsModel goodsModel) {
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.layout_item_exchange_goods, Color.rgb(247, 248, 250));
        } else {
            holder.setBackgroundColor(R.id.layout_item_exchange_goods, Color.WHITE);
        }

        // The button gets the blue background when the balance covers the cost, equality included:
        // with 500 points, an item costing 500 is blue and one costing 501 is dark grey. Only the
        // background changes, and the click listener is attached either way.
        if (myIntegral >= goodsModel.getPoint()) {
            holder.setBackgroundRes(R.id.txt_item_exchange_goods, R.drawable.bg_integral_exchange_blue);
        } else {
            holder.setBackgroundRes(R.id.txt_item_exchange_goods, R.drawable.bg_integral_exchange_darkgray);
        }
        holder.setText(R.id.txt_item_exchange_goods_integral, goodsModel.getPoint() + "积分")
                .setText(R.id.txt_item_exchange_goods_name, goodsModel.getRuleName());

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a tap reports the goods currently bound.
        holder.getView(R.id.txt_item_exchange_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setViewOnClickListener is called are ignored.
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClickListener(goodsModel);
                }
            }
        });
    }

    private OnViewClickListener mOnViewClickListener;
    public interface OnViewClickListener {
        void onViewClickListener(IntegralExchangeGoodsModel goodsModel);
    }
    public void setViewOnClickListener(OnViewClickListener clickListener) {
        mOnViewClickListener = clickListener;
    }

}
