/*
 * Shows one image full screen. startAction passes its URL in the "url" extra, and initView loads
 * it with Glide into a PhotoView, which handles pinch zoom. The back button closes the screen.
 */
package com.valravex.mcs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valravex.mcs.R;
import com.valravex.mcs.mvp.contract.ImageContract;
import com.valravex.mcs.mvp.model.ImageModel;
import com.valravex.mcs.mvp.presenter.ImagePresenter;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图：整张显示一张图片，可以双指缩放
 */
public class ImageActivity extends BaseActivity<ImagePresenter, ImageModel> implements ImageContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    /**
     * With isFinish true, the caller is finished after this screen starts.
     */
    public static void startAction(Activity activity, boolean isFinish, String url) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    public void initView() {
        mTitle.setText("查看图片");
        // PhotoView 缩放时自己换图片矩阵，淡入动画会打乱它
        Glide.with(this).load(getIntent().getStringExtra("url")).dontAnimate().into(mPhotoView);
    }

    @OnClick(R.id.ui_back)
    public void onViewClicked(View v) {
        // Only ui_back is bound to this method, so the clicked view is not checked.
        finish();
    }
}
