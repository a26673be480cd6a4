/*
 * Renders one survey question whose answer is a place supplied from outside this view. Pressing
 * the button passes the question's H5 base URL plus "/getLocation" to the registered
 * OnGetLocationListener. The chosen place comes back as a JSON string through updateLocation,
 * which parses it into LocationInfo, then shows the joined address and stores it with the
 * coordinates in detailModel. getDetailModel adds the question fields and returns that same
 * instance, with an empty answer while the view is hidden.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

public class ViewLocation extends LinearLayout {
    TextView tvNum;
    TextView tvTitle;
    TextView content;
    Button button;
    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;
    /**
     * Null until setOnGetLocationListener is called; without it, button presses do nothing.
     */
    private OnGetLocationListener onGetLocationListener;
    /**
     * Set before the listener call and cleared as the click handler ends, so it is true only while
     * one click is being handled.
     */
    private boolean clicked = false;

    public ViewLocation(Context context, FeedListModel feedListModel) {
        super(context);
        this.feedListModel = feedListModel;
        initView();
        initData();
    }

    public void setOnGetLocationListener (OnGetLocationListener onGetLocationListener) {
        this.onGetLocationListener = onGetLocationListener;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_report_location, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);

    }

    private void initData() {
        detailModel = new FeedBackDetailModel();
        // Questions with a parent id start hidden, and getDetailModel then submits "" for them.
        if (!TextUtils.isEmpty(feedListModel.getParentId())) {
            setVisibility(View.GONE);
        }
        //处理必填项
        if (feedListModel.getNecessary()) {
            String str = feedListModel.getContent() + "*";
            Spannable redSpannable = new SpannableStringBuilder(str);
            redSpannable.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(redSpannable);
        } else {
            tvTitle.setText(feedListModel.getContent());
        }
        tvNum.setText("问题 " + feedListModel.getSort());
        // Pre-fills the address from the first stored answer, so an untouched question still
        // submits it; setLatitude is not called here, only in updateLocation.
        if (feedListModel.getArray() != null && feedListModel.getArray().size() > 0) {
            content.setText(feedListModel.getArray().get(0));
            detailModel.setAnswer(feedListModel.getArray().get(0));
        }
        button.setOnClickListener(v -> {
            if (onGetLocationListener != null && !clicked) {
                clicked = true;
                if (TextUtils.isEmpty(feedListModel.getH5BaseUrl())) {
                    Util.toastMsg("跳转地址为空，请联系管理员");
                } else {
                    // Built by plain concatenation, e.g. a base ending in "/h5" gives
                    // ".../h5/getLocation".
                    onGetLocationListener.setOnGetLocation(feedListModel.getH5BaseUrl() + "/getLocation");
                }
            }
            clicked = false;
        });
    }

    /**
     * There is no isNecessary flag here; a missing required answer only shows a toast, and the
     * model is still returned.
     */
    public FeedBackDetailModel getDetailModel() {
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setNecessary(feedListModel.getNecessary());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        if (feedListModel.getNecessary() && getVisibility() ==View.VISIBLE ) {
            if (TextUtils.isEmpty(detailModel.getAnswer())) {
                Util.toastMsg("请完成必填项的填报再提交！");
            }
        }
        // Overrides any stored address, so a hidden question never submits one.
        if (getVisibility() ==GONE){
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    /**
     * Receives the location page URL; despite its setter-like name, it is the event the button
     * fires.
     */
    public interface OnGetLocationListener {
        public void setOnGetLocation (String url);
    }


    /**
     * Target type for JsonUtil.jsonToObject in updateLocation; the address parts and the nested
     * location object feed the answer and coordinates.
     */
    public static class LocationInfo {
        private String id;
        private String name;
        private String type;
        private LocationInfoDetail location;
        private String address;
        private String province;
        private String city;
        private String district;

        public String getId () {
            return id;
        }

        public void setId (String id) {
            this.id = id;
        }

        public String getName () {
            return name;
        }

        public void setName (String name) {
            this.name = name;
        }

        public String getType () {
            return type;
        }

        public void setType (String type) {
            this.type = type;
        }

        public LocationInfoDetail getLocation () {
            return location;
        }

        public void setLocation (LocationInfoDetail location) {
            this.location = location;
        }

        public String getAddress () {
            return address;
        }

        public void setAddress (String address) {
            this.address = address;
        }

        public String getProvince () {
            return province;
        }

        public void setProvince (String province) {
            this.province = province;
        }

        public String getCity () {
            return city;
        }

        public void setCity (String city) {
            this.city = city;
        }

        public String getDistrict () {
            return district;
        }

        public void setDistrict (String district) {
            this.district = district;
        }
    }

    /**
     * Needs both an address and a location object; otherwise it returns without touching the
     * display or detailModel, keeping any earlier answer.
     */
    public void updateLocation(String response) {
        LocationInfo selectDto = JsonUtil.jsonToObject(response, LocationInfo.class);
        if (selectDto == null || selectDto.getAddress() == null || selectDto.getLocation() == null) {
            return;
        }
        // Null province, city or district become "", and the parts are joined with no separators,
        // e.g. "Zhejiang", null, "Xihu", "No.1 Road" gives "ZhejiangXihuNo.1 Road".
        String location = (selectDto.getProvince() == null ? "" : selectDto.getProvince()) + (selectDto.getCity() == null ? "" : selectDto.getCity()) + (selectDto.getDistrict() == null ? "" : selectDto.getDistrict()) + selectDto.getAddress();
        content.setText(location);
        detailModel.setAnswer(location);
        // Longitude comes first, then latitude, joined by a comma, e.g. lng 120.1 and lat 30.2
        // give "120.1,30.2"; the whole pair goes into setLatitude.
        String locationStr = selectDto.getLocation().lng + "," + selectDto.getLocation().lat;
        detailModel.setLatitude(locationStr);
    }

    /**
     * Coordinate part of LocationInfo; updateLocation reads only lat and lng, accessing the
     * private fields directly as the enclosing class may.
     */
    public static class LocationInfoDetail {
        private double Q;
        private double R;
        private double lat;
        private double lng;

        public double getQ () {
            return Q;
        }

        public void setQ (double Q) {
            this.Q = Q;
        }

        public double getR () {
            return R;
        }

        public void setR (double R) {
            this.R = R;
        }

        public double getLng () {
            return lng;
        }

        public void setLng (double lng) {
            this.lng = lng;
        }

        public double getLat () {
            return lat;
        }

        public void setLat (double lat) {
            this.lat = lat;
        }

    }
}
