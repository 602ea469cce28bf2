/*
 * Lists IntegralBean entries as rows of user name, group id and phone number. getView takes a
 * recycled row's ViewHolder from its tag or inflates a new row. It then copies the three values
 * from the bean at that position into the row's text views.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravex.mcs.R;
import com.valravex.mcs.bean.IntegralBean;

import java.util.List;

public class InvitationCodeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<IntegralBean> mList;
    private Context context;


    public InvitationCodeAdapter(Context context, List<IntegralBean> mList) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the IntegralBean at that position; a position outside the list throws
        // IndexOutOfBoundsException from List.get.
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
            // Views are looked up once per inflated row and kept in the holder, so binding a
            // recycled row again skips findViewById.
            convertView = mInflater.inflate(R.layout.item_invitation_code, null);
            holder.mName = convertView.findViewById(R.id.tv_item_invitataion_name);
            holder.mType = convertView.findViewById(R.id.tv_item_invitataion_type);
            holder.mPhone = convertView.findViewById(R.id.tv_item_invitataion_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IntegralBean bean = mList.get(position);
        String groupid = bean.getGroupid();
        // The group id is set without a null check; TextView shows a null value as empty text.
        holder.mType.setText(groupid);

        String username = bean.getUsername();
        if (username != null) {
            holder.mName.setText(username);
        }

        String phone = bean.getPhone();
        if (phone != null) {
            holder.mPhone.setText(phone);
        }

        return convertView;
    }


    class ViewHolder {
        TextView mName;
        TextView mType;
        TextView mPhone;
        ImageView mPhoto;
    }

}
