/*
 * Shows a tabbed list of notices for the group whose id arrives as the "id" extra. initView sets
 * the title from that id and asks the presenter for the group's categories. The reply comes back
 * through onTypeDiscoverSort, which fills two parallel lists (names and ids), turns the names into
 * tab titles and attaches MyPagerAdapter. Each page is a FindFragment that receives its category
 * id and the group id as arguments. The adapter reads titles and id_dataList from the activity, so
 * both must be filled before it is set.
 */
package com.valravex.mcs.ui.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.NoticeFindContract;
import com.valravex.mcs.mvp.model.notice.NoticeFindModel;
import com.valravex.mcs.mvp.presenter.notice.NoticeFindPresenter;
import com.valravex.mcs.ui.activity.BaseActivity;
import com.valravex.mcs.ui.fragment.notice.FindFragment;

import java.util.ArrayList;
import java.util.List;

//发现
public class NoticeFindActivity extends BaseActivity<NoticeFindPresenter, NoticeFindModel> implements NoticeFindContract.View {

    @BindView(R.id.ui_title)
    TextView mTitle;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private String id;//"1" 美车师公告，其他为用户公告

    /**
     * Names and ids are appended in the same loop, so index i in dataList and index i in
     * id_dataList always describe the same category.
     */
    private List<String> dataList=new ArrayList<>();
    private List<String> id_dataList=new ArrayList<>();
    /**
     * Starts empty, so getCount would be zero until onTypeDiscoverSort replaces it.
     */
    private  String[] titles=new String[]{};

    /**
     * The id is passed as the "id" extra that initView reads back; the caller is finished only
     * after the new activity has been started.
     */
    public static void startAction(Activity activity, boolean isFinish, String id) {
        Intent intent = new Intent(activity, NoticeFindActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_find;
    }

    @Override
    public void initView() {
        id=getIntent().getStringExtra("id");
        if (id.equals("1")){
            mTitle.setText("美车师公告");
        }else {
            mTitle.setText("用户公告");
        }
        //请求数据
        mPresenter.getTypeDiscoverSort(ApiParamUtil.getallid(id));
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

    @Override
    public void onTypeDiscoverSort(List<NotificationBean> sortList) {
        for (int i = 0; i <sortList.size() ; i++) {
            dataList.add(sortList.get(i).getName());
            id_dataList.add(sortList.get(i).getId());

        }
        // Titles must be built before setAdapter, because the adapter takes both page count and
        // tab text from this array.
        titles=dataList.toArray(new String[dataList.size()]);
        //适配器将两个数据添加入viewpager中；
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        //tablayout和viewpager联动；
        tabLayout.setupWithViewPager(viewPager);
    }

    class  MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. "type" is the category id at this position and
            // "gid" is the group id from the intent, e.g. position 1 gets id_dataList.get(1).
            FindFragment fragment = new FindFragment();
            //使用bundle对象携带数据，传值给FindFragment;
            Bundle bundle = new Bundle();
            bundle.putString("type",id_dataList.get(position));
            bundle.putString("gid",id);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
