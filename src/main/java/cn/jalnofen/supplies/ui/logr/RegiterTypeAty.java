/*
 * Shows the available registration roles as a grid of icons and lets the user continue
 * registration only through the first one. On start it requests the role list, stores the parsed
 * list and refreshes the grid's adapter, which draws one cell per entry. Tapping the first cell
 * saves its role id to preferences and opens RegisterAty with it; other cells only show a toast.
 */
package cn.jalnofen.supplies.ui.logr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.PreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class RegiterTypeAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.grid_list)
    GridView gridList;
    private LoginRegister loginRegister = new LoginRegister();
    /**
     * Null until the role-list reply arrives; the adapter reads it directly, and each reply
     * replaces it as a whole.
     */
    private ArrayList<Map<String, String>> mapList;
    /**
     * Icons indexed by grid position: twelve entries, positions 0 to 6 with their own icon and
     * positions 7 to 11 all sharing ic_register_type8.
     */
    private int[] mDrawable = new int[]{R.drawable.ic_register_type1, R.drawable.ic_register_type2,
            R.drawable.ic_register_type3, R.drawable.ic_register_type4, R.drawable.ic_register_type5,
            R.drawable.ic_register_type6, R.drawable.ic_register_type7, R.drawable.ic_register_type8,
            R.drawable.ic_register_type8, R.drawable.ic_register_type8, R.drawable.ic_register_type8,
            R.drawable.ic_register_type8};
    private MyAdapter myAdapter;

    @OnClick({R.id.imgbtn_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_register_type;
    }

    @Override
    protected void initView() {
        tvTitle.setText("欢迎注册城市矿山");
        myAdapter = new MyAdapter();
        // The grid is attached before any data arrives; it starts empty and fills when onComplete
        // calls notifyDataSetChanged.
        gridList.setAdapter(myAdapter);
    }

    @Override
    public void requestData() {
        startProgressDialog();
        loginRegister.getBusinessList("appJoinUser/user/getBusinessType", this);
    }

    @Override
    public void onComplete(Call call, String response, String path) {
        super.onComplete(call, response, path);
        if ("appJoinUser/user/getBusinessType".equals(path)) {
            // The list is replaced before notifyDataSetChanged so the grid redraws from the new
            // entries.
            mapList = JSONUtils.parseDataToMapList(response);
            stopProgressDialog();
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        stopProgressDialog();
        showTost("网络不好！");
    }

    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Size comes from ListUtils.getSize, since mapList may still be null when the grid
            // first asks.
            return ListUtils.getSize(mapList);
        }

        @Override
        public Object getItem(int i) {
            return mapList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item ids are just positions, so they change if the server reorders the list.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a new cell is inflated and given a holder only when none is
            // handed in, otherwise the holder stored in the tag is reused.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_register_type, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            final Map<String, String> map = mapList.get(i);
            // Copied to a final local so the click listener below can read it.
            final int position=i;
            viewHolder.tvType.setText(map.get("workingGroupName"));
            // Both branches set visibility and colour because a recycled cell keeps whatever the
            // previous position left; position 0 gets the main colour with its flag hidden, every
            // other one the grey colour with the flag shown.
            if (i == 0) {
                viewHolder.imageFlagRight.setVisibility(View.INVISIBLE);
                viewHolder.tvType.setTextColor(getResources().getColor(R.color.m_main));
            } else {
                viewHolder.imageFlagRight.setVisibility(View.VISIBLE);
                viewHolder.tvType.setTextColor(getResources().getColor(R.color.m6c));
            }
            // Puts the position's icon above the label; for example position 9 gets
            // ic_register_type8.
            viewHolder.tvType.setCompoundDrawablesWithIntrinsicBounds(0, mDrawable[i], 0, 0);
            // The listener is replaced on every bind, so it always carries the current position
            // and entry, not those of the cell's earlier use.
            viewHolder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(position==0){
                        //将所选角色id进行存储
                        PreferencesUtils.putString(getApplicationContext(),"roleId",map.get("workingGroupId"));
                        Bundle bundle = new Bundle();
                        // The same workingGroupId goes both to preferences and into the bundle
                        // read by RegisterAty.
                        bundle.putString("roleId",map.get("workingGroupId"));
                        startActivity(RegisterAty.class, bundle);
                    }else{
                        showTost("此功能模块暂时没有开通");
                    }

                }
            });


            return view;
        }

        /**
         * Holds one cell's views so getView need not search for them on each bind; the fields are
         * filled by ButterKnife.bind in the constructor.
         */
        class ViewHolder {
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.image_flag_right)
            ImageView imageFlagRight;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
