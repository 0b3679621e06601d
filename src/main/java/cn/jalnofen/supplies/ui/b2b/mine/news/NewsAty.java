/*
 * Reads the "flag" extra, titles the screen from it, and passes the same flag to a NewsFgt added
 * into fralay_content.
 */
package cn.jalnofen.supplies.ui.b2b.mine.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalnofen.supplies.BaseAty;
import cn.jalnofen.supplies.R;

/**
 * 消息列表界面，flag：0订单消息 1行情消息 2系统消息，列表由 NewsFgt 显示
 */
public class NewsAty extends BaseAty {

    @BindView(R.id.imgbtn_back)
    ImageButton imgbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_btn_search)
    ImageButton imgBtnSearch;
    private String flag;

    @Override
    public int getLayoutId() {
        return R.layout.aty_news;
    }

    @Override
    protected void initView() {
        flag = getIntent().getStringExtra("flag");
        // A switch on a String throws NullPointerException if the extra is absent; any value other
        // than 0, 1 or 2 leaves the title as the layout set it.
        switch (flag) {
            case "0":
                tvTitle.setText("订单消息");
                break;
            case "1":
                tvTitle.setText("行情消息");
                break;
            case "2":
                tvTitle.setText("系统消息");
                break;
        }
        NewsFgt newsFgt = new NewsFgt();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        newsFgt.setArguments(bundle);
        // commit is asynchronous, so the fragment's views appear after initView returns; a new
        // fragment is added on every initView.
        getSupportFragmentManager().beginTransaction().add(R.id.fralay_content, newsFgt).commit();
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.imgbtn_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }
}
