/*
 * Lets the user pick quantities from their material inventory, totals the cost, submits the
 * selection and hands the returned payment order to WeChat Pay. initView loads the list through
 * the presenter into dataList, which the adapter shares. Each adapter click schedules a delayed
 * recount through handler. On confirm, dialog() first reruns dataPrice so that list (the JSON sent
 * to the server) and stringlist (the text shown) match the current quantities, then submits when
 * OK is pressed. The server's reply arrives in onTypeMaterialSubmit, which saves the wsn value and
 * builds a PayReq from the reply's pay fields.
 */
package com.valravex.mcs.ui.activity.material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.refactor.lib.colordialog.PromptDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mylhyl.circledialog.CircleDialog;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.mvp.contract.material.ApplyForMaterialContract;
import com.valravex.mcs.mvp.model.material.ApplyForMaterialModel;
import com.valravex.mcs.mvp.presenter.material.ApplyForMaterialPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.ApplyForAdapter;
import com.valravex.mcs.widget.utils.DoubleUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//物料申请管理
public class ApplyForMaterialActivity extends BaseActivity<ApplyForMaterialPresenter, ApplyForMaterialModel> implements ApplyForMaterialContract.View {


    /**
     * Shared by reference with the adapter, so it is refilled in place rather than replaced;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<MaterialBean> dataList = new ArrayList<>();
    private ApplyForAdapter adapter;
    private String uid;
    private String openid;
    private String allprcie;
    private String id;
    /**
     * Plain-text summary of the chosen names and quantities for the confirm dialog, rebuilt by
     * dataPrice.
     */
    private String stringlist;
    /**
     * JSON array of the chosen items sent with the submit request, also rebuilt by dataPrice.
     */
    private String list;
    private Map<String, String> map = new HashMap<>();
    /**
     * Shows the running total written by dataPrice.
     */
    @BindView(R.id.tv_order_all_price)
    TextView mPrice;
    @BindView(R.id.lv_apply_for)
    ListView listView;
    @BindView(R.id.ui_title)
    TextView mTitle;
    /**
     * Opens this screen from the given activity; with isFinish true the caller is closed, so back
     * does not return to it.
     */
    public static void startAction(Activity activity, boolean isFinish) {
        Intent intent = new Intent(activity, ApplyForMaterialActivity.class);
        activity.startActivity(intent);
        if (isFinish) activity.finish();
    }

