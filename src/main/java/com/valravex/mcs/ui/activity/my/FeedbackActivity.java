/*
 * Collects feedback text and images, then submits them. The grid shows the chosen image Uris and
 * can show an extra add slot: tapping that slot opens the Matisse picker, and tapping an image
 * asks whether to remove it. On submit, each image is resolved to a file, compressed and uploaded
 * in its own request. onPhotoResult gathers the returned urls and, once there are as many as
 * mSelected holds, sends the feedback with the joined urls. mSelected should not change between
 * submit and the last upload answer, since that count check reads its current size.
 */
package com.valravex.mcs.ui.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nanchen.compresshelper.CompressHelper;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.AllBean;
import com.valravex.mcs.bean.LoginBean;
import com.valravex.mcs.mvp.contract.my.FeedbackContract;
import com.valravex.mcs.mvp.model.my.FeedbackModel;
import com.valravex.mcs.mvp.presenter.my.FeedbackPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.widget.adapter.GridViewAdapter;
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

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel>
        implements FeedbackContract.View {
    private static final int LOCATION_CODE = 1;
    private static final int REQUEST_SELECT_ADDRESS_CODE = 2;
    @BindView(R.id.tv_u_remark)
    TextView mRemark;
    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.gridView1)
    GridView gridView;
    private String uid;
    private String desc;
    private String token;
    private GridViewAdapter adapter;

    List<MultipartBody.Part> imgFilesData = new ArrayList<>();
    /**
     * Chosen image Uris, shared with the grid adapter; new picks are appended without duplicates
     * and removals go through the confirm dialog.
     */
    private List<Uri> mSelected = new ArrayList<>();
    /**
     * Request code that onActivityResult checks to recognize the picker's answer.
     */
    public static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * Reused for each image in the submit loop before compression.
     */
    private File file;
    /**
     * Comma-joined upload urls sent as the feedback's image field.
     */
    private String img = "";

    public static void startAction(Activity activity, boolean isFinish) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

        mTitle.setText("意见反馈");


        uid = PreferencesManager.getString("uid");
        token = PreferencesManager.getString("token");

        adapter = new GridViewAdapter(FeedbackActivity.this, mSelected);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the add slot only when the adapter reports more items than
                // mSelected holds; for example, with 2 images the count is 3, so position 2 opens
                // the picker allowing 3 more. Any other position indexes an image in mSelected.
                if (adapter.getCount() > mSelected.size() && position == adapter.getCount() - 1) {
                    toChooseImage(5 - mSelected.size());
                } else {
                    Log.e("delete", mSelected.get(position).toString());
                    dialog(position);
                }
            }
        });
    }

    /**
     * Opens Matisse for a result with camera capture enabled. Captured photos go through the
     * "com.valravex.mcs.fileprovider" authority, which must match the app's declared FileProvider.
     */
    private void toChooseImage(int maxCount) {
        // The picker numbers selections in order, allows taking a photo, and returns to
        // onActivityResult with REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(maxCount)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.valravex.mcs.fileprovider"))
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.px120))
                .restrictOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    /**
     * Confirming removes the image at position and refreshes the grid; cancelling only closes the
     * dialog.
     */
    protected void dialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedbackActivity.this);
        builder.setMessage("确认移除已添加图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mSelected.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to the picker request is handled, so a cancelled pick leaves the
        // selection unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.d("Matisse", "mSelected: " + mSelected);

            List<Uri> uris = Matisse.obtainResult(data);
            for (Uri uri : uris) {
                // A Uri picked again is skipped, so each image appears once in the grid and in the
                // upload count.
                if (!mSelected.contains(uri)) {
                    mSelected.add(uri);
                }
            }
            adapter.notifyDataSetChanged();


        }
    }


    @OnClick({R.id.ui_back, R.id.tv_feedback, R.id.tv_feedback_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_back:
                finish();
                break;
            case R.id.tv_feedback:
                HistoryOpinionActivity.startAction(this, false);
                break;
            case R.id.tv_feedback_ok:
                // Text is trimmed, so input made only of spaces counts as empty and stops the
                // submit with a toast.
                desc = mRemark.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ZXToastUtil.showToast("意见内容不能为空！");
                    return;
                }
                // Each image is uploaded in its own request. The feedback itself is sent from
                // onPhotoResult once the answer count matches the image count, or at once when no
                // image is chosen. URLs of an earlier round are dropped first.
                if (mSelected.size() > 0) {
                    urlList.clear();
                    for (int i = 0; i < mSelected.size(); i++) {
                        // Uris containing "media/extern" are turned into a file directly; all
                        // others are first turned into a path.
                        if (mSelected.get(i).toString().contains("media/extern")) {
                            file = FileUtils.uriToFile(this, mSelected.get(i));

                        } else {
                            file = new File(FileUtils.getFPUriToPath(this, mSelected.get(i)));

                        }
                        // The compressed copy is sent as the multipart part "file", typed
                        // image/png, under the compressed file's name.
                        File compressedFile = CompressHelper.getDefault(this).compressToFile(file);
                        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/png"), compressedFile);
                        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", compressedFile.getName(), photoRequestBody);
                        // Every upload carries the user parameters built from uid and token.
                        mPresenter.updatePhoto(ApiParamUtil.getUser(uid, token), photo);
                    }
                } else {
                    mPresenter.getTypeFeedbackOk(ApiParamUtil.getfeedback(uid, desc, ""));
                }


                break;
        }
    }

    /**
     * Only shows a toast; the text and the chosen images stay on screen.
     */
    @Override
    public void onTypeFeedbackOk(AllBean bean) {
        ZXToastUtil.showToast("提交成功");
    }

    /**
     * Holds one uploaded url per onPhotoResult call.
     */
    private List<String> urlList = new ArrayList<>();

    @Override
    public void onPhotoResult(LoginBean bean) {
        urlList.add(bean.getUrl());
        // Compares against the current selection size; for example, urls "u1" and "u2" print as
        // "[u1, u2]", and stripping the brackets gives "u1, u2".
        if (urlList.size() == mSelected.size()) {
            img = String.valueOf(urlList).replaceAll("\\[", "").replaceAll("\\]", "");
            mPresenter.getTypeFeedbackOk(ApiParamUtil.getfeedback(uid, desc, img));
        }


        // Logs the urls collected so far after every upload answer.
        Log.e("wash--------desc", String.valueOf(urlList));
    }
}
