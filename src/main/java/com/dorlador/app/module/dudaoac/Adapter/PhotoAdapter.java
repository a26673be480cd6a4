/*
 * Shows photos from PhotoModel paths using Glide, with a camera icon for entries that have no path
 * yet. The adapter starts with an empty list; updateData replaces it and getPhotoModels returns
 * the current one. Each row's ImageView is bound by ButterKnife through
 * PhotoAdapter$ViewHolder$$ViewInjector.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private static final String TAG = "PhotoAdapter";
    private LayoutInflater inflater;
    private List<PhotoModel> photoModels;
    private Context mContext;

    public PhotoAdapter(Context context) {
        inflater=LayoutInflater.from(context);
        mContext = context;
        photoModels=new ArrayList<>();
    }

    public void updateData(List<PhotoModel> photoModels){
        this.photoModels=photoModels;
        notifyDataSetChanged();
    }
    public List<PhotoModel> getPhotoModels() {
        return photoModels;
    }

    @Override
    public int getCount() {
        return photoModels.size();
    }

    @Override
    public Object getItem(int position) {
        return photoModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoModel photoModel = photoModels.get(position);
        final ViewHolder viewHolder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.view_takephoto,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Logs each bound path at error level on every getView call.
        Log.e(TAG, "getView: photoModel.getPicturePath()="+ photoModel.getPicturePath() );
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            Glide.with(mContext).load(R.drawable.camera1).into(viewHolder.imageView);
        } else if (photoModel.getPicturePath().startsWith("http")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(photoModel.getPicturePath()).override(100,100)).centerCrop()).into(viewHolder.imageView);
        } else {
            // An OutOfMemoryError raised while starting the load is caught and logged here, so
            // getView still returns the row.
            try {
                Glide.with(mContext).load("file://" + photoModel.getPicturePath()).into(viewHolder.imageView);

            } catch (OutOfMemoryError e) {
                Log.e(TAG, "getView: 加载图片时内存溢出啦啦啦啦啦啦啦啦啦啦啦啦=" );
                e.printStackTrace();
            }
        }
        return convertView;
    }
    static final class ViewHolder {

        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }

}
