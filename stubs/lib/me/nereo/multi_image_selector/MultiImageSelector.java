/*
 * Stand-in for the multi image selector library (me.nereo.multi_image_selector), written from the app's callers
 * (RegisterPerfectAty, MinInforAty, OrderDetailAty): the builder that starts MultiImageSelectorActivity for a result.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {

    private boolean showCamera = true;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /**
     * One image is picked; the picker always works this way.
     */
    public MultiImageSelector single() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
