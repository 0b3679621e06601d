/*
 * Shows one category of messages in a paged, swipeable list with pull-to-refresh, load-more,
 * delete and mark-as-read. requestData maps the fragment's flag argument to the server's category
 * code and calls linkInternet, which sends message/list for the current page. onComplete then
 * dispatches on the reply's tag: it replaces or appends mapList, removes a deleted row, or marks a
 * row read. The adapter reads mapList and flag directly, so both must be set before it is
 * notified. Row taps send their requests with this fragment as the callback.
 */
package cn.jalnofen.supplies.ui.b2b.mine.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseFgt;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.ui.b2b.market.detai.MarketDetailAty;
import cn.jalnofen.supplies.ui.b2b.oder.detail.OrderDetailAty;
import cn.jalnofen.supplies.views.AutoSwiMenuLayout;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 消息列表
 */
public class NewsFgt extends BaseFgt {
    @BindView(R.id.list_recycle)
    RecyclerView listRecycle;
    @BindView(R.id.my_refresh)
    MyTwinklingRefreshLayout myRefresh;
    @BindView(R.id.image_empty)
    ImageView imageEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.relay_empaty)
    RelativeLayout relayEmpaty;
    private MyAdapter myAdapter;
    /**
     * One map per message row. It stays null until the first successful page-0 list reply assigns
     * it, and the adapter and the reply handlers all index into it.
     */
    private ArrayList<Map<String, String>> mapList;
    /**
     * After requestData runs, flag holds the request code (2, 4 or 5), and the adapter switches on
     * that code, not on the argument value.
     */
    private String flag; //传入 0订单 1行情 2系统，请求时改为 2, 4, 5
    /**
     * Sends the list, delete and read requests, each with a tag that onComplete matches on to tell
     * the replies apart.
     */
    private Mine mine = new Mine();
    /**
     * Next page index to request, where 0 means the next list reply replaces mapList. It advances
     * only on a reply that brought rows, so an empty load-more keeps asking for the same page.
     */
    private int page = 0;
    /**
     * Row position of the delete or read request waiting for a reply. The response handler finds
     * the row again by the messageId that request sent, so a second tap before the reply, or a
     * reload, does not change which row gets updated.
     */
    private int index;
    @Override
    public void requestData() {
        // A full reload starts again from page 0, and onComplete treats page == 0 as "replace the
        // list" rather than "append".
        page = 0;
        startProgressDialog();
        // The argument is read again on every full reload and re-mapped, because flag was
        // overwritten with the request code the last time. For example, "1" becomes "4", and the
        // adapter then shows market icons. Any other value passes through unchanged.
        flag = getArguments().getString("flag");
        switch (flag) {  // 要写2,4,5，所以这样处理
            case "0":
                flag = "2"; // 订单
                break;
            case "1":
                flag = "4"; //行情
                break;
            case "2":
                flag = "5"; //系统 5
                break;
        }
        linkInternet();
    }

    /**
     * Every list request goes through here, so each sends the current flag and page. Callers that
     * want a fresh first page set page to 0 before calling.
     */
    private void linkInternet() {
        mine.getNews(flag, page, "message/list", this);
    }

    @Override
    protected void initView() {
        myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
            @Override
            public void refreshStart() {
                // Refresh resets paging so the reply replaces mapList. Load-more below keeps the page index and
                // appends.
                page = 0;
                linkInternet();
            }

            @Override
            public void loadMoreStart() {
                // Load-more sends the current page, which onComplete has already advanced past the
                // last page that brought rows.
                linkInternet();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listRecycle.setLayoutManager(manager);
        // The adapter keeps no list of its own and reads mapList, so replacing mapList only needs
        // a notify.
        myAdapter = new MyAdapter();
        listRecycle.setAdapter(myAdapter);
    }

    @OnClick(R.id.relay_empaty)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relay_empaty:
                startProgressDialog();
                // The reload runs 200 ms after the progress dialog is started. page is reset
                // inside the runnable so that the reply replaces the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        linkInternet();
                    }
                }, 200);
                break;
        }
    }

    @Override
    public void onComplete(Call call, String result, String tag) {
        super.onComplete(call, result, tag);
        if ("message/list".equals(tag)) {
            stopProgressDialog();
            // Both indicators are stopped on every list reply, whichever of refresh or load-more
            // started it.
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            // Only code "200" counts as success. Any other code leaves mapList and page untouched
            // and shows the empty panel only when nothing is loaded yet.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code"))) {
                Map<String, String> map = JSONUtils.parseDataToMap(result);
                // The panel is hidden before the rows are checked; the page-0 branch shows it
                // again if the first page comes back empty.
                relayEmpaty.setVisibility(View.INVISIBLE);
                // A later page is appended. For example, after the first page the index is 1, the next
                // reply is appended and the index becomes 2.
                if (page != 0) {
                    ArrayList<Map<String, String>> list = JSONUtils.parseKeyAndValueToMapList(map.get("records"));
                    mapList.addAll(list);
                    if (!ListUtils.isEmpty(list)) {
                        page++;
                        myAdapter.notifyDataSetChanged();
                    }

                } else {
                    // The first page replaces the whole list. The index moves to 1 only if that page had
                    // rows, so an empty first page keeps later requests on page 0.
                    mapList = JSONUtils.parseKeyAndValueToMapList(map.get("records"));
                    if (ListUtils.isEmpty(mapList)) {
                        imageEmpty.setImageResource(R.drawable.ic_empty);
                        tvEmpty.setText("空数据");
                        relayEmpaty.setVisibility(View.VISIBLE);
                    } else {
                        page++;
                    }
                    myAdapter.notifyDataSetChanged();
                }
                LogUtil.e(page + ".........." + this.flag);
            } else {
                stopProgressDialog();
                LogUtil.e(page + "--------" + this.flag);
                if (ListUtils.isEmpty(mapList)) {
                    imageEmpty.setImageResource(R.drawable.ic_empty);
                    tvEmpty.setText("空数据");
                    relayEmpaty.setVisibility(View.VISIBLE);
                }
            }
        }

        if ("message/delete".equals(tag)) {
            stopProgressDialog();
            index = rowOf(call);
            // The index >= 0 check skips the update when the row was removed, or the list was
            // replaced, while the request was pending.
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code")) && index >= 0) {
                // Removes the row of the deleted message, found above. The whole range is
                // re-notified because rows after it shift position.
                mapList.remove(index);
                myAdapter.notifyItemRemoved(index);
                myAdapter.notifyItemRangeChanged(0, ListUtils.getSize(mapList));
            }
        }
        if ("message/readMessage".equals(tag)) {
            stopProgressDialog();
            index = rowOf(call);
            if ("200".equals(JSONUtils.parseKeyAndValueToMap(result).get("code")) && index >= 0) {
                // readState "1" switches the row to the plain icon when it is rebound, since any
                // value other than empty or "0" counts as read.
                mapList.get(index).put("readState", "1");
                myAdapter.notifyItemChanged(index);
            }
        }
    }


    /**
     * The row of the message that the call's request named by its messageId, or -1 when the list
     * no longer holds it.
     */
    private int rowOf(Call call) {
        // Takes the value of the request's first form field as the messageId, so the delete and
        // read requests must send messageId first.
        String messageId = ((FormBody) call.request().body()).value(0);
        for (int i = 0; i < ListUtils.getSize(mapList); i++) {
            // Appending "" compares a row without a messageId as the text "null" instead of
            // throwing.
            if (messageId.equals(mapList.get(i).get("messageId") + "")) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onError(Call call, IOException e) {
        stopProgressDialog();
        myRefresh.finishRefreshing();
        myRefresh.finishLoadmore();
        // A network failure during load-more, or after rows are loaded, leaves the list as it is.
        // Only an empty first load shows the network-error panel.
        if (page == 0) {
            if (ListUtils.isEmpty(mapList)) {
                relayEmpaty.setVisibility(View.VISIBLE);
                imageEmpty.setImageResource(R.drawable.ic_neterror);
                tvEmpty.setText("网络好像有问题 请稍后再试");
            }
        }
    }

    @Override
    public void onException(Exception e) {
        super.onException(e);
        // The null check skips all UI work once unbinding has cleared myRefresh.
        if (myRefresh != null) {
            myRefresh.finishRefreshing();
            myRefresh.finishLoadmore();
            if (page == 0) {
                if (ListUtils.isEmpty(mapList)) {
                    imageEmpty.setImageResource(R.drawable.ic_empty);
                    tvEmpty.setText("空数据");
                    relayEmpaty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fgt_my_news;
    }

    /**
     * Draws mapList rows, with flag choosing the icon set and the text layout. It also wires each
     * row's delete button and row tap to requests whose replies come back to NewsFgt.onComplete.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            return new MyAdapter.ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(mapList);
        }

        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
            final Map<String, String> map = mapList.get(position);
            // operaTime is parsed as milliseconds since the epoch and shown as a day. For example,
            // "86400000" shows as 1970-01-02 in a UTC time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            holder.tvTime.setText(sdf.format(new Date(Long.parseLong(map.get("operaTime")))));
            String readState = map.get("readState");
            // Each case shows the red icon for unread rows (readState empty or "0") and the plain
            // icon otherwise.
            switch (flag) {
                case "2":
                    if (StringUtils.isEmpty(readState) || "0".equals(readState)) {
                        holder.imageLeft.setImageResource(R.drawable.ic_mine_news_order_red);
                    } else {
                        holder.imageLeft.setImageResource(R.drawable.ic_mine_news_order);
                    }
                    String content = map.get("content");
                    if (!StringUtils.isEmpty(content)) {
                        // content is read as "<detail>,<label>:<number>". For example, "Order
                        // shipped,No:123" shows "Order shipped", the label "No: " and the number
                        // "123".
                        String[] split = content.split(",");
                        holder.tvDetail.setText(split[0]);
                        holder.tvNumber.setText(split[1].split(":")[1]);
                        holder.tvLeft.setText(split[1].split(":")[0] + ": ");
                    }
                    break;
                case "5":
                    if (StringUtils.isEmpty(readState) || "0".equals(readState)) {
                        holder.imageLeft.setImageResource(R.drawable.ic_mine_news_set_red);
                    } else {
                        holder.imageLeft.setImageResource(R.drawable.ic_mine_news_set);
                    }
                    if (!StringUtils.isEmpty(map.get("content"))) {
                        holder.tvDetail.setText(map.get("content"));
                    }
                    holder.tvNumber.setVisibility(View.GONE);
                    holder.tvLeft.setVisibility(View.GONE);
                    break;
                case "4":
                    if (StringUtils.isEmpty(readState) || "0".equals(readState)) {
                        holder.imageLeft.setImageResource(R.drawable.ic_mine_news_market_red);
                    } else {
                        holder.imageLeft.setImageResource(R.drawable.ic_mine_news_market);
                    }
                    String content1 = map.get("content");
                    if (!StringUtils.isEmpty(content1)) {
                        String[] split = content1.split(",");
                        holder.tvDetail.setText(split[0]);
                        holder.tvNumber.setText(split[1].split(":")[1]);
                        holder.tvLeft.setText(split[1].split(":")[0] + ": ");
                    }
                    // The label is then overwritten with the fixed market-number text, replacing
                    // the one taken from content.
                    holder.tvLeft.setText("行情编号：");
                    break;
            }
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭Item菜单
                    holder.swipe.quickClose();
                    index = position;
                    mine.deleteInfo(map.get("messageId") + "", "message/delete", NewsFgt.this);
                }
            });

            holder.relayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Market rows are gated on the stored yhStatus: "0" and "2" show a notice and
                    // send nothing, and any other value goes on.
                    if ("4".equals(flag)) {
                        if ("0".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                            showTost("请完成实名认证");
                            return;
                        } else if ("2".equals(PreferencesUtils.getString(getActivity(), "yhStatus"))) {
                            showTost("账号认证审核中");
                            return;
                        }
                    }
                    index = position;
                    // The read request is not waited on: the detail screen opens at once, and the
                    // row updates when the reply arrives.
                    mine.changeInfoStatus(map.get("messageId") + "", "message/readMessage", NewsFgt.this);
                    Bundle bd;
                    // Only order ("2") and market ("4") rows open a detail screen; system rows
                    // ("5") are just marked read.
                    switch (flag) {
                        case "2":
                            bd = new Bundle();
                            bd.putString("cdid", map.get("relationCode"));
                            bd.putString("flagPosition", "0");
                            startActivity(OrderDetailAty.class, bd);
                            break;
                        case "4":
                            bd = new Bundle();
                            bd.putString("hqid", map.get("relationCode"));
                            startActivity(MarketDetailAty.class, bd);
                            break;
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image_left)
            ImageView imageLeft;
            @BindView(R.id.tv_detail)
            TextView tvDetail;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_left)
            TextView tvLeft;
            @BindView(R.id.tv_number)
            TextView tvNumber;
            @BindView(R.id.btnDelete)
            Button btnDelete;
            @BindView(R.id.swipe)
            AutoSwiMenuLayout swipe;
            @BindView(R.id.relay_item_click)
            RelativeLayout relayItem;

            public ViewHolder(View view) {
                super(view);
                // Fills the annotated fields once per inflated row view, and the holder keeps them
                // while it is recycled across positions.
                ButterKnife.bind(this, view);
            }
        }
    }
}
