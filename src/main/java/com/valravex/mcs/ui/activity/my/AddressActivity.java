/*
 * Lists the user's delivery addresses and lets one be marked as the default. initView loads the
 * list through the presenter using the stored uid and binds it to an AddressAdapter over dataList.
 * onTypeAddress replaces the contents of dataList in place. selectPosition marks the default on
 * the screen first and then sends the choice to the server. Any MessageEvent delivered on the main
 * thread triggers a fresh load.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.AddressBean;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.my.AddressContract;
import com.valravex.mcs.mvp.model.my.AddressModel;
import com.valravex.mcs.mvp.presenter.my.AddressPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.AddressAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View {

    /**
     * Starts this screen; isFinish as true also finishes the caller.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, AddressActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.lv_address)
    ListView listView;
    private List<AddressBean> dataList = new ArrayList<>();
    private AddressAdapter adapter;
    private String openid;
    private String uid;
    private String id;

    @Override
    public int getLayoutId() {
        // This runs inside getLayoutId, so it takes effect whenever the base class asks for the
        // layout. On API 21 and above, the layout may draw under a translucent status bar, and the
        // status-bar icons are switched to the dark variant.
        if (Build.VERSION.SDK_INT >= 21) {
            QMUIStatusBarHelper.translucent(this);
            //状态栏字色变深
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        mTitle.setText("收货地址");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        // The uid read just above is the only request parameter.
        mPresenter.getTypeAddress(ApiParamUtil.getuidjm(uid));
        adapter = new AddressAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    @OnClick({R.id.ui_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ui_back:
                finish();
                break;
        }
    }

    //默认地址
    public void selectPosition(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                dataList.get(i).setCak("1");
            } else {
                dataList.get(i).setCak("0");
            }
        }
        adapter.notifyDataSetChanged();
        id = dataList.get(position).getId();
        mPresenter.getTypeAddressDefault(ApiParamUtil.getallaidjm(uid, id));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        mPresenter.getTypeAddress(ApiParamUtil.getuidjm(uid));
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onTypeAddress(List<AddressBean> addressBean) {
        // Replacing the contents in place keeps the list instance the adapter holds, and an empty
        // response clears the list.
        dataList.clear();
        dataList.addAll(addressBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTypeAddressDefault(AllBean allBean) {
        ZXToastUtil.showToast("设置默认地址成功");
    }
}
