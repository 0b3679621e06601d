/*
 * Shows the accounts stored in the local Realm database as a list, where each row can switch the
 * login to that account or delete it. initView opens a Realm, queries every User into a live
 * result set and gives it to the inner adapter, which reads that set directly for its count and
 * its rows. Switching writes the chosen name and password to preferences, clears the login state,
 * stops push and opens the login screen. Deleting removes the row from Realm in a transaction.
 * onDestroy closes the Realm, after which userList must not be read.
 */
package cn.jalnofen.supplies.ui.b2b.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;
import cn.jalnofen.supplies.config.MyApplication;
import cn.jalnofen.supplies.model.User;
import cn.jalnofen.supplies.ui.b2b.MainAty;
import cn.jalnofen.supplies.ui.logr.LoginAty;
import cn.jalnofen.supplies.views.AutoSwiMenuLayout;
import cn.jalnofen.supplies.views.DialogView;

import com.csks.common.app.BaseApplication;
import com.csks.common.app.Config;
import com.csks.common.commonutils.ListUtils;
import com.csks.common.commonutils.LogUtil;
import com.csks.common.commonutils.PreferencesUtils;
import com.csks.common.commonwidget.LoadingTip;
import com.csks.common.view.MyRefreshAndLoadListen;
import com.csks.common.view.MyTwinklingRefreshLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;

import okhttp3.Call;

public class UserListAty extends BaseAty {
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
    @BindView(R.id.lay_empaty)
    LoadingTip layEmpaty;

    private RealmResults<User> userList;
    private Realm mRealm;

    private MyAdapter myAdapter;

    @Override
    protected void initView() {
        tvTitle.setText("切换账号");
        // The Realm stays open for the activity's whole life because userList is tied to it, and
        // it is closed in onDestroy.
        mRealm = MyApplication.getRealm(BaseApplication.getAppContext());
        // findAll returns results that follow later writes to this Realm, so a deletion below is
        // seen by getItemCount without querying again.
        userList = mRealm.where(User.class).findAll();
        LogUtil.e(userList.toString());

        // Both pull gestures end straight away, because the list comes only from the local
        // database and there is nothing to reload.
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
        myAdapter=new MyAdapter();
        listRecycle.setAdapter(myAdapter);

        layEmpaty.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {

            }
        });
    }
    @OnClick({R.id.imgbtn_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    @Override
    public void onComplete(Call call, String result, String url) {

    }

    @Override
    public void onError(Call call, IOException e) {

    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // position is the adapter position at bind time, and the click listeners below capture
            // it.
            final User user= userList.get(position);
            holder.tvUserName.setText(user.getName());
            holder.tvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "account" preference holds the current login name, so tapping the
                    // account already in use only shows a toast.
                    if (user.getName().equals(PreferencesUtils.getString(getApplicationContext(),"account"))){
                        showTost("此账号已经登录");
                    }else {
                        DialogView.showChangeAccount(UserListAty.this, "是否确定切换到此账号？", user.getName(), "确定", "取消", new DialogView.CallbackOK() {
                            @Override
                            public void tvOk() {
                                // The login state is cleared and the credentials are replaced
                                // before LoginAty starts, so the preferences already hold the
                                // chosen account when that screen opens.
                                Config.setLoginState(false);
                                PreferencesUtils.putString(getApplicationContext(), "account",user.getName());
                                PreferencesUtils.putString(getApplicationContext(), "loginPwd",user.getPassword());
                                // Push is stopped for the account being left before the switch.
                                JPushInterface.stopPush(getApplicationContext());
                                startActivity(LoginAty.class);
                                MainAty.isDisLogin=true;
                                finish();
                            }

                            @Override
                            public void tvNo() {

                            }
                        });
                    }
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe menu is closed first, so the row does not stay open whichever
                    // branch runs.
                    holder.swipe.quickClose();
                    // The account in use cannot be deleted, and the toast is the only effect.
                    if (user.getName().equals(PreferencesUtils.getString(getApplicationContext(),"account"))){
                        showTost("此账号正在使用");
                    }else {
                        DialogView.showChangeAccount(UserListAty.this, "确定删除此账号吗？", user.getName(), "确定", "取消", new DialogView.CallbackOK() {
                            @Override
                            public void tvOk() {
                                // The removal is announced at the captured position. Rebinding 0
                                // up to the size then gives the remaining rows listeners that hold
                                // fresh positions. The Realm delete runs synchronously right
                                // after.
                                myAdapter.notifyItemRemoved(position);
                                myAdapter.notifyItemRangeChanged(0, ListUtils.getSize(userList));
                                mRealm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // The row is looked up again by the same captured position
                                        // inside the transaction and deleted from the database.
                                        userList.get(position).deleteFromRealm();
                                    }

                                });
                            }

                            @Override
                            public void tvNo() {

                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(userList);
        }



        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_user_name)
            TextView tvUserName;
            @BindView(R.id.btnDelete)
            Button btnDelete;
            @BindView(R.id.swipe)
            AutoSwiMenuLayout swipe;
            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the three fields through the generated ViewHolder binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_users_list;
    }
}
