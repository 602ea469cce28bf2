/*
 * Shows the user's saved bank cards in a list and lets the user pick, add or delete one. On start
 * it reads uid and openid from preferences and asks the presenter for the cards. The answer
 * arrives in onTypeCard, which refills dataList in place so the adapter built on that same list
 * shows the new rows. Tapping a row posts that card's fields on the EventBus and closes the
 * screen. A delete goes through a confirmation dialog and then onCardDel, which fetches the list
 * again, and any MessageEvent delivered here also triggers a fetch.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.my.BankCardContract;
import com.valravex.mcs.mvp.model.my.BankCardModel;
import com.valravex.mcs.mvp.presenter.my.BankCardPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.BankCardAdapter;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardActivity extends BaseActivity<BankCardPresenter, BankCardModel> implements BankCardContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.lv_bankcard)
    ListView listView;


    private BankCardAdapter adapter;
    /**
     * The one list object shared with the adapter; it is only cleared and refilled, never
     * reassigned, so the adapter always sees the current cards.
     */
    private List<CardBean> dataList = new ArrayList<>();
    private String uid;
    private String id;
    private String openid;

    /**
     * With isFinish true the calling activity is finished right after the launch, so back does not
     * return to it.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, BankCardActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        // Lays the content out under a translucent status bar; the light-status-bar flag asks for
        // dark status icons, which the platform honours from API 23, so on API 21 and 22 only the
        // fullscreen layout applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView() {
        mTitle.setText("银行卡");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        // The list starts empty; rows appear only once the presenter calls onTypeCard with the
        // cards for the uid passed through ApiParamUtil.getuidjm.
        mPresenter.getTypeCard(ApiParamUtil.getuidjm(uid));
        adapter = new BankCardAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes dataList directly, which matches the rows because the adapter was
                // built on this same list; tapping the second row posts dataList.get(1)'s id_bank,
                // bank_id, image URL and name.
                String id_bank = dataList.get(i).getId_bank();
                String bank_id = dataList.get(i).getBank_id();
                String url = dataList.get(i).getBank_img();
                String bankName = dataList.get(i).getBank_name();
                EventBus.getDefault().post(new MessageEvent(id_bank, bank_id, url, bankName));
                finish();
            }
        });
    }

    /**
     * position must be a valid index into dataList; the card id goes into a field so the dialog's
     * listener can read it after the user confirms.
     */
    public void onDeleteClick(int position) {
        id = dataList.get(position).getId();
        showDeleteDialog(position);
    }

    private void showDeleteDialog(int position) {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("是否删除当前银卡？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by uid plus the id saved by the most recent tap on a delete icon.
                        mPresenter.getTypeCardDel(ApiParamUtil.getallidjm(uid, id));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @OnClick({R.id.ui_back, R.id.rl_integral_card_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.rl_integral_card_add:
                CardAddActivity.startAction(BankCardActivity.this, false);
                break;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Refetches for any MessageEvent, whatever it carries; the visible rows change only when
        // onTypeCard delivers the new list.
        mPresenter.getTypeCard(ApiParamUtil.getuidjm(uid));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTypeCard(List<CardBean> beans) {
        // Clearing first makes a reload replace the rows instead of appending duplicates; an empty
        // result leaves the list empty.
        dataList.clear();
        dataList.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCardDel(LoginBean b) {
        ZXToastUtil.showToast("成功删除");
        // The deleted row is not removed locally; the list is fetched again, so the rows come from
        // the new result.
        mPresenter.getTypeCard(ApiParamUtil.getuidjm(uid));
        adapter.notifyDataSetChanged();

    }

}
