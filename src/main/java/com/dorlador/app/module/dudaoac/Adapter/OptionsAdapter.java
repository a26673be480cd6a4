/*
 * Lists saved UserModel entries by name, each with a delete icon, and reports taps to the owning
 * screen through a Handler instead of callbacks. A tap on the name sends what=1 with selIndex. A
 * tap on the icon deletes the user from UserInfoDao by name and then sends what=2 with delIndex.
 * The adapter never removes the entry from its own list; that is left to the handler side through
 * updateData.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.cachedatabase.dao.UserInfoDao;
import com.dorlador.app.cachedatabase.model.UserModel;

import java.util.ArrayList;

public class OptionsAdapter extends BaseAdapter {
    private ArrayList<UserModel> list = new ArrayList<UserModel>();

    private Activity activity = null;

    private Handler handler;

    public OptionsAdapter(Activity activity, Handler handler, ArrayList<UserModel> list) {
        this.activity = activity;
        this.handler = handler;
        this.list = list;
    }

    public void updateData(ArrayList<UserModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.option_item, null);
            vh.textView = (TextView) convertView.findViewById(R.id.item_text);
            vh.imageView = (ImageView) convertView.findViewById(R.id.delImage);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.textView.setText(list.get(position).getName());


        // Both listeners are set again on every bind, so a recycled row reports its current
        // position, not the one it was first created for.
        vh.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                Bundle bundle=new Bundle();
                bundle.putInt("selIndex",position);
                message.setData(bundle);
                message.what=1;
                handler.sendMessage(message);
            }
        });

        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = list.get(position);
                UserInfoDao userInfoDao = new UserInfoDao(activity);
                // The stored user is deleted before the message is sent. By the time the handler
                // runs, the user is already gone from storage while list still holds the entry.
                userInfoDao.deleteItem(userModel.getName());
                Message message=new Message();
                Bundle bundle=new Bundle();
                bundle.putInt("delIndex",position);
                message.setData(bundle);
                message.what=2;
                handler.sendMessage(message);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
