/*
 * Shows a ViewPager page for each banner entry: a full-size ImageView whose image URL is the host
 * from AppConfig.getApiHost(2) followed by the entry's "path" value, loaded through
 * ImagesUtils.disImg. setBannerData replaces the whole list. destroyItem removes the same view
 * that instantiateItem returned, which is why isViewFromObject can compare by identity.
 */
package cn.jalnofen.supplies.ui.b2b.index;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.config.AppConfig;
import cn.jalnofen.supplies.utils.ImagesUtils;

import com.csks.common.commonutils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageBannerAdapter extends PagerAdapter {

    private ArrayList<Map<String, String>> bannerInfoList = new ArrayList<>();
    private Context context;

    public PageBannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared before copying, so repeated calls replace the banners instead of
     * appending. The adapter keeps its own list, so adding or removing items in bannerList
     * afterwards does not change it.
     */
    public void setBannerData(List<Map<String, String>> bannerList) {
        bannerInfoList.clear();
        bannerInfoList.addAll(bannerList);
    }

    @Override
    public int getCount() {
        return ListUtils.getSize(bannerInfoList);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A placeholder drawable is set before the remote image is requested.
        imageView.setImageResource(R.drawable.ic_image_empty);
        ImagesUtils.disImg(context, AppConfig.getApiHost(2) + bannerInfoList.get(position).get("path"), imageView);
        container.addView(imageView);
        return imageView;
    }
}
