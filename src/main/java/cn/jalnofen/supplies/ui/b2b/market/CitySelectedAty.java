/*
 * Lets the user pick a city from a list loaded through DBManager, either by tapping a row or the
 * single 全国 tag, which passes an empty name. initView wires everything: the adapter reads the
 * shared cityList field, the side letter bar scrolls to the first matching row, and each edit of
 * the search box replaces cityList with DBManager.searchCity's result and refreshes the adapter.
 * Both selection paths go through onSelected, which stores the choice in the static selectedCity
 * so the next instance of this screen shows it as current, broadcasts it and closes.
 */
package cn.jalnofen.supplies.ui.b2b.market;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.db.DBManager;
import cn.jalnofen.supplies.model.City;
import cn.jalnofen.supplies.views.SideIndexBar;
import cn.jalnofen.supplies.views.flowlayout.FlowLayout;
import cn.jalnofen.supplies.views.flowlayout.TagAdapter;
import cn.jalnofen.supplies.views.flowlayout.TagFlowLayout;

import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：按拼音首字母分组的城市列表、字母索引、搜索，以及"全国"。
 * 选中后以本地广播 "com.myreceiver"（flag 为 "city"）通知行情列表，"" 表示全国
 */
public class CitySelectedAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.tv_address_select)
    TextView tvAddressSelect;
    @BindView(R.id.tagLay)
    TagFlowLayout tagLay;
    @BindView(R.id.recycle_list)
    RecyclerView listRecycle;
    @BindView(R.id.slplay)
    SideIndexBar slplay;
    @BindView(R.id.edt_location)
    EditText edtLocation;
    @BindView(R.id.image_right)
    ImageButton imgeDelte;

    /**
     * 上次选择的城市，"" 为全国
     */
    private static String selectedCity = "";
    private DBManager dbManager;
    /**
     * Rows shown by MyAdapter; each search replaces the whole list, so the adapter must always
     * read this field and never keep its own copy.
     */
    private List<City> cityList;
    private MyAdapter myAdapter;
    /**
     * Kept as a field because the letter listener needs scrollToPositionWithOffset, which
     * LinearLayoutManager provides and RecyclerView does not.
     */
    private LinearLayoutManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.aty_city_selected;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择城市");
        // selectedCity is static, so it lasts between openings of this screen within the same
        // process.
        tvAddressSelect.setText("当前：" + (StringUtils.isEmpty(selectedCity) ? "全国" : selectedCity));

        dbManager = new DBManager(this);
        cityList = dbManager.getAllCities();
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(manager);
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);

        ArrayList<String> tags = new ArrayList<>();
        tags.add("全国");
        tagLay.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(CitySelectedAty.this).inflate(R.layout.item_tag_top_select, tagLay, false);
                checkBox.setText(s);
                return checkBox;
            }
        });
        // The 全国 tag is pre-checked only when nationwide is the current choice; a named city
        // leaves it unchecked.
        if (StringUtils.isEmpty(selectedCity)) {
            tagLay.setItemSelected(0);
        }
        // The tag list holds just one entry, so any tag position leads to onSelected("");
        // returning true reports the click as handled.
        tagLay.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onSelected("");
                return true;
            }
        });

        //点击字母，列表跳到该字母的第一个城市
        slplay.setOnLetterChangedListener(new SideIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                // Linear scan of the rows currently shown, search results included, for the first
                // pinyin whose first character matches the letter, ignoring case. For example,
                // with letter "B" and pinyin "beijing" at index 12, row 12 is scrolled to the top
                // with offset 0. The position argument is not used, nothing scrolls when no row
                // matches, and substring(0, 1) throws on an empty pinyin.
                for (int i = 0; i < ListUtils.getSize(cityList); i++) {
                    if (cityList.get(i).getPinyin().substring(0, 1).equalsIgnoreCase(letter)) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });

        //输入时按城市名或拼音搜索，清空后显示全部
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clear from the delete button, and queries the
                // database each time; the text is trimmed, so spaces alone behave like empty
                // input.
                cityList = dbManager.searchCity(s.toString().trim());
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.imgbtn_back, R.id.image_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.image_right:
                // Setting empty text fires afterTextChanged above, which reloads the list.
                edtLocation.setText("");
                break;
        }
    }

    /**
     * 通知行情列表按所选城市重新加载
     */
    private void onSelected(String city) {
        // Stored before closing so the next instance of this screen reports it as current.
        selectedCity = city;
        Intent intent = new Intent();
        intent.setAction("com.myreceiver");
        intent.putExtra("flag", "city");
        intent.putExtra("city", city);
        // LocalBroadcastManager delivers only inside this app's process and posts delivery to the
        // main thread, so receivers run after this call returns.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts whatever list cityList refers to right now, so replacing it during a search
            // takes effect at the next notify.
            return ListUtils.getSize(cityList);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final City city = cityList.get(position);
            // 每个字母的第一个城市上方显示字母
            if ("true".equals(city.getIsword())) {
                // The letter is the pinyin's first character upper-cased; for example "shanghai"
                // shows "S".
                holder.tvLetter.setText(city.getPinyin().substring(0, 1).toUpperCase());
                holder.tvLetter.setVisibility(View.VISIBLE);
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            holder.tvCity.setText(city.getName());
            // A new listener is set on every bind because holders are recycled; each listener
            // captures its own final city.
            holder.tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelected(city.getName());
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_letter)
            TextView tvLetter;
            @BindView(R.id.tv_city)
            TextView tvCity;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds tvLetter and tvCity through
                // CitySelectedAty$MyAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
