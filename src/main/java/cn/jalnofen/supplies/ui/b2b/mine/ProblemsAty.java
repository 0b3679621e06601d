/*
 * Shows a list of question-and-answer entries fetched from the server, with pull-to-refresh and a
 * placeholder that retries when tapped. initView wires the refresh layout and the RecyclerView
 * adapter. requestData, the refresh and the retry all go through linkInternet. The callbacks
 * onComplete, onError and onException either fill mapList and redraw the list, or show the
 * placeholder with an empty or network-error image. When permission request 112 is granted, the
 * activity dials the phone number from resources.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.csks.common.permissiongen.PermissionFail;
import com.csks.common.permissiongen.PermissionSuccess;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class ProblemsAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    @BindView(R.id.list_recycle)
    RecyclerView listRecycle;
    @BindView(R.id.my_refresh)
    MyTwinklingRefreshLayout myRefresh;

    @Override
    protected void initView() {
        // The title reads "common questions".
        tvTitle.setText("常见问题");
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                linkInternet();
            }

            @Override
            public void loadMoreStart() {
                myRefresh.finishLoadmore();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is created before any data arrives; mapList stays null until the first
        // response with code 200.
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);
    }

    @Override public void requestData() {
        // Shows the progress dialog before the request; onComplete and onError are where it is
        // stopped.
        startProgressDialog();
        linkInternet();
    }

    private Mine mine = new Mine();
    private void linkInternet() {
        // onComplete compares the response tag against this same path string, so the two strings
        // must stay equal. The activity itself is passed as the callback.
        mine.getProblems("appSystem/findQuestionList",this);

    }


    /**
     * Handles the back button and taps on the empty-state placeholder. A placeholder tap shows the
     * progress dialog and retries after 200 ms, through a Handler on the current thread.
     */
    @OnClick({R.id.imgbtn_back, R.id.relay_empaty})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.relay_empaty:
                startProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        linkInternet();
                    }
                },200);
                break;
        }
    }


    @Override public void onComplete(Call call, String result, String tag) {
        super.onComplete(call, result, tag);
        stopProgressDialog();
        // Responses with any other tag get only the base class handling.
        if ("appSystem/findQuestionList".equals(tag)){
            Map<String,String> map = JSONUtils.parseKeyAndValueToMap(result);
            stopProgressDialog();
            // The placeholder is hidden for every response with this tag and shown again only when
            // the code is not 200.
            relayEmpaty.setVisibility(View.INVISIBLE);
            myRefresh.finishRefreshing();
            // The code is compared as the string "200". Any other value, or a code absent from the
            // map, shows the "empty data" placeholder and leaves the previous mapList in place.
            if ("200".equals(map.get("code"))) {
                // The whole list is replaced rather than appended, which matches the refresh-only
                // behaviour.
                mapList = JSONUtils.parseDataToMapList(result);
                if (myAdapter != null)
                    myAdapter.notifyDataSetChanged();
            } else {
                imageEmpty.setImageResource(R.drawable.ic_empty);
                tvEmpty.setText("空数据");
                relayEmpaty.setVisibility(View.VISIBLE);
            }
        }
    }
    private MyAdapter myAdapter;
    private ArrayList<Map<String, String>> mapList;

    /**
     * The views are touched only when myRefresh is non-null. In that case both loading states end,
     * and the placeholder shows the network-error image and a "try again later" message.
     */
    @Override public void onError(Call call, IOException e) {
        if (myRefresh != null) {
            stopProgressDialog();
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            relayEmpaty.setVisibility(View.VISIBLE);
            imageEmpty.setImageResource(R.drawable.ic_neterror);
            tvEmpty.setText("网络好像有问题 请稍后再试");
        }
    }

    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.relay_empaty)
    RelativeLayout relayEmpaty;

    /**
     * An exception reported through the base class ends both the refresh and load-more states and
     * shows the "empty data" placeholder.
     */
    @Override
    public void onException(Exception e) {
        super.onException(e);
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        imageEmpty.setImageResource(R.drawable.ic_empty);
        tvEmpty.setText("空数据");
        relayEmpaty.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once permission request 112 is granted. ACTION_CALL places the call directly instead of
     * opening the dialer, which is why a call permission is involved.
     */
    @PermissionSuccess(requestCode = 112)
    @SuppressLint("MissingPermission")
    public void requestSuccess() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://" + getResources().getString(R.string.phone)));
        startActivity(intent);
    }

    //权限请求失败
    @PermissionFail(requestCode = 112)
    public void requestFail() {
        showTost("请求权限失败");
    }

    @Override public int getLayoutId() {
        return R.layout.aty_prolems;
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problems, parent, false);
            return new ViewHolder(view);
        }

        @Override public int getItemCount() {
            // mapList is null until the first successful response, so the count goes through
            // ListUtils.getSize rather than mapList.size().
            return ListUtils.getSize(mapList);
        }

        @Override public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row reads the "title" and "content" keys of its map.
            Map<String, String> map = mapList.get(position);
            holder.tvProblems.setText(map.get("title"));
            holder.tvDetail.setText(map.get("content"));
            // The separator is always shown and tvPhone is always emptied, so a recycled holder
            // never keeps text or visibility from an earlier row.
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvPhone.setText("");
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_problems)
            TextView tvProblems;
            @BindView(R.id.tv_detail)
            TextView tvDetail;
            @BindView(R.id.tv_phone)
            TextView tvPhone;
            @BindView(R.id.item_line)
            View viewLine;

            public ViewHolder(View view) {
                super(view);
                // Fills the four @BindView fields from the inflated item layout.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
