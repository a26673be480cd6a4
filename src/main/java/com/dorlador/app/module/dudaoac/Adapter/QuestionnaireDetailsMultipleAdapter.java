/*
 * Shows the answers of one questionnaire as a mixed list. Each QuestionnaireQueryDetailsModel
 * reports an item type, and convert binds type 1 as a numbered question with a text answer and
 * type 2 as a numbered question with a grid of photos. For photo answers the answer string holds
 * semicolon-separated paths. It is split into PhotoModel items for a nested grid adapter, and
 * split again into plain paths for the full-screen preview that opens when a thumbnail is tapped.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryDetailsModel;
import com.dorlador.app.widget.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class QuestionnaireDetailsMultipleAdapter extends BaseMultiItemQuickAdapter<QuestionnaireQueryDetailsModel, BaseViewHolder> {

    /**
     * Used both for the nested grid's Glide calls and, after a cast, to start the photo preview,
     * so it must be an Activity context.
     */
    Context context;

    public QuestionnaireDetailsMultipleAdapter(Context context, List<QuestionnaireQueryDetailsModel> data) {
        super(data);
        this.context = context;
        // item type 1: text answer, 2: picture answer
        addItemType(1, R.layout.item_questionnaire_query_details_text);
        addItemType(2, R.layout.item_questionnaire_query_details_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryDetailsModel item) {
        // Item types other than 1 and 2 match no case, so those rows' views are left unbound.
        switch (item.getItemType()) {
            case 1:
                // Numbering follows the adapter position, so the third row is labelled 3、 whatever
                // its type.
                helper.setText(R.id.txt_item_questionnaire_num, (helper.getAdapterPosition() + 1) + "、")
                        .setText(R.id.txt_item_questionnaire_subject, item.getContent())
                        .setText(R.id.txt_item_questionnaire_answer, item.getQuestionAnswer());


                break;
            case 2:
                //string数组转list
                helper.setText(R.id.txt_item_questionnaire_num, (helper.getAdapterPosition() + 1) + "、")
                        .setText(R.id.txt_item_questionnaire_subject, item.getContent());
                ScrollGridView gridView = helper.getView(R.id.grid_item_questionnaire_photo);
                Log.e(TAG, "convert: item.getQuestionAnswer()=" + item.getQuestionAnswer());
                // A null or empty answer clears the grid adapter, so a recycled row does not keep
                // the previous item's photos.
                if (item.getQuestionAnswer() != null && !item.getQuestionAnswer().isEmpty()) {
                    QuestionnaireDetailsPhotosAdapter adapter = new QuestionnaireDetailsPhotosAdapter(context, getPhotos(item.getQuestionAnswer()));
                    // The listener captures this item, so the preview opens this row's photos with
                    // the tapped cell as the starting page. Both lists come from the same split,
                    // so grid position 2 maps to the third path.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Log.e(TAG, "onItemClick: position=" + position);
                            PhotoPreview.builder()
                                    .setPhotos(getPhotoPaths(item.getQuestionAnswer()))
                                    .setShowDeleteButton(false)
                                    .setCurrentItem(position)
                                    .start((Activity) context);
                        }
                    });
                    gridView.setAdapter(adapter);
                } else {
                    gridView.setAdapter(null);
                }
                break;
        }

    }


    /**
     * A nested adapter for the thumbnail grid; it holds its photo list by reference and recycles
     * cells through a ButterKnife-injected ViewHolder.
     */
    class QuestionnaireDetailsPhotosAdapter extends BaseAdapter {

        private Context mContext;
        private List<PhotoModel> photoModels;
        private LayoutInflater inflater;

        public QuestionnaireDetailsPhotosAdapter(Context mContext, List<PhotoModel> photoModels) {
            this.mContext = mContext;
            this.photoModels = photoModels;
            inflater = LayoutInflater.from(mContext);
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
        public View getView(int position, View convertView, ViewGroup parent) {

            PhotoModel photoModel = photoModels.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_questionnaire_query_details_picture_image, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only non-empty paths that start with http are loaded, scaled to 120×120 and
            // centre-cropped; anything else, such as a local path or an empty segment, leaves the
            // cell blank.
            if (!TextUtils.isEmpty(photoModel.getPicturePath()) && photoModel.getPicturePath().startsWith("http")) {
                Glide.with(mContext).load(photoModel.getPicturePath())
                        .override(120, 120)
                        .centerCrop()
                        .into(holder.imageView);
            } else {
                // Clearing the Glide request stops a load started for an earlier position from
                // landing in this recycled cell after it has been blanked.
                Glide.with(mContext).clear(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }


            return convertView;
        }

        final class ViewHolder {
            ImageView imageView;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Splits on ';' into one PhotoModel for each segment, in order: "a;b" gives two models.
     * String.split drops trailing empty strings, so "a;b;" also gives two, while "a;;b" keeps an
     * empty middle entry that the grid shows blank.
     */
    private List<PhotoModel> getPhotos(String paths) {
        String[] strings = paths.split(";");
        List<PhotoModel> photoModels = new ArrayList<>();
        for (String string : strings) {
            Log.e(TAG, "getPhotos: path=" + string);
            PhotoModel photoModel = new PhotoModel();
            photoModel.setPicturePath(string);
            photoModels.add(photoModel);
        }
        return photoModels;
    }

    /**
     * Uses the same split as getPhotos, so the indices line up with the grid; the raw path strings
     * go to the preview, including any empty or non-http entries.
     */
    private ArrayList<String> getPhotoPaths(String paths) {
        String[] strings = paths.split(";");
        ArrayList<String> photoModels = new ArrayList<>();
        for (String string : strings) {
            photoModels.add(string);
        }
        return photoModels;
    }
}
