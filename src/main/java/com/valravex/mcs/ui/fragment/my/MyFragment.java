/*
 * Shows the user's profile and a two-choice status toggle, and opens other screens from eight menu
 * rows. initView reads uid from preferences and asks the presenter for the profile. The reply
 * arrives in onTypeLoginResultmap, which fills the fields and labels, saves the name to
 * preferences and checks the matching radio button. A toggle change made by the user sends the new
 * state through the presenter, and onTypeJdResultmap confirms it with a toast. showingStatus keeps
 * these paths apart, so displaying the server's state never sends it back.
 */
package com.valravex.mcs.ui.fragment.my;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.MyContract;
import com.valravex.mcs.mvp.model.my.MyModel;
import com.valravex.mcs.mvp.presenter.my.MyPresenter;
import com.valravex.mcs.ui.activity.my.AttendanceCardingActivity;
import com.valravex.mcs.ui.activity.my.EarningsActivity;
import com.valravex.mcs.ui.activity.my.FeedbackActivity;
import com.valravex.mcs.ui.activity.my.IntegralCenterActivity;
import com.valravex.mcs.ui.activity.my.IntegralWithdrawActivity;
import com.valravex.mcs.ui.activity.my.InvitationCodeActivity;
import com.valravex.mcs.ui.activity.my.SettingUpActivity;
import com.valravex.mcs.ui.activity.my.WebViewActivity;
import com.valravex.mcs.ui.fragment.BaseFragment;
import com.valravex.mcs.view.CircleImageView;
import com.zx.zxutils.util.ZXToastUtil;

public class MyFragment extends BaseFragment<MyPresenter, MyModel> implements MyContract.View {


    /**
     * money, invite and freeze stay null until onTypeLoginResultmap runs. onViewClicked passes
     * them on as they are.
     */
    private String uid;
    // 显示服务器返回的接单状态时为 true，此时切换不回传
    private boolean showingStatus;
    /**
     * All six are copied from the LoginBean in onTypeLoginResultmap. name is also written to
     * preferences there, and avatar is only loaded into mPic when it is not null.
     */
    private String name;
    private String phone;
    private String money;
    private String invite;
    private String avatar;
    private String freeze;


    @BindView(R.id.my_pic_head)
    CircleImageView mPic;
    @BindView(R.id.text_profile_name)
    TextView mName;
    @BindView(R.id.text_profile_phone)
    TextView mPhone;
    /**
     * mJd and mBjd are the two buttons of rgContent. Checking either one from code also fires the
     * group's listener.
     */
    @BindView(R.id.rb_jd)
    RadioButton mJd;

    @BindView(R.id.rb_bjd)
    RadioButton mBjd;
    @BindView(R.id.tv_uid)
    TextView mUid;
    @BindView(R.id.rg_evaluate)
    RadioGroup rgContent;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    protected void initView() {


        // uid is read once here and reused for the profile request, both status codes and the mUid
        // label.
        uid = PreferencesManager.getString("uid");

        // The profile request is sent unconditionally on every initView, and its reply is handled
        // in onTypeLoginResultmap.
        mPresenter.getTypeLoginmap(ApiParamUtil.getuidjm(uid));

        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (showingStatus) {
                    return;
                }
                // The checked button decides the code sent with uid: rb_jd sends "0" and rb_bjd
                // sends "1". These are the same values that onTypeLoginResultmap maps back onto
                // the buttons, so the two directions stay consistent.
                switch (checkedId) {
                    case R.id.rb_jd:
                        mPresenter.getTypeJdmap(ApiParamUtil.getnewjd(uid, "0"));
                        break;
                    case R.id.rb_bjd:
                        mPresenter.getTypeJdmap(ApiParamUtil.getnewjd(uid, "1"));
                        break;

                }


            }
        });

    }

    /**
     * Each row starts one activity. EarningsActivity always gets the fixed argument "1". The
     * integral-center row forwards the money, invite and freeze values from the most recent
     * profile reply.
     */
    @OnClick({R.id.ll_my_item_invitation_code, R.id.ll_my_item_invitation_earnings, R.id.ll_my_item_invitation_opinion, R.id.ll_my_item_integral_withdraw, R.id.ll_my_item_setting_up, R.id.ll_my_item_share_code, R.id.ll_my_item_integral_center, R.id.ll_my_item_carding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_item_invitation_code:
                InvitationCodeActivity.startAction(getActivity(), false);
                break;
            case R.id.ll_my_item_invitation_earnings:
                EarningsActivity.startAction(getActivity(), false,"1");
                break;
            case R.id.ll_my_item_invitation_opinion:
                FeedbackActivity.startAction(getActivity(), false);
                break;
            case R.id.ll_my_item_integral_withdraw:
                IntegralWithdrawActivity.startAction(getActivity(), false);
                break;
            case R.id.ll_my_item_setting_up:
                SettingUpActivity.startAction(getActivity(), false);
                break;
            case R.id.ll_my_item_share_code:
                WebViewActivity.startAction(getActivity(),false,"");
                break;
            case R.id.ll_my_item_integral_center:
                IntegralCenterActivity.startAction(getActivity(),false,money,invite,freeze);
                break;
            case R.id.ll_my_item_carding:
                AttendanceCardingActivity.startAction(getActivity(),false);
                break;
        }
    }

    /**
     * Runs with the profile requested in initView. It updates the stored fields, preferences, the
     * toggle and the labels from one LoginBean.
     */
    @Override
    public void onTypeLoginResultmap(LoginBean loginBean) {

        name = loginBean.getName();
        PreferencesManager.putString("name", name);
        phone = loginBean.getPhone();
        money = loginBean.getMoney();
        invite = loginBean.getInvite();
        freeze = loginBean.getFreeze();
        avatar = loginBean.getAvatar();
        String status = loginBean.getStatus();
        // Any status other than "0" or "1" leaves the radio group unchanged. Showing the loaded
        // status sends nothing back: the listener set in initView skips it.
        showingStatus = true;
        if (status.equals("0")) {
            mJd.setChecked(true);
        } else if (status.equals("1")) {
            mBjd.setChecked(true);
        }
        showingStatus = false;
        // mUid shows the uid read from preferences in initView, not a value from the reply.
        mUid.setText(uid);
        mName.setText(name);
        mPhone.setText(phone);
        // If avatar is null, the view keeps the image the layout gave it. If the load fails,
        // R.mipmap.toux2 is shown instead.
        if (avatar != null) {
            Glide.with(this)
                    .load("http://media-host.example" + avatar)
                    .error(R.mipmap.toux2)
                    .into(mPic);
        }
    }

    /**
     * Reply to a status update sent from the group listener. A fixed toast confirms the change,
     * and the toggle already shows the chosen state.
     */
    @Override
    public void onTypeJdResultmap(LoginBean loginBean) {

        ZXToastUtil.showToast("状态变更成功");

    }

}
