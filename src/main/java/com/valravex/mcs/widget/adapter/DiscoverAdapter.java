/*
 * Drives a notification feed: each row shows a Glide thumbnail, a title, three counters, love and
 * collect toggle icons and a comment button, and tapping the text block opens HtmlActivity for the
 * item's id. The love and collect toggles keep their on/off state in two SparseBooleanArray maps
 * keyed by row position; a tap flips the state and the icon locally, shows a GoodView popup, then
 * reports the position to the matching callback. The counters are only read from the bean, so new
 * numbers appear only once the host changes the beans and refreshes the list.
 */
package com.valravex.mcs.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valravex.mcs.R;
import com.valravex.mcs.bean.NotificationBean;
import com.valravex.mcs.ui.activity.HtmlActivity;
import com.wx.goodview.GoodView;
import com.zx.zxutils.util.ZXToastUtil;

import java.util.List;

public class DiscoverAdapter extends BaseAdapter {

    private GoodView mGoodView;

    private List<NotificationBean> mList;
    private LayoutInflater mInflater;
    private Context context;
    private Lovecallback lovecallback;
    private Collectcallback collectcallback;
    private Commentcallback commentcallback;

    /**
     * Any of the three callbacks may be null; the matching button then does nothing when tapped,
     * not even toggling its icon.
     */
    public DiscoverAdapter(Context context, List<NotificationBean> mList, Lovecallback lovecallback, Collectcallback collectcallback, Commentcallback commentcallback) {
        this.mList = mList;
        this.context = context;
        this.lovecallback = lovecallback;
        this.collectcallback = collectcallback;
        this.commentcallback = commentcallback;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_notice, null);
            holder.mPhoto = convertView.findViewById(R.id.iv_discover_list_poto);
            holder.mTitle = convertView.findViewById(R.id.discover_list_title);
            holder.mLove = convertView.findViewById(R.id.discover_list_love);
            holder.mCollect = convertView.findViewById(R.id.discover_list_collect);
            holder.mComment = convertView.findViewById(R.id.discover_list_comment);
            holder.mtvLove = convertView.findViewById(R.id.tv_discover_list_love);
            holder.mtvCollect = convertView.findViewById(R.id.tv_discover_list_collect);
            holder.mtvComment = convertView.findViewById(R.id.tv_discover_list_comment);
            holder.mLlDesc = convertView.findViewById(R.id.ll_discover_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NotificationBean bean = mList.get(position);

        String name=bean.getTitle();

        if (name!=null){
            holder.mTitle.setText(name);
        } else {
            holder.mTitle.setText("");
        }

        // Counter texts cross over in name: favorites goes to the love counter and zan to the
        // collect counter.
        String favorites=bean.getFavorites();

        if (favorites!=null){
            holder.mtvLove.setText(favorites);
        } else {
            holder.mtvLove.setText("");
        }

        String zan=bean.getZan();

        if (zan!=null){
            holder.mtvCollect.setText(zan);
        } else {
            holder.mtvCollect.setText("");
        }


        String comments=bean.getComments();

        if (comments!=null){
            holder.mtvComment.setText(comments);
        } else {
            holder.mtvComment.setText("");
        }

        // Each row keeps its own love and collect state, and a recycled row shows the state of
        // the item it is bound to.
        holder.mLove.setImageResource(isLove.get(position) ? R.mipmap.icon_discover_love_true : R.mipmap.icon_discover_love_false);
        holder.mCollect.setImageResource(isCollect.get(position) ? R.mipmap.icon_discover_collect_true : R.mipmap.icon_discover_collect_false);

        // A new GoodView is built on every bind and stored in the single shared field, so each
        // click handler uses whichever popup was created last rather than one per row.
        mGoodView = new GoodView(context);

        holder.mLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lovecallback != null) {

                    // Example: the first tap on row 3 reads false from isLove, sets the filled
                    // icon, shows the blue "成功收藏" popup and stores true; a second tap reverses
                    // this with the "取消收藏" popup.
                    if (isLove.get(position)) {
                        ((ImageView) v).setImageResource(R.mipmap.icon_discover_love_false);
                        mGoodView.setText("取消收藏");
                        mGoodView.show(v);
                        isLove.put(position, false);
                    } else {
                        ((ImageView) v).setImageResource(R.mipmap.icon_discover_love_true);
                        mGoodView.setTextInfo("成功收藏", Color.parseColor("#008cd6"), 12);
                        mGoodView.show(v);
                        isLove.put(position, true);

                    }

                    // The callback runs after the flag is stored, so the host is told the position
                    // once the local state already reflects the new choice.
                    lovecallback.onLovePosition(position);

                }


            }
        });


        holder.mCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (collectcallback != null) {

                    // Same toggle as love, but the popup shows "-1" on clearing and a blue "+1" on
                    // setting.
                    if (isCollect.get(position)) {
                        ((ImageView) v).setImageResource(R.mipmap.icon_discover_collect_false);
                        mGoodView.setText("-1");
                        mGoodView.show(v);
                        isCollect.put(position, false);
                    } else {
                        ((ImageView) v).setImageResource(R.mipmap.icon_discover_collect_true);
                        mGoodView.setTextInfo("+1", Color.parseColor("#008cd6"), 12);
                        mGoodView.show(v);
                        isCollect.put(position, true);

                    }

                    collectcallback.onCollectPosition(position);

                }

            }
        });

        holder.mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (commentcallback != null) {

                    // A fixed toast is shown before the host is told which row's comment button
                    // was tapped.
                    ZXToastUtil.showToast("这几个按钮暂时摸的接口");
                    commentcallback.onCommentPosition(position);

                }

            }
        });




        holder.mLlDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is read at tap time from the bean captured at bind; the cast requires the
                // adapter's context to be an Activity.
                String id=bean.getId();
                HtmlActivity.startAction((Activity) context,false,id);


            }
        });



        String img = bean.getThumb();

        if (img != null) {
            // If the load fails, Glide shows R.mipmap.toux2, as does a null thumb.
            Glide.with(context).load(img).error(R.mipmap.toux2).into(holder.mPhoto);
        } else {
            // Clearing first stops an unfinished load for the row's earlier item from replacing
            // the placeholder.
            Glide.clear(holder.mPhoto);
            holder.mPhoto.setImageResource(R.mipmap.toux2);
        }




        return convertView;
    }

    class ViewHolder {

        private ImageView mPhoto;
        private TextView mTitle;
        private ImageView mLove;
        private ImageView mCollect;
        private ImageView mComment;
        private TextView mtvLove;
        private TextView mtvCollect;
        private TextView mtvComment;
        private LinearLayout mLlDesc;
    }

    /**
     * Each row's flags start false, so its first tap shows the selected icon and its popup.
     */
    private SparseBooleanArray isLove = new SparseBooleanArray();
    /**
     * Flags are keyed by position, not by item, so they stay at the same index if the list is
     * reordered or items are removed.
     */
    private SparseBooleanArray isCollect = new SparseBooleanArray();

    /**
     * Each callback receives only the row position; the adapter's toggle state is not passed
     * along.
     */
    public interface Lovecallback {

        void onLovePosition(int position);
    }

    public interface Collectcallback {

        void onCollectPosition(int position);
    }

    public interface Commentcallback {

        void onCommentPosition(int position);
    }



}
