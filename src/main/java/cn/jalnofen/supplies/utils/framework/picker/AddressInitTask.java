/*
 * Loads province, city and county data from the bundled "city.json" asset on a background thread,
 * then opens an AddressPicker dialog on the UI thread, preset to the strings passed to execute.
 * doInBackground records up to three preselection strings and parses the JSON into a list.
 * onPostExecute either configures and shows the picker or, when the list is empty, shows a toast.
 * The listener gets the chosen address through onOk and is told through onOut when the dialog is
 * dismissed.
 */
package cn.jalnofen.supplies.utils.framework.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.jalnofen.supplies.utils.framework.entity.City;
import cn.jalnofen.supplies.utils.framework.entity.County;
import cn.jalnofen.supplies.utils.framework.entity.Province;
import cn.jalnofen.supplies.utils.framework.util.ConvertUtils;
import cn.jalnofen.supplies.utils.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class AddressInitTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private Activity activity;
    private Listener listener;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideCounty = false;

    public AddressInitTask(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * This constructor leaves listener null, so neither picks nor dismissals from the picker it
     * opens reach any callback.
     */
    public AddressInitTask(Activity activity, boolean hideCounty) {
        this.activity = activity;
        this.hideCounty = hideCounty;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Only 1 to 3 arguments set the preselection, in province, city, county order; no
        // arguments or more than three leave all three empty.
        if (params != null) {
            switch (params.length) {
                case 1:
                    selectedProvince = params[0];
                    break;
                case 2:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    break;
                case 3:
                    selectedProvince = params[0];
                    selectedCity = params[1];
                    selectedCounty = params[2];
                    break;
            }
        }
        ArrayList<Province> provinces = new ArrayList<>();
        // Any failure here, such as a missing asset or unparsable JSON, is printed and leaves the
        // list empty, which onPostExecute turns into the failure toast.
        try {
            String json = ConvertUtils.toString(activity.getAssets().open("city.json"));
            provinces.addAll(JSON.parseArray(json, Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // result is never null, because doInBackground always returns its list.
        if (result.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, result);
            picker.setHideCounty(hideCounty);
            picker.setOffset(2);
            // In both branches the column weights add up to 1: 1/3 + 2/3 for two columns, or 0.25
            // + 0.375 + 0.375 for three.
            if (hideCounty) {
                picker.setColumnWeight(1 / 3.0, 2 / 3.0);   //将屏幕分为3份，设置省级和地级的比例
            } else {
                picker.setColumnWeight(0.25, 0.375, 0.375);   //设置省级、地级和县级的比例
            }
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            picker.setLineConfig(new WheelView.LineConfig(0));
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    if (listener != null) {
                        listener.onOk(province,city,county);
                    }
                }
            });
            // onOut runs on every dismissal of the dialog, not just on cancellation.
            picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onOut();
                    }
                }
            });
            picker.show();
        } else {
            Toast.makeText(activity, "数据初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    public interface Listener{
        void onOk(Province province,City city,County county);
        void onOut();
    }
}