    @Override
    public void initView() {
        mTitle.setText("物料申请");
        uid = PreferencesManager.getString("uid");
        openid = PreferencesManager.getString("openid");
        getData();
        adapter = new ApplyForAdapter(this, dataList, new ApplyForAdapter.PositionListener() {
            @Override
            public void onClick(boolean isClick) {
                // The recount runs through message 0 on the main looper 300 ms after the click,
                // not inside the adapter's callback.
                handler.sendEmptyMessageDelayed(0, 300);
            }
        });
        listView.setAdapter(adapter);
        listView.setDivider(null);
        // Shows the default-address notice every time the screen is set up.
        getDialog();
    }


    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; only
     * what == 0 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                dataPrice();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_ppply_for_material;
    }

    @OnClick({R.id.ui_back, R.id.bt_apply_for_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.bt_apply_for_ok:
                dialog();
                break;
        }
    }

    /**
     * Recomputes list and stringlist before building the dialog, so the summary shown and the JSON
     * submitted reflect the quantities at the moment of confirming.
     */
    public void dialog(){
        dataPrice();
        PromptDialog dialog = new PromptDialog(this);
        dialog.setDialogType(0)
                .setAnimationEnable(true)
                .setTitleText("提交成功")
                .setContentText(stringlist)
                .setPositiveListener(getString(R.string.ok), new PromptDialog.OnPositiveListener() {
                    @Override
                    public void onClick(PromptDialog dialog) {
                        // Submits the JSON built by dataPrice; the reply comes back through
                        // onTypeMaterialSubmit.
                        mPresenter.getTypeMaterialSubmit(ApiParamUtil.getmateriel(uid, list));
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 网络获取内容
     */
    public void getData() {
        // The result is delivered to onTypeMaterialInventory.
        mPresenter.getTypeMaterialInventory(ApiParamUtil.getuidjm(uid));
    }

    /**
     * 返回获取内容
     */
    @Override
    public void onTypeMaterialInventory(List<MaterialBean> materials) {
        // Clears and refills instead of reassigning, keeping the adapter's reference to dataList
        // valid; an empty reply empties the list on screen.
        dataList.clear();
        dataList.addAll(materials);
        adapter.notifyDataSetChanged();
    }

    /**
     * 返回物料申请信息
     */
    @Override
    public void onTypeMaterialSubmit(MaterialBean material) {
        // Keeps the wsn from the reply in preferences so it outlives this activity.
        PreferencesManager.putString("wsn",material.getWsn());
        // All seven values come from the reply's pay object and are passed unchanged into the
        // payment request.
        String appid = material.getPay().getAppid();
        String noncestr = material.getPay().getNoncestr();
        String partnerid = material.getPay().getPartnerid();
        String packageX = material.getPay().getPackageX();
        String prepayid = material.getPay().getPrepayid();
        String timestamp = material.getPay().getTimestamp();
        String sign = material.getPay().getSign();
        payWithWeChat(appid, noncestr, partnerid, packageX, prepayid, timestamp, sign);
    }
    private void payWithWeChat(String appid, String noncestr, String partnerid, String packageX, String prepayid, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid);//appId为在微信开放平台上申请的appId
        // Registers appid with the WeChat client before sendReq is called on the same api object.
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;//appId在微信开放平台注册应用时分配的appId
        req.partnerId = partnerid;//partnerId商家在微信支付平台注册时的商户号
        req.prepayId = prepayid;//prepayId调用微信统一下单接口后微信服务器返回的预支付交易会话ID
        req.packageValue = packageX; //packageValue商家根据微信开放平台文档对数据做进一步的封装
        req.nonceStr = noncestr;//noncestr随机字符串
        req.timeStamp = timestamp;//timeStamp时间戳
        req.sign = sign;//签名
        // Hands the request to the WeChat app; the payment outcome is not reported back to this
        // method.
        api.sendReq(req);
    }

    /**
     * Produces three results from dataList: the total shown in mPrice, the submit JSON in list and
     * the dialog text in stringlist. Only items whose quantity is zero or more are kept, and the
     * later loops work from that kept list.
     */
    private void dataPrice() {
        //收集数量不小于0的物料并累计总价
        List<MaterialBean> numberlist = new ArrayList<>();
        double price = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getNumber() >= 0) {
                numberlist.add(dataList.get(i));
                price += DoubleUtil.mul(numberlist.get(i).getNumber(), Double.parseDouble(numberlist.get(i).getPrice()));
            }
            // The displayed total is refreshed on each pass; when dataList is empty the loop never
            // runs and the text is left unchanged.
            mPrice.setText(price + "");
        }
        JsonArray array = new JsonArray();
        // Each kept item becomes one object, for example
        // {"id":"7","number":2,"price":"3.5","remarks":"x"}, with price kept as the original
        // string.
        for (int j = 0; j < numberlist.size(); j++) {
            JsonObject object = new JsonObject();
            object.addProperty("id", numberlist.get(j).getId());
            object.addProperty("number", numberlist.get(j).getNumber());
            object.addProperty("price", numberlist.get(j).getPrice());
            object.addProperty("remarks", numberlist.get(j).getRemarks());
            array.add(object);
        }
        //生成提示框中显示的名称与数量
        JsonArray arraylist = new JsonArray();
        for (int k = 0; k < numberlist.size(); k++) {
            JsonObject arraytwo = new JsonObject();
            // The item's name is the key, so two items sharing a name still give two separate
            // objects rather than one merged entry.
            arraytwo.addProperty(numberlist.get(k).getName(), numberlist.get(k).getNumber());
            arraylist.add(arraytwo);
        }
        list = String.valueOf(array);
        stringlist = String.valueOf(arraylist);
        // The five replacements strip JSON punctuation; for example [{"A":2},{"B":1}] becomes
        // "A":2"B":1, with the quotes kept.
        stringlist=stringlist.replaceAll("\\{","");
        stringlist=stringlist.replaceAll("\\}","");
        stringlist=stringlist.replaceAll("\\,","");
        stringlist=stringlist.replaceAll("\\[","");
        stringlist=stringlist.replaceAll("\\]","");
    }


    /**
     * A notice that neither back nor a touch outside can close, leaving only the positive button,
     * which has no callback attached.
     */
    private void getDialog() {
        CircleDialog.Builder circleDialogBottomBuilder = new CircleDialog.Builder();
        circleDialogBottomBuilder.setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .configDialog(params -> {
                    params.backgroundColor = Color.WHITE;
                })
                .setTitle("温馨提示")
                .setText("要选择默认地址才可以购买哦~")
                .configText(textParams -> {
                    textParams.padding = new int[]{100, 0, 100, 50};
                })
                .setPositive("已阅读", null)

                .show(getSupportFragmentManager());
    }

}
