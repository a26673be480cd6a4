/*
 * Decides whether a photo set has changed, reporting a change when photoslist has any entry, when
 * getphotoslist has entries but photoremainstr is empty, or when getphotoslist and the
 * semicolon-split photoremainstr differ in count.
 */
package com.dorlador.app.Util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class UtilCommonMethod {
    /**
     * 判断图片是否有更改
     *
     * @param getphotoslist  获取的照片
     * @param photoslist     编辑后剩下的照片
     * @param photoremainstr 访问服务器原始照片
     */
    public static boolean judgePhotoHasChanged(List<String> getphotoslist, List<String> photoslist, String photoremainstr) {
        List<String> photoremainlist = null;
        if (!TextUtils.isEmpty(photoremainstr)) {
            // For example, "a;b" gives two entries; split drops trailing empty pieces, so "a;b;"
            // also gives two.
            String[] arr = photoremainstr.split(";");
            photoremainlist = arr == null ? null : Arrays.asList(arr);
        }
        Log.i("judgePhotoHasChanged", "getphotoslist =" + new Gson().toJson(getphotoslist));
        Log.i("judgePhotoHasChanged", "photoslist =" + new Gson().toJson(photoslist));
        Log.i("judgePhotoHasChanged", "photoremainlist =" + new Gson().toJson(photoremainlist));
        boolean photoHasAdd = photoslist != null && photoslist.size() > 0;
        boolean photoHasReduce = getphotoslist != null && getphotoslist.size() > 0 && photoremainlist == null;

        boolean res = photoHasAdd || photoHasReduce;
        // Only counts are compared: two entries against three gives true even with an empty
        // photoslist, while equal counts with different names count as unchanged.
        if (getphotoslist != null && photoremainlist != null && getphotoslist.size() != photoremainlist.size()) {
            res = true;
        }
        return res;

    }

}
