/*
 * Shows province, city and county wheels side by side and cascades the choice. The province
 * wheel's listener stores the province and refills the city wheel, and the city wheel's listener
 * refills the county wheel. The selected names serve both as the entries to show first and as the
 * current choice, since each listener overwrites them, so a refilled wheel aims at the name last
 * chosen there. Weights, hideCounty and the initial names are read in makeCenterView and must be
 * set before it runs. onSubmit hands back the chosen objects.
 */
package cn.jalnofen.supplies.utils.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jalnofen.supplies.utils.framework.entity.City;
import cn.jalnofen.supplies.utils.framework.entity.County;
import cn.jalnofen.supplies.utils.framework.entity.Province;
import cn.jalnofen.supplies.utils.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and county wheels over the tree of city.json: the cities follow the chosen
 * province and the counties the chosen city. The county wheel can be hidden.
 */
public class AddressPicker extends WheelPicker {

    /**
     * Kept in the same order as the province wheel's names, which lets a wheel index pick the
     * Province.
     */
    private ArrayList<Province> provinces;
    private boolean hideCounty = false;
    private float provinceWeight = 1;
    private float cityWeight = 1;
    private float countyWeight = 1;
    private String selectedProvinceName = "";
    private String selectedCityName = "";
    private String selectedCountyName = "";
    /**
     * Set only by the wheel listeners. selectedCity and selectedCounty are reset to null whenever
     * their wheel is refilled, so they stay null when that list is empty.
     */
    private Province selectedProvince;
    private City selectedCity;
    private County selectedCounty;
    private OnAddressPickListener onAddressPickListener;
    private WheelView cityView;
    private WheelView countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Shares of the width for the province and city wheels (county wheel hidden).
     */
    public void setColumnWeight(double provinceWeight, double cityWeight) {
        this.provinceWeight = (float) provinceWeight;
        this.cityWeight = (float) cityWeight;
    }

    /**
     * Shares of the width for the province, city and county wheels.
     */
    public void setColumnWeight(double provinceWeight, double cityWeight, double countyWeight) {
        this.provinceWeight = (float) provinceWeight;
        this.cityWeight = (float) cityWeight;
        this.countyWeight = (float) countyWeight;
    }

    /**
     * Names shown first; a name not found shows the first entry of its wheel.
     */
    public void setSelectedItem(String province, String city, String county) {
        this.selectedProvinceName = province;
        this.selectedCityName = city;
        this.selectedCountyName = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener onAddressPickListener) {
        this.onAddressPickListener = onAddressPickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        WheelView provinceView = makeWheelView();
        // Width 0 with a weight splits the row in proportion to the weights: 1, 1, 1 gives a third
        // each, while 2, 1, 1 gives the province half.
        layout.addView(provinceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, provinceWeight));
        cityView = makeWheelView();
        layout.addView(cityView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, cityWeight));
        // The county wheel is built, gets a listener and is filled even when hidden; it is only
        // left out of the layout.
        countyView = makeWheelView();
        if (!hideCounty) {
            layout.addView(countyView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, countyWeight));
        }

        provinceView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedProvince = provinces.get(index);
                selectedProvinceName = item;
                refreshCities();
            }
        });
        cityView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // selectedProvince is set by the time this runs, because the city wheel is filled
                // only from the province listener, after it stores the province.
                selectedCity = selectedProvince.getCities().get(index);
                selectedCityName = item;
                refreshCounties();
            }
        });
        countyView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedCounty = selectedCity.getCounties().get(index);
                selectedCountyName = item;
            }
        });

        ArrayList<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getAreaName());
        }
        // setItems reports the selection, which fills the city and then the county wheel
        provinceView.setItems(names, selectedProvinceName);
        return layout;
    }

    private void refreshCities() {
        List<City> cities = selectedProvince.getCities();
        ArrayList<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getAreaName());
        }
        // Cleared so a province without cities leaves no city of the previous province behind. For
        // an empty list refreshCounties is called directly, so the county wheel is emptied as
        // well.
        selectedCity = null;
        cityView.setItems(names, selectedCityName);
        if (cities.isEmpty()) {
            refreshCounties();
        }
    }

    private void refreshCounties() {
        // With no city, the county wheel gets an empty list.
        List<County> counties = selectedCity != null ? selectedCity.getCounties() : new ArrayList<County>();
        ArrayList<String> names = new ArrayList<>();
        for (County county : counties) {
            names.add(county.getAreaName());
        }
        selectedCounty = null;
        countyView.setItems(names, selectedCountyName);
    }

    @Override
    public void onSubmit() {
        if (onAddressPickListener != null) {
            // With the county wheel hidden, null is reported even though the hidden wheel still
            // sets selectedCounty.
            onAddressPickListener.onAddressPicked(selectedProvince, selectedCity, hideCounty ? null : selectedCounty);
        }
    }

    public interface OnAddressPickListener {
        /**
         * @param county null when the county wheel is hidden
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
