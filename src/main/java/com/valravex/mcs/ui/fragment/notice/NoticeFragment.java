/*
 * Lists notice groups by name. A tap opens NoticeFindActivity with the tapped group's id. The list
 * comes from one request made in initView.
 */
package com.valravex.mcs.ui.fragment.notice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.NoticeContract;
import com.valravex.mcs.mvp.model.notice.NoticeModel;
import com.valravex.mcs.mvp.presenter.notice.NoticePresenter;
import com.valravex.mcs.ui.activity.notice.NoticeFindActivity;
import com.valravex.mcs.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告页：公告分组列表，点一个分组打开它的公告分类（"1" 美车师公告，其他为用户公告）
 */
public class NoticeFragment extends BaseFragment<NoticePresenter, NoticeModel> implements NoticeContract.View {

    @BindView(R.id.lv_notice)
    ListView listView;

    /**
     * Parallel lists: nameList holds the text the adapter shows, and dataList holds the beans at
     * the same positions.
     */
    private List<NotificationBean> dataList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        // Each name is drawn into tv_notice_group of item_notice_group.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.item_notice_group, R.id.tv_notice_group, nameList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes dataList directly, which works only because both
                // lists are rebuilt together.
                NoticeFindActivity.startAction(getActivity(), false, dataList.get(position).getId());
            }
        });
        //请求数据
        mPresenter.getTypeDiscoverList(ApiParamUtil.getall());
    }

    @Override
    public void onTypeDiscoverList(List<NotificationBean> bean) {
        // Both lists are cleared and refilled in one pass, so their positions stay aligned. For
        // example, bean 2's name is at nameList index 2.
        dataList.clear();
        nameList.clear();
        dataList.addAll(bean);
        for (int i = 0; i < bean.size(); i++) {
            nameList.add(bean.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }
}
