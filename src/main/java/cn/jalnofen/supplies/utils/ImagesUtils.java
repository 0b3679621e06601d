/*
 * Glide helpers that load an image into an ImageView with centerCrop, using one drawable as both
 * placeholder and error image. disHdead and disHeadFile use the head drawable, and disImg uses
 * ic_error_last. disHeadFile loads from a local File and decodes at a fixed square size.
 */
package cn.jalnofen.supplies.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.jalnofen.supplies.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;

public class ImagesUtils {
    public static void disHdead(Context context,String imageUrl,ImageView imageView){

        // Options are built fresh on each call; Glide.with(context) ties the load to that context.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.ic_mine_head);
        requestOptions.placeholder(R.drawable.ic_mine_head);
        requestOptions.centerCrop();
        Glide.with(context).load(imageUrl).apply(requestOptions).into(imageView);
    }

    public static void disImg(Context context, String imgUrl, ImageView imgPortrdit){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.ic_error_last);
        requestOptions.placeholder(R.drawable.ic_error_last);
        requestOptions.centerCrop();
        Glide.with(context).load(imgUrl).apply(requestOptions).into(imgPortrdit);
    }

    public static void disHeadFile(Context context, File imgFile, ImageView imgPortrdit) {
        RequestOptions requestOptions = new RequestOptions();
        // Decodes to an 80-unit square that AutoUtils scales to pixels for the current screen
        // width.
        requestOptions.override(AutoUtils.getPercentWidthSize(80),AutoUtils.getPercentWidthSize(80));
        requestOptions.error(R.drawable.ic_mine_head);
        requestOptions.placeholder(R.drawable.ic_mine_head);
        requestOptions.centerCrop();
        Glide.with(context).load(imgFile).apply(requestOptions).into(imgPortrdit);
    }
}
