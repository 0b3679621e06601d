/*
 * Shows a filter sheet of up to three tag rows (order status, grade and user) and sends the chosen
 * values back through a local broadcast. The intent's flag sets both how many rows there are and
 * which rows appear, and positionStr, pzid and organid preselect tags. A request for the user list
 * fills mapList in onComplete. Tag clicks inside MyAdapter write directly into the activity fields
 * positionStr, pzid and organid, and the confirm button reads those fields when it builds the
 * broadcast. The cancel button and the overlay close the screen without sending anything.
 */
package cn.jalnofen.supplies.ui.b2b.oder;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.interfaces.Order;
import cn.jalnofen.supplies.views.flowlayout.FlowLayout;
import cn.jalnofen.supplies.views.flowlayout.TagAdapter;
import cn.jalnofen.supplies.views.flowlayout.TagFlowLayout;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.commonwidget.LoadingTip;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SelectOrderTermsAty extends BaseAty {
    @BindView(R.id.list_recycle)
    RecyclerView             listRecycle;
    @BindView(R.id.my_refresh)
    MyTwinklingRefreshLayout myRefresh;
    @BindView(R.id.tv_no)
    TextView                 tvNo;
    @BindView(R.id.tv_ok)
    TextView                 tvOk;
    private MyAdapter        myAdapter;
    /**
     * View types returned by getItemViewType: TOP is the status row, CENTER the grade row and DOWN
     * the user row. Both onCreateViewHolder and onBindViewHolder branch on these values.
     */
    private final int        TOP    = 0;
    private final int        CENTER = 1;
    private final int        DOWN   = 2;
    private String           flag   = "2";//默认2；1：只显示需求方   ； 2:订单分类

    private Order            order  = new Order();
    private ArrayList<String> gradeList  = new ArrayList<>();
    /**
     * Fixed status labels shown in the status row; positionStr is an index into this list.
     */
    private final ArrayList<String> stateList;
    /**
     * Holds the username text of the selected user tag, or "全部" for the all entry. The confirm
     * button sends it with "全部" removed.
     */
    private String           organid        = "";
    private String pzid         = "";
    /**
     * Index of the selected status tag, kept as a decimal string and parsed with Integer.parseInt
     * each time the status row binds.
     */
    private String           positionStr    = "0";
    /**
     * Read from preferences in initView; a value of "1" retitles the user row.
     */
    private String           ywtags         = "";
    /**
     * Entries shown in the user row, each carrying a "username" key. onComplete rebuilds it, and
     * the user row's tag adapter reads it on every bind.
     */
    ArrayList<Map<String, String>> mapList = new ArrayList<>();
    private LoginRegister      loginRegister = new LoginRegister();
    @BindView(R.id.lay_empaty)
    LoadingTip layEmpaty;
    @BindView(R.id.relay_top)
    RelativeLayout relayTop;

    /**
     * Fills the status and grade labels once per instance. Index 0 of each list is "全部"; for
     * grades, the confirm button turns that label into an empty pzid.
     */
    public SelectOrderTermsAty() {
        String[] states = {"全部", "待审核", "待发车", "待结算", "已关闭"};
        stateList=new ArrayList<>();
        this.stateList.addAll(Arrays.asList(states));
        String[] grades = new String[]{"全部", "重型废钢", "统料废钢", "中型废钢", "薄型废钢", "小型废钢"};
        gradeList.addAll(Arrays.asList(grades));
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_select_order_terms;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式透明状态栏
        SetTranslanteBar();
        // Fades the top overlay from fully transparent to opaque over two seconds as the screen
        // opens.
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofFloat(relayTop, "alpha", 0, 1);
        alphaAnimator.setDuration(2000);
        alphaAnimator.start();
    }

    @Override
    protected void initView() {
        // Without extras the field defaults stay in place: flag "2", positionStr "0", and empty
        // pzid and organid.
        if (getIntent().getExtras() != null) {
            flag = getIntent().getStringExtra("flag");
            positionStr = StringUtils.isEmptyStrZero(getIntent().getStringExtra("positionStr"));

            pzid = getIntent().getStringExtra("pzid");
            organid = getIntent().getStringExtra("organid");
        }

        // Pull to refresh reloads the user list. Load more is ended at once, without making a
        // request.
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                requestData();
            }

            @Override
            public void loadMoreStart() {
                myRefresh.finishLoadmore();
            }
        });

        /**设置列表布局**/
        LinearLayoutManager mainLayoutManager = new LinearLayoutManager(this);
        mainLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(mainLayoutManager);
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);
        // The empty-state reload shows the progress dialog first; onComplete or onError closes it
        // again.
        layEmpaty.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {
                startProgressDialog();
                requestData();
            }
        });
        ywtags = PreferencesUtils.getString(this, "ywtags");
    }

    @Override
    public void requestData() {
        // This path is also the tag that onComplete matches, so the two strings must stay equal.
        loginRegister.getCompanys("supplyAppUser/joinUserListByCurrentUser", this);
    }


    /**
     * Each branch hides the overlay before finishing, and only tv_ok reports the selection.
     */
    @OnClick({R.id.relay_top,R.id.tv_ok, R.id.tv_no})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.relay_top:
                relayTop.setVisibility(View.INVISIBLE);
                finish();
                break;
            case R.id.tv_ok:
                relayTop.setVisibility(View.INVISIBLE);
                Intent intent = new Intent();

                // The local broadcast reaches only receivers in this app that registered with
                // LocalBroadcastManager for the action "com.myreceiver".
                intent.setAction("com.myreceiver");
                // Choosing the all tag sets organid to "全部"; replace turns that into an empty
                // string before it is sent.
                intent.putExtra("organid", organid.replace("全部", ""));
                // The status position is sent only when the status row is shown, which happens
                // when flag is "3".
                if("3".equals(flag))
                intent.putExtra("positionStr", positionStr);
                intent.putExtra("pzid", pzid.replace("全部", ""));
                intent.putExtra("flag", flag);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);


                LogUtil.e("1111" + organid + "," + organid + pzid);
                finish();
                break;
            case R.id.tv_no:
                relayTop.setVisibility(View.INVISIBLE);
                finish();
                break;
        }
    }

    @Override
    public void onComplete(Call call, String response, String tag) {
        super.onComplete(call, response, tag);
        // The dialog and refresh indicators are closed for any response, before the tag is checked;
        // a late response after the bindings are cleared finds no refresh layout.
        stopProgressDialog();
        if (null != myRefresh) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
        }
        if ("supplyAppUser/joinUserListByCurrentUser".equals(tag)) {
            // Only a "code" of "200" updates the list; any other code leaves mapList as it was.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(response).get("code"))) {
                // This local list holds the server data.
                ArrayList<Map<String, String>> list = JSONUtils.parseDataToMapList(response);
                mapList.clear();
                //多于一项时在最前面加上"全部"
                if (ListUtils.getSize(list) > 1) {
                    // The loop runs size+1 times: i = 0 adds the "全部" entry, and each later i
                    // copies only the "username" of list entry i-1. For users A and B, mapList
                    // becomes 全部, A, B, so tag 0 means all.
                    for (int i = 0; i < ListUtils.getSize(list) + 1; i++) {
                        Map<String, String> map = new HashMap<>();
                        if (i == 0) {
                            map.put("username", "全部");
                            mapList.add(map);
                        } else {
                            map.put("username", list.get(i - 1).get("username"));
                            mapList.add(map);
                        }
                    }
                } else {
                    // With zero or one user, no all entry is added and the parsed maps are kept
                    // whole, so tag 0 is that single user. This replaces the list object, which
                    // still works because the adapter reads the field on each bind.
                    mapList = JSONUtils.parseDataToMapList(response);
                }
                // Rebinds every row, so the user row builds a new tag adapter over the current
                // mapList.
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        stopProgressDialog();
        if (null != myRefresh) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
        }
    }

    @Override
    public void onException(Exception e) {
        // Finishes the refresh indicators after the base handling has run.
        super.onException(e);
        if (null != myRefresh) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
        }
    }

    /**
     * Rows are not backed by a list. The row count comes from flag, each row's type comes from its
     * position, and the tag data comes from stateList, gradeList and mapList on the activity.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A TOP type gets the status holder only when flag is "3". With flag "1" the single
            // row is TOP, but it falls through to the last branch and is built as the user row.
            if("3".equals(flag) && viewType==TOP){
                View viewTop = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false);
                return new ViewHolder(viewTop);
            }
            else if (viewType == CENTER) {
                // The grade row reuses the item_top layout inside a ViewHolderTop.
                View viewCenter = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false);
                return new ViewHolderTop(viewCenter);
            } else {
                View viewDown = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center, parent, false);
                return new ViewHolderCenter(viewDown);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            // The branches mirror onCreateViewHolder, so each holder is cast to the class that the
            // matching branch created.
            if ("3".equals(flag) &&  getItemViewType(position) ==TOP) {
                ViewHolder holderState=null;
                if (holder instanceof ViewHolder) {
                    holderState = (ViewHolder) holder;
                }
                holderState.tvNameGoods.setText("订单状态");

                final ViewHolder holderFinal = holderState;
                // Each bind sets a fresh adapter over the fixed status labels and inflates one
                // CheckBox per label.
                holderState.tagLay.setAdapter(new TagAdapter<String>(stateList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String state) {
                        CheckBox tv = (CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_down_select,
                                holderFinal.tagLay, false);
                        tv.setText(state);
                        return tv;
                    }
                });
                // Restores the status stored in positionStr; for example, "2" selects 待发车.
                holderState. tagLay.setItemSelected(Integer.parseInt(SelectOrderTermsAty.this.positionStr));
                holderState.tagLay.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                      // Records only the clicked index; nothing is sent until tv_ok is pressed.
                      SelectOrderTermsAty.this.  positionStr = position + "";
                        return false;
                    }
                });
            }else if (getItemViewType(position) == CENTER) {

                ViewHolderTop holderTop=null;
                if (holder instanceof ViewHolderTop) {
                    holderTop = (ViewHolderTop) holder;
                }

                final ViewHolderTop holderFinal = holderTop;


                holderTop.tagLay.setAdapter(new TagAdapter<String>(gradeList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String grade) {
                        CheckBox tv = (CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_top_select,
                                holderFinal.tagLay, false);
                        tv.setText(grade);
                        return tv;
                    }
                });

                holderTop.tagLay.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Stores the grade label itself, so choosing index 0 stores "全部", which
                        // tv_ok strips to an empty pzid.
                        pzid = gradeList.get(position);
                        return false;
                    }
                });
                // Reselects the stored grade. An empty pzid selects "全部" at 0, and a pzid not in
                // gradeList selects nothing.
                for (int i = 0; i < ListUtils.getSize(gradeList); i++) {
                    if (pzid.equals(gradeList.get(i))) {
                        holderTop.tagLay.setItemSelected(i);
                    }
                }
                if(StringUtils.isEmpty(pzid)){
                    holderTop.tagLay.setItemSelected(0);
                }
            } else {
                ViewHolderCenter holderCenter=null;
                if (holder instanceof ViewHolderCenter) {
                    holderCenter = (ViewHolderCenter) holder;
                }

                // The user row keeps its layout title unless the stored ywtags is "1".
                if("1".equals(ywtags)){
                    holderCenter.tvNameGoods.setText("需求方");
                }

                final ViewHolderCenter holderFinal = holderCenter;
                holderCenter.tagLay.setAdapter(new TagAdapter<Map<String, String>>(mapList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Map<String, String> user) {
                        CheckBox tv = (CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_center_select,
                                holderFinal.tagLay, false);
                        tv.setText(user.get("username"));
                        return tv;
                    }
                });
                holderCenter.tagLay.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Stores the username text, not an id, in organid; tag 0 gives "全部" when
                        // mapList has the prepended entry.
                        organid = mapList.get(position).get("username");
                        return false;
                    }
                });
                // Selects every tag whose username equals organid, and selects tag 0 when organid
                // is empty. An empty mapList selects nothing.
                for (int i = 0; i < ListUtils.getSize(mapList); i++) {
                    if (organid.equals(mapList.get(i).get("username"))) {
                        holderCenter.tagLay.setItemSelected(i);
                    }
                    if(StringUtils.isEmpty(organid)){
                        holderCenter.tagLay.setItemSelected(0);
                    }
                }
            }
        }

        /**
         * With flag "2", positions 0 and 1 map to CENTER and DOWN (grade, then users). With flag
         * "3", positions 0, 1 and 2 map to TOP, CENTER and DOWN. With flag "1", the single
         * position 0 is TOP.
         */
        @Override
        public int getItemViewType(int position) {
            //FLAG=2 订单分类，不显示订单状态
            if("2".equals(flag)){
                if(position==1){
                    return DOWN;
                }
                return CENTER;
            }
            //FLAG=3 订单状态分类
            else if (position == 0) {
                return TOP;
            }
            else if (position == 1) {
                return CENTER;
            } else {
                return DOWN;
            }
        }

        @Override
        public int getItemCount() {
            // The row count is flag itself: "1" gives one row, "2" two and "3" three, so flag must
            // be a decimal string.
            return Integer.parseInt(flag);
        }

        /**
         * Holder for the grade row; ButterKnife.bind fills its fields through the matching binding
         * class.
         */
        public class ViewHolderTop extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name_goods)
            TextView     tvNameGoods;
            @BindView(R.id.tagLay)
            TagFlowLayout tagLay;

            public ViewHolderTop(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }

        /**
         * Holder for the status row, created only when flag is "3".
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name_goods)
            TextView     tvNameGoods;
            @BindView(R.id.tagLay)
            TagFlowLayout tagLay;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }

        /**
         * Holder for the user row, inflated from item_center.
         */
        public class ViewHolderCenter extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name_goods)
            TextView     tvNameGoods;
            @BindView(R.id.tagLay)
            TagFlowLayout tagLay;

            public ViewHolderCenter(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the overlay after the base back handling, as the tv_no path does; no selection is
        // sent.
        relayTop.setVisibility(View.INVISIBLE);
    }
}
