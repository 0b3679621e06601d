/*
 * Lists the users joined to the current user, fetched from a server endpoint, and lets several of
 * them be checked and deleted in one request. requestData sends the list request, and onComplete
 * tells the two replies apart by their url string. A list reply rebuilds mapList with one map per
 * row, each carrying an isChecked flag. The adapter's checkboxes flip that flag in place. The
 * delete button gathers the checked userIds into one dash-joined string and sends it after
 * confirmation, and a successful delete reloads the list. onError and onException show the empty
 * panel with an error or empty image when no rows are loaded.
 */
package cn.jalnofen.supplies.ui.b2b.mine.mininfor;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.interfaces.LoginRegister;
import cn.jalnofen.supplies.interfaces.Mine;
import cn.jalnofen.supplies.views.DialogView;

import com.csks.common.commonutils.JSONUtils;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.StringUtils;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GoodsCompanyTypsAty extends BaseAty {
	@BindView(R.id.imgbtn_back)
	ImageButton imgbtnBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_decide)
	TextView tvDecide;
	@BindView(R.id.tv_delete)
	TextView tvdelet;
	@BindView(R.id.in_top)
	RelativeLayout inTop;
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
	private LoginRegister loginRegister = new LoginRegister();
	private Mine mine = new Mine();
	/**
	 * isRequest starts false, so the first onResume skips requestData. Every later onResume
	 * reloads, for example when returning from SearchCompanyAty.
	 */
	private boolean isRequest;
	/**
	 * Each map holds isChecked ("0" or "1"), telephone, username, userId and manufacturerNames.
	 * The list stays null until the first successful reply.
	 */
	private ArrayList<Map<String, String>> mapList;

	@Override
	protected void initView() {
		tvTitle.setText("加盟商");
		myRefresh.setMyRefreshAndLoadListen(new MyRefreshAndLoadListen() {
			@Override
			public void refreshStart() {
				myRefresh.finishRefreshing();
			}

			@Override
			public void loadMoreStart() {
				myRefresh.finishLoadmore();
			}
		});

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		listRecycle.setLayoutManager(manager);
		myAdapter = new MyAdapter();
		listRecycle.setAdapter(myAdapter);
	}

	@Override
	public void requestData() {
		loginRegister.getCompanys("supplyAppUser/joinUserListByCurrentUser", this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isRequest) {
			requestData();
		}
		isRequest = true;
	}

	@OnClick({R.id.relay_empaty, R.id.tv_decide, R.id.tv_delete, R.id.imgbtn_back})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.imgbtn_back:
				finish();
				break;
			case R.id.tv_delete:

				// For example, if the rows with userIds 12 and 40 are checked, sb becomes "12-40".
				// The dialog then splits it on "-" and reports 2 merchants.
				final StringBuffer sb = new StringBuffer();
				for (int i = 0; i < ListUtils.getSize(mapList); i++) {
					if (mapList.get(i).get("isChecked").equals("1")) {
						// Only the first id is added without a leading dash.
						if (StringUtils.isEmpty(sb.toString())) {
							sb.append(mapList.get(i).get("userId"));
						} else {
							sb.append("-" + mapList.get(i).get("userId"));
						}
					}
				}
				// If nothing is checked, a toast is shown and no dialog opens.
				if (StringUtils.isEmpty(sb.toString())) {
					showTost("请选择加盟商");
					break;
				}
				DialogView.showDilogNoOk(this, "确定删除这 " + sb.toString().split("-").length + " 家商户？", false, "删除", "取消", new DialogView.CallbackOK() {
					@Override
					public void tvOk() {
						// The progress dialog is stopped in the delete branch of onComplete or in
						// onError.
						startProgressDialog();
						mine.deleteJoinUser(sb.toString(), "supplyAppUser/deleteJoinUser", GoodsCompanyTypsAty.this);
					}

					@Override
					public void tvNo() {

					}
				});
				break;
			case R.id.tv_decide:
				startActivity(SearchCompanyAty.class);
				break;
			// Tapping the empty or error panel retries after a 200 ms delay, with the progress
			// dialog showing.
			case R.id.relay_empaty:
				startProgressDialog();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						requestData();
					}
				}, 200);

				break;
			default:
				break;
		}
	}

	@Override
	public void onComplete(Call call, String result, String url) {
		super.onComplete(call, result, url);
		if ("supplyAppUser/joinUserListByCurrentUser".equals(url)) {
			// The empty panel is hidden first and shown again below only if the new list has no
			// rows.
			relayEmpaty.setVisibility(View.INVISIBLE);
			Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
			stopProgressDialog();
			myRefresh.finishRefreshing();
			if ("200".equals(map.get("code"))) {
				Map<String, String> temp;
				ArrayList<Map<String, String>> list = JSONUtils.parseDataToMapList(result);
				// A new list replaces the old one on each reply, so every check mark resets to
				// "0".
				mapList = new ArrayList<>();
				mapList.clear();
				for (int i = 0; i < ListUtils.getSize(list); i++) {
					temp = new HashMap<>();
					temp.put("isChecked", "0");
					temp.put("telephone", list.get(i).get("telephone"));
					temp.put("username", list.get(i).get("username"));
					temp.put("userId", list.get(i).get("userId"));
					temp.put("manufacturerNames", list.get(i).get("manufacturerNames"));
					mapList.add(temp);
				}
				if (myAdapter != null) {
					myAdapter.notifyDataSetChanged();
				}
				// An empty result shows the empty image. Otherwise the delete button is made
				// visible.
				if (ListUtils.isEmpty(mapList)) {
					imageEmpty.setImageResource(R.drawable.ic_empty);
					tvEmpty.setText("空数据");
					relayEmpaty.setVisibility(View.VISIBLE);
				} else {
					tvdelet.setVisibility(View.VISIBLE);
				}
			} else {
				// A code other than "200" shows the server's msg as a toast.
				showTost(map.get("msg"));
			}
		}

		if ("supplyAppUser/deleteJoinUser".equals(url)) {
			Map<String, String> map = JSONUtils.parseKeyAndValueToMap(result);
			stopProgressDialog();
			myRefresh.finishRefreshing();
			// After a successful delete the list is requested again, which rebuilds mapList and
			// clears all checks.
			if ("200".equals(map.get("code"))) {
				requestData();
			}
		}
	}

	@Override
	public void onError(Call call, IOException e) {
		if (myRefresh != null) {
			stopProgressDialog();
			myRefresh.finishRefreshing();
			myRefresh.finishLoadmore();
			// The network-error panel appears only when no rows are loaded. Rows already shown
			// stay as they are.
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
		myRefresh.finishRefreshing();
		myRefresh.finishLoadmore();
		// Unlike onError, this path shows the empty image and text, not the network-error one.
		if (ListUtils.isEmpty(mapList)) {
			imageEmpty.setImageResource(R.drawable.ic_empty);
			tvEmpty.setText("空数据");
			relayEmpaty.setVisibility(View.VISIBLE);
		}
	}

	public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_check, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return ListUtils.getSize(mapList);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Only row 0 shows the header with the total count. For example, with 3 merchants, row
			// 0 shows 3 and rows 1 and 2 hide the header.
			if (position == 0) {
				holder.tvAccount.setText("已绑商户（ " + ListUtils.getSize(mapList) + " ）");
				holder.tvAccount.setVisibility(View.VISIBLE);
			} else {
				holder.tvAccount.setVisibility(View.GONE);
			}
			final Map<String, String> map = mapList.get(position);

			holder.cbName.setText(map.get("username"));
			holder.tvPhone.setText(map.get("telephone"));
			holder.tvCcompany.setText(JSONUtils.listStr(map.get("manufacturerNames")));
			// drop the recycled row's listener so restoring the state doesn't touch another item
			holder.cbName.setOnCheckedChangeListener(null);
			if ("1".equals(map.get("isChecked"))) {
				holder.cbName.setChecked(true);
			} else {
				holder.cbName.setChecked(false);
			}
			// The listener writes into the same map object held in mapList, so the delete button
			// reads the updated flag without any copy.
			holder.cbName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						map.put("isChecked", "1");
					} else {
						map.put("isChecked", "0");
					}
				}
			});
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			@BindView(R.id.tv_phone)
			TextView tvPhone;
			@BindView(R.id.tv_account)
			TextView tvAccount;
			@BindView(R.id.tv_ccompany)
			TextView tvCcompany;
			@BindView(R.id.cb_name)
			CheckBox cbName;

			public ViewHolder(View item) {
				super(item);
				ButterKnife.bind(this, item);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.aty_goods_typs;
	}
}
