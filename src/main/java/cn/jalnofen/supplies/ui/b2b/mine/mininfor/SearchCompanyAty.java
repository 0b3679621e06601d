/*
 * Shows a searchable, paged list of users from the supplyAppUser/joinUserList endpoint, lets the
 * user check rows, and submits the checked user ids to supplyAppUser/addJoinUser, closing the
 * screen on success. Requests go through Mine with this activity as callback, and each reply
 * arrives in onComplete under the endpoint path as tag. Typing, pull-to-refresh and load-more all
 * send the shared page and edtSearchStr, and onComplete uses those same fields to drop stale
 * replies and to advance the page. Rows live in mapList, which the adapter displays and whose
 * isChecked values the row checkboxes write and the confirm button reads.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Mine;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

public class SearchCompanyAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_decide)
    TextView tvDecide;
    @BindView(R.id.in_top)
    RelativeLayout inTop;
    @BindView(R.id.list_recycle)
    RecyclerView listRecycle;
    @BindView(R.id.my_refresh)
    MyTwinklingRefreshLayout myRefresh;
    @BindView(R.id.edt_seacrch)
    EditText edtSearch;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.relay_empaty)
    RelativeLayout relayEmpaty;

    /**
     * Every request passes the endpoint path, and onComplete switches on the same strings, so a
     * path must be changed in both places.
     */
    private Mine mine = new Mine();
    private boolean isRequest;
    private MyAdapter myAdapter;
    /**
     * Each row is a map with isChecked ("0" or "1"), telephone, username, userId and
     * manufacturerNames. The adapter reads it and the confirm loop scans it.
     */
    private ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    /**
     * The page index sent with the next request, where 0 means a fresh first page. It only moves
     * forward in onComplete after a page with rows arrives.
     */
    private int page = 0;
    /**
     * The search text of the latest request. Load-more resends it, and onComplete compares replies
     * against it.
     */
    private String edtSearchStr = "";

    @Override
    protected void initView() {
        tvTitle.setText("加盟商");
        // Refresh goes back to page 0 through requestData. Load-more asks for the current page,
        // which is 1 after a first page with rows has loaded.
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                requestData();
            }

            @Override
            public void loadMoreStart() {
                linkInternet();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(manager);
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);
        edtSearch.addTextChangedListener(new TextWatcher() {//给EditText增加监听方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new first-page request with the full current text.
                // onComplete drops a reply sent for other text or another page, so only the
                // reply to the last request fills the list.
                page = 0;
                edtSearchStr = edtSearch.getText().toString();
                mine.joinUserList(page, edtSearchStr, "supplyAppUser/joinUserList", SearchCompanyAty.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_search_company;
    }

    /**
     * Leaves page as it is, so asking twice before a reply requests the same page twice.
     */
    private void linkInternet() {
        mine.joinUserList(page, edtSearchStr, "supplyAppUser/joinUserList", SearchCompanyAty.this);
    }

    @Override
    public void requestData() {
        // Resetting to 0 makes onComplete replace the list instead of appending to it.
        page = 0;
        linkInternet();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.imgbtn_back, R.id.tv_decide, R.id.relay_empaty})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back://返回
                finish();
                break;
            case R.id.tv_decide://确定
                // Joins the userId of each checked row with "-". For example, checked rows with
                // ids 12 and 40 give "12-40". Whether the buffer is empty decides if a separator
                // goes first.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < ListUtils.getSize(mapList); i++) {
                    // isChecked is set to "0" when each row is built, so this comparison has a
                    // value for every row added in onComplete.
                    if (mapList.get(i).get("isChecked").equals("1")) {
                        if (StringUtils.isEmpty(stringBuffer.toString())) {
                            stringBuffer.append(mapList.get(i).get("userId"));
                        } else {
                            stringBuffer.append("-" + mapList.get(i).get("userId"));
                        }
                    }
                }
                // With nothing checked, only a toast appears and no request is sent.
                if (StringUtils.isEmpty(stringBuffer.toString())) {
                    showTost("请选择加盟商");
                } else {
                    mine.addJoinUser(stringBuffer.toString(), "supplyAppUser/addJoinUser", SearchCompanyAty.this);
                }

                break;
            case R.id.relay_empaty://空数据
                // The dialog is stopped later by onComplete or onError. The reload starts 200 ms
                // after the tap.
                startProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 200);

                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String tag) {
        super.onComplete(call, result, tag);
        if ("supplyAppUser/joinUserList".equals(tag)) {
            // A reply to another page or text than asked for last (page and username, the first
            // and third fields sent) is dropped.
            FormBody sent = (FormBody) call.request().body();
            // Example: the user types "ab" and then "abc". A late reply for "ab" carries "ab" as
            // its third field, which no longer equals edtSearchStr "abc", so it is dropped before
            // it can touch the list or the page.
            if (!(page + "").equals(sent.value(0)) || !edtSearchStr.equals(sent.value(2))) {
                return;
            }
            // Hidden before parsing so an earlier empty state clears. An empty first page makes it
            // visible again below.
            relayEmpaty.setVisibility(View.INVISIBLE);
            Map<String, String> parseKeyAndValueToMap = JSONUtils.parseKeyAndValueToMap(result);
            // The dialog and both refresh indicators stop on any accepted reply, whatever its
            // code.
            stopProgressDialog();
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            // The code is compared as a string, and a reply with no code field takes the else
            // branch.
            if ("200".equals(parseKeyAndValueToMap.get("code"))) {
                if (page != 0) {//这里涉及此界面的刷新和点击加载出的数据是不一样的
                    // Load-more appends. Each row is copied into a new map with only the four
                    // fields and isChecked "0", and rows already in the list keep their check
                    // state. For example, 10 rows on page 1 after 10 listed rows make 20 rows and
                    // set page to 2.
                    ArrayList<Map<String, String>> tempList = JSONUtils.parseDataToMapList(result);
                    for (int i = 0; i < ListUtils.getSize(tempList); i++) {
                        Map<String, String> tempMap = new HashMap<>();
                        tempMap.put("isChecked", "0");
                        tempMap.put("telephone", tempList.get(i).get("telephone"));
                        tempMap.put("username", tempList.get(i).get("username"));
                        tempMap.put("userId", tempList.get(i).get("userId"));
                        tempMap.put("manufacturerNames", tempList.get(i).get("manufacturerNames"));
                        mapList.add(tempMap);
                    }


                    // The page index only moves on when the page has rows, so an empty page leaves it
                    // unchanged.
                    if (!ListUtils.isEmpty(tempList)) {
                        page++;
                    }
                    myAdapter.notifyDataSetChanged();
                } else {
                    // The list is cleared before parsing. An empty first page shows the empty view
                    // and leaves the index at 0.
                    mapList.clear();
                    ArrayList<Map<String, String>> tempList = JSONUtils.parseDataToMapList(result);
                    if (ListUtils.isEmpty(tempList)) {
                        imageEmpty.setImageResource(R.drawable.ic_empty);
                        tvEmpty.setText("空数据");
                        relayEmpaty.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < ListUtils.getSize(tempList); i++) {
                            Map<String, String> tempMap = new HashMap<>();
                            tempMap.put("isChecked", "0");
                            tempMap.put("telephone", tempList.get(i).get("telephone"));
                            tempMap.put("username", tempList.get(i).get("username"));
                            tempMap.put("userId", tempList.get(i).get("userId"));
                            tempMap.put("manufacturerNames", tempList.get(i).get("manufacturerNames"));
                            mapList.add(tempMap);
                        }
                        // A first page with rows sets page to 1, so the next load-more asks for
                        // page 1.
                        page++;
                        LogUtil.e(page + "...." + mapList.toString());
                    }
                    myAdapter.notifyDataSetChanged();
                }
                LogUtil.e("p " + page);
            } else {
                // On a non-200 code only the server's msg is shown, and the list and page stay as
                // they were.
                showTost(parseKeyAndValueToMap.get("msg"));
            }
        }
        if ("supplyAppUser/addJoinUser".equals(tag)) {
            // On success the screen closes. On failure the rows and their checks remain, so the
            // user can submit again.
            Map<String, String> parseKeyAndValueToMap = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            if ("200".equals(parseKeyAndValueToMap.get("code"))) {
                finish();
            } else {
                showTost(parseKeyAndValueToMap.get("msg"));
            }
        }
    }

    @Override
    public void onError(Call call, IOException e) {
        // myRefresh is null once unbind has cleared the bindings, so a failure reported after that
        // does nothing.
        if (myRefresh != null) {
            stopProgressDialog();
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            // The empty view appears only when no rows are listed, so a failed load-more keeps the
            // current rows on screen.
            if (ListUtils.isEmpty(mapList)) {
                imageEmpty.setImageResource(R.drawable.ic_empty);
                tvEmpty.setText("空数据");
                relayEmpaty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        if (ListUtils.isEmpty(mapList)) {
            imageEmpty.setImageResource(R.drawable.ic_empty);
            tvEmpty.setText("空数据");
            relayEmpaty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class that reads mapList directly, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_check, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            // The listener below captures this same map object from mapList, so a check survives
            // scrolling and is seen by the confirm loop.
            final Map<String, String> tempMap = mapList.get(position);
            holder.cbName.setText(tempMap.get("username"));
            holder.tvPhone.setText(tempMap.get("telephone"));
            holder.tvCcompany.setText(JSONUtils.listStr(tempMap.get("manufacturerNames")));
            // a recycled holder keeps the previous item's check state and listener
            holder.cbName.setOnCheckedChangeListener(null);
            // If the old listener were still attached, this setChecked would fire it and overwrite
            // isChecked in the previous row's map.
            holder.cbName.setChecked("1".equals(tempMap.get("isChecked")));
            holder.cbName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tempMap.put("isChecked", "1");
                    } else {
                        tempMap.put("isChecked", "0");
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_account)
            TextView tvAccount;
            @BindView(R.id.cb_name)
            CheckBox cbName;
            @BindView(R.id.tv_phone)
            TextView tvPhone;
            @BindView(R.id.tv_ccompany)
            TextView tvCcompany;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four fields through SearchCompanyAty$MyAdapter$ViewHolder_ViewBinding.
                // The returned unbinder is not kept.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
