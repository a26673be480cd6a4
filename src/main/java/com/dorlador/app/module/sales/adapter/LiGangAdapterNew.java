/*
 * Renders leave-post and return-to-post records with two separate layouts in one ListView.
 * getItemViewType sorts each record into one of two types by its post type string, and
 * getViewTypeCount reports two, so the ListView hands getView only a recycled view inflated for
 * the same type. A ViewHolder built at inflation is stored as the view's tag and read back on
 * reuse, and the two holder fields keep the holder from the most recent bind of each type.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.LeaveBackModel;

import java.util.ArrayList;
import java.util.List;

public class LiGangAdapterNew extends BaseAdapter{

    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount()
     * minus 1, which here means 0 and 1.
     */
    public static int LIGANG = 0;
    public static int FANGANG = 1;
    private LayoutInflater inflater;
    private List<LeaveBackModel> leaveBackModels;
    private ViewHolder holder1, holder2;

    public LiGangAdapterNew(Context context) {
        inflater = LayoutInflater.from(context);
        leaveBackModels = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return leaveBackModels.size();
    }

    public void update(List<LeaveBackModel> leaveBackModels){
        this.leaveBackModels = leaveBackModels;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return leaveBackModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //根据状态类型 返回对应的View类型,和 getViewTypeCount()配套使用
    @Override
    public int getItemViewType(int position) {
        // Uses a null-safe comparison: only an exact "LeaveDuty" yields LIGANG, and null or any
        // other value yields FANGANG.
        LeaveBackModel model = (LeaveBackModel) getItem(position);
        String status = model.getStrLeavePostType();
        if("LeaveDuty".equals(status)){
            return LIGANG;
        } else {
            return FANGANG;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final LeaveBackModel leaveBackModel = leaveBackModels.get(position);
        int type = getItemViewType(position);

        if (view == null) {
            if (LIGANG == type){
                holder1 = new ViewHolder();
                // Inflating with the parent but attachToRoot false applies the list's layout
                // params to the row without adding the row to the list.
                view = inflater.inflate(R.layout.item_ligang, viewGroup, false);
                holder1.tvLeaveTime =  ViewHolderUtil.find(view, R.id.tvLeaveTime);
                holder1.tvReason =  ViewHolderUtil.find(view, R.id.tvReason);
                holder1.tvRemark =  ViewHolderUtil.find(view, R.id.tvRemark);
                view.setTag(holder1);
            }else if (FANGANG == type){
                holder2 = new ViewHolder();
                view = inflater.inflate(R.layout.item_ligang_fan, viewGroup, false);
                holder2.tvFan =  ViewHolderUtil.find(view, R.id.tvFan);
                view.setTag(holder2);
            }
        } else {
            // Reuse depends on the recycled view matching this type, which the two view-type
            // methods ensure, so the tag is the holder built for that layout.
            if (LIGANG == type) holder1 = (ViewHolder) view.getTag();
            else holder2 = (ViewHolder) view.getTag();
        }

        //设置数据
        if (LIGANG == type){
            holder1.tvLeaveTime.setText("离岗时间："+leaveBackModel.getStrLeavePostTime());
            if(!TextUtils.isEmpty(leaveBackModel.getLeavePostReason())){
                holder1.tvReason.setText("离岗原因："+leaveBackModel.getLeavePostReason());
                holder1.tvReason.setVisibility(View.VISIBLE);
            }else {
                holder1.tvReason.setText("");
                holder1.tvReason.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(leaveBackModel.getOtherReason())){
                holder1.tvRemark.setText("备注："+leaveBackModel.getOtherReason());
                holder1.tvRemark.setVisibility(View.VISIBLE);
            }else {
                holder1.tvRemark.setText("");
                holder1.tvRemark.setVisibility(View.GONE);
            }
        }else {
            holder2.tvFan.setText("返岗时间："+leaveBackModel.getStrLeavePostTime());
        }
        return view;
    }

    /**
     * One holder class serves both layouts: leave rows fill tvLeaveTime, tvReason and tvRemark,
     * return rows fill only tvFan, and the other fields stay null.
     */
    static class ViewHolder{
        TextView tvLeaveTime;
        TextView tvReason;
        TextView tvRemark;
        TextView tvFan;
    }
}
