/*
 * A ListView adapter that lists promoters with their name, account number and a
 * reported/not-reported status. The data is held by reference and replaced whole through
 * updateDate, which triggers a redraw; getView recycles rows by keeping a ViewHolder in each row's
 * tag.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.PromoterModel;

import java.util.List;

public class PromoterAdapter extends BaseAdapter {

    private Context context;
    private List<PromoterModel> promoterModels;


    public PromoterAdapter(Context context, List<PromoterModel> promoterModels) {
        this.context = context;
        this.promoterModels = promoterModels;
    }

    /**
     * Swaps in the new list reference, then asks the list view to redraw; the caller keeps the
     * list, so getCount reads it directly and it must not be null.
     */
    public void updateDate(List<PromoterModel> promoterModels) {
        this.promoterModels = promoterModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return promoterModels.size();
    }

    @Override
    public PromoterModel getItem(int position) {
        return promoterModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder is cached in the tag; otherwise the cached holder is reused and findViewById is
        // not repeated.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_stock_promoter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PromoterModel obj = promoterModels.get(position);
        holder.name.setText(obj.getPromoterName());
        holder.account.setText(obj.getPromoterNo());
        // Finished is a boxed Boolean, so null is checked first. Null and false both count as not
        // reported (未提报, kcred colour), and only true shows 已提报 in the huistock colour.
        holder.status.setText(obj.getFinished()!=null&&obj.getFinished() ? "已提报" : "未提报");
        Resources resources = context.getResources();
        holder.status.setTextColor(obj.getFinished()!=null&&obj.getFinished() ? resources.getColor(R.color.huistock) : resources.getColor(R.color.kcred));

        return convertView;


    }

    class ViewHolder {
        TextView name, account, status;

        public ViewHolder(View itemView) {
            this.name = (TextView) itemView
                    .findViewById(R.id.tv_promoter_name);
            this.account = (TextView) itemView
                    .findViewById(R.id.tv_promoter_account);
            this.status = (TextView)itemView.findViewById(R.id.tv_promoter_status);
        }

    }
}
