/*
 * Shows a list of banks to pick from. initView requests all banks from the presenter and binds
 * dataList to a BankAdapter, and onTypeBankList refills that same list when the reply arrives.
 * Tapping a row posts a MessageEvent with the bank's id and title to the default EventBus and
 * closes the screen, so the choice reaches whichever subscriber is registered.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.my.BankContract;
import com.valravex.mcs.mvp.model.my.BankModel;
import com.valravex.mcs.mvp.presenter.my.BankPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BankActivity extends BaseActivity<BankPresenter, BankModel> implements BankContract.View {
    @BindView(R.id.lv_bank)
    ListView listView;
    @BindView(R.id.ui_title)
    TextView mTitle;
    private String uid, id;
    private BankAdapter adapter;
    private String openid;
    /**
     * The adapter holds this same instance, so it is updated in place rather than replaced.
     */
    private List<CardBean> dataList = new ArrayList<>();

    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, BankActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        // From Lollipop on, the status bar is made translucent and the layout is drawn under it
        // with light-status-bar icons. This runs before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_bank;
    }

    @Override
    public void initView() {
        mTitle.setText("银行选择");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        mPresenter.getTypeBankList(ApiParamUtil.getall());
        adapter = new BankAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly, which lines up with the adapter's rows
                // because both use the same list.
                String bid = dataList.get(position).getId();
                String title = dataList.get(position).getTitile();
                EventBus.getDefault().post(new MessageEvent(bid, title));
                // The screen closes right after posting, so one tap makes exactly one choice.
                finish();
            }
        });
    }


    @OnClick(R.id.ui_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
        }
    }

    @Override
    public void onTypeBankList(List<CardBean> cardBeans) {
        // Clearing and refilling the shared instance keeps the adapter's reference valid. An empty
        // reply leaves the list empty.
        dataList.clear();
        dataList.addAll(cardBeans);
        adapter.notifyDataSetChanged();
    }
}
