/*
 * Lists the notices of one category within one group. initView reads "type" and "gid" from the
 * arguments, sets up the list, and requests the notices. onTypeDiscoverList then refills the
 * shared list the adapter draws from.
 */
package com.valravex.mcs.ui.fragment.notice;

import android.widget.ListView;

import butterknife.BindView;

import com.valravex.mcs.R;
import com.valravex.mcs.api.ApiParamUtil;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.mvp.contract.notice.FindContract;
import com.valravex.mcs.mvp.model.notice.FindModel;
import com.valravex.mcs.mvp.presenter.notice.FindPresenter;
import com.valravex.mcs.ui.fragment.BaseFragment;
import com.valravex.mcs.widget.adapter.DiscoverAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个公告分类的公告列表；NoticeFindActivity 在参数里给出 "type"（分类）和 "gid"（分组）
 */
public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View {

    @BindView(R.id.lv_find)
    ListView listView;

    private DiscoverAdapter adapter;
    private List<NotificationBean> dataList = new ArrayList<>();
    /**
     * Both are read once in initView and used only in the request.
     */
    private String type;
    private String gid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        gid = getArguments().getString("gid");
        // 点赞、收藏、评论还没有接口，按钮只有列表里的效果
        adapter = new DiscoverAdapter(getActivity(), dataList, new DiscoverAdapter.Lovecallback() {
            @Override
            public void onLovePosition(int position) {
            }
        }, new DiscoverAdapter.Collectcallback() {
            @Override
            public void onCollectPosition(int position) {
            }
        }, new DiscoverAdapter.Commentcallback() {
            @Override
            public void onCommentPosition(int position) {
            }
        });
        // Note that gid is passed first and type second in the request parameters.
        listView.setAdapter(adapter);
        //请求数据
        mPresenter.getTypeDiscoverList(ApiParamUtil.getcarindex(gid, type));
    }

    @Override
    public void onTypeDiscoverList(List<NotificationBean> bean) {
        // Clearing first makes each result replace the list, not add to it. The adapter holds this
        // same list, so notifyDataSetChanged is enough.
        dataList.clear();
        dataList.addAll(bean);
        adapter.notifyDataSetChanged();
    }
}
