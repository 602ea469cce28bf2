/*
 * Collects a cardholder's name, ID number, bank, card number and a photo of the card front, and
 * submits them in two steps. Tapping the bank row opens BankActivity, and a MessageEvent handled
 * here supplies the bank name shown and bank_id. The confirm button checks the fields, compresses
 * the picked image and uploads it. When onCardAddPhotoResult receives the image URL it sends the
 * card details with that URL, and onTypeCardAddResult then posts an event and closes the screen.
 * name, id_card, id_bank and bank_id are kept in fields because they are read later, in those
 * callbacks.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nanchen.compresshelper.CompressHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.bean.MessageEvent;
import com.valravex.mcs.mvp.contract.my.CardAddContract;
import com.valravex.mcs.mvp.model.my.CardAddModel;
import com.valravex.mcs.mvp.presenter.my.CardAddPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.view.SquareImageView;
import com.valravex.mcs.widget.utils.FileUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zx.zxutils.util.ZXToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardAddActivity extends BaseActivity<CardAddPresenter, CardAddModel> implements CardAddContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.et_card_add_name)
    EditText mName;
    @BindView(R.id.et_card_add_id_card)
    EditText mIdentity;
    @BindView(R.id.tv_card_add_bank_id)
    TextView mCardName;
    @BindView(R.id.et_card_add_bank_number)
    EditText mCardNumber;
    @BindView(R.id.iv_card_Id)
    SquareImageView mPhoto;

    private File file;

    /**
     * Uris picked in Matisse; replaced, not appended to, on each successful pick, and its size
     * tells the confirm button whether a photo was chosen.
     */
    private List<Uri> mSelected;

    /**
     * Request code for the Matisse picker, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 1;
    private String uid;
    private String token;
    private String name;
    private String id_card;
    /**
     * Set only by onEventMainThread from the event's id, then sent with the card details.
     */
    private String bank_id;
    /**
     * Filled from the upload response in onCardAddPhotoResult just before the card is submitted.
     */
    private String bank_img;

    private String id_bank;
    private File photoFile;
    private boolean isOK = false;
    private static final int REQUEST_CAMERA = 5;


    /**
     * Starts with an empty list so the mSelected.size() check works before any photo is picked.
     */
    public CardAddActivity() {
        mSelected = new ArrayList<>();
    }

    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, CardAddActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_card_add;
    }

    @Override
    public void initView() {
        mTitle.setText("添加银行卡");
        uid = PreferencesManager.getString("uid");
        token = PreferencesManager.getString("token");

    }

    @OnClick({R.id.ui_back, R.id.bt_card_add_ok,R.id.tv_card_add_bank_id,R.id.iv_card_Id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.bt_card_add_ok:
                // Trimmed values are stored in fields because the second request, made in
                // onCardAddPhotoResult, reads them after the upload returns.
                name = mName.getText().toString().trim();
                id_card = mIdentity.getText().toString().trim();
                String cardname = mCardName.getText().toString().trim();
                id_bank = mCardNumber.getText().toString().trim();
                // Any blank value, including the bank name text, stops here with a toast, and
                // nothing is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id_card) || TextUtils.isEmpty(id_bank)|| TextUtils.isEmpty(cardname)) {
                    ZXToastUtil.showToast("请完善信息");
                    return;
                }
                // Only the first Uri is used, and the picker allows one; if the converted file
                // does not exist, nothing is sent and no toast is shown.
                if (mSelected.size() > 0) {
                    file = FileUtils.uriToFile(this, mSelected.get(0));
                    if (file.exists()) {
                        // Upload the card photo first; the card itself is added once its URL comes back
                        File compressedFileImage = CompressHelper.getDefault(this).compressToFile(file);
                        // The compressed file is sent as an image/png part under the form field
                        // name file, named after the compressed file.
                        RequestBody fileBody = RequestBody.create( MediaType.parse( "image/png" ), compressedFileImage );
                        MultipartBody.Part image = MultipartBody.Part.createFormData( "file", compressedFileImage.getName(), fileBody );
                        mPresenter.getTypeCardAdd(ApiParamUtil.getUser(uid,token),image);
                    }
                }else {
                    ZXToastUtil.showToast("请上传银行卡正面");
                }
                break;
            case R.id.iv_card_Id:
                // Opens a single-image picker that can also take a photo through the given file
                // provider; the result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(CardAddActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.valravex.wowo.fileprovider"))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.px120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
                break;
            case R.id.tv_card_add_bank_id:
                BankActivity.startAction(CardAddActivity.this,false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or unrelated result leaves the earlier selection and preview unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            // Previews the first picked image, the same Uri the confirm button later uploads.
            mPhoto.setImageURI(mSelected.get(0));
        }
    }

    @Override
    public void onTypeCardAddResult(LoginBean b) {
        ZXToastUtil.showToast("添加成功");
        // BankCardActivity's subscriber fetches its list again on any MessageEvent, so this event,
        // whatever its name, makes it show the new card.
        EventBus.getDefault().post(new MessageEvent(""));
        finish();
    }

    @Override
    public void onCardAddPhotoResult(LoginBean b) {
        // Second step: the URL from the upload becomes bank_img, and the card is sent with the
        // name, ID number, bank id and card number saved when confirm was tapped.
        bank_img = b.getUrl();
        mPresenter.getTypeCardAdd(ApiParamUtil.getaddcard(uid,name,id_card,bank_id,id_bank,bank_img));

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // The event's name is shown as the bank and its id becomes bank_id; each later event
        // overwrites both.
        mCardName.setText(event.getName());
        bank_id = event.getId();
    }
}
