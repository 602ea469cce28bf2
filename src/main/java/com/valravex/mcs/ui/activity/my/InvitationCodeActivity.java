/*
 * Shows the invitation screen: four count fields plus a list of IntegralBean records fetched
 * through the presenter for the stored uid. initView reads the uid, starts the first fetch,
 * attaches an adapter over the shared dataList, and listens to a three-button radio group whose
 * choice sets the type filter. Each fetch sends two presenter requests. The presenter answers
 * through onTypeStatistics, which fills the counters, and onTypeIntegral, which refills dataList
 * in place so the adapter keeps working on the same list object.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.IntegralBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.InvitationCodeContract;
import com.valravex.mcs.mvp.model.my.InvitationCodeModel;
import com.valravex.mcs.mvp.presenter.my.InvitationCodePresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.InvitationCodeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：邀请码界面
 */
public class InvitationCodeActivity extends BaseActivity<InvitationCodePresenter, InvitationCodeModel> implements InvitationCodeContract.View {
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.lv_invitation_code)
    ListView listView;
    @BindView(R.id.tv_day_a)
    TextView mDayA;
    @BindView(R.id.tv_day_b)
    TextView mDayB;
    @BindView(R.id.tv_whole_a)
    TextView mWholeA;
    @BindView(R.id.tv_whole_b)
    TextView mWholeB;

    /**
     * Read from preferences in initView and used to build both requests in getData.
     */
    private String uid;
    private String openid;
    /**
     * Filter value sent with the list request: "" at start and for the first radio button, "6" or
     * "5" for the other two.
     */
    private String type;
    private InvitationCodeAdapter adapter;
    /**
     * The single list instance handed to the adapter; its contents change only through clear and
     * addAll, so the adapter's reference stays valid.
     */
    private List<IntegralBean> dataList = new ArrayList<>();

    /**
     * Opens this screen from the given activity; passing true also finishes the caller, so back
     * will not return to it.
     */
    public static void startAction(Activity activity, boolean finish) {
        activity.startActivity(new Intent(activity, InvitationCodeActivity.class));
        if (finish) activity.finish();
    }

    @Override
    public int getLayoutId() {
        // On Lollipop and later, makes the status bar translucent and lets content draw behind it
        // with dark status-bar icons, before returning the layout resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_invitation;
    }

    @Override
    public void initView() {
        mTitle.setText("邀请中心");
        uid = PreferencesManager.getString("uid");
        type = "";
        getData();

        adapter = new InvitationCodeAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        /*单选监听*/
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each known button sets type and then refetches both statistics and list; any
                // other id leaves type unchanged and sends no request.
                switch (i) {
                    case R.id.rb_one:
                        type = "";
                        getData();
                        break;
                    case R.id.rb_two:
                        type = "6";
                        getData();
                        break;
                    case R.id.rb_theree:
                        type = "5";
                        getData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ui_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The statistics request is built from uid alone, so only the list request depends on the
     * current type filter.
     */
    public void getData() {
        mPresenter.getTypeStatistics(ApiParamUtil.getuidjm(uid));
        mPresenter.getTypeIntegral(ApiParamUtil.getinvite_number(uid, type));
    }

    /*获取邀请码统计*/
    @Override
    public void onTypeStatistics(LoginBean mBean) {
        // Each value is shown with "个" appended, so a count of 3 displays as "3个".
        mDayA.setText(mBean.getDay_a() + "个");
        mDayB.setText(mBean.getDay_b() + "个");
        mWholeA.setText(mBean.getWhole_a() + "个");
        mWholeB.setText(mBean.getWhole_b() + "个");
    }

    /*获取用户邀请列表*/
    @Override
    public void onTypeIntegral(List<IntegralBean> mBean) {
        // Clearing before adding means the list shows only the latest response, and an empty
        // response empties it; a null list would make addAll throw.
        dataList.clear();
        dataList.addAll(mBean);
        adapter.notifyDataSetChanged();
    }
}
