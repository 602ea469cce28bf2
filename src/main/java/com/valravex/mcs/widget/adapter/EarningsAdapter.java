/*
 * Renders earnings detail entries as rows of an identifier, a time and a signed amount, reusing
 * each row's views through a ViewHolder stored in its tag. The identifier view receives the oid
 * and then the uid, so when both are present the uid is what the row shows. Amounts are taken from
 * the bean as text and only prefixed, never parsed.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravex.mcs.R;
import com.valravex.mcs.bean.EarningsBean;

import java.util.List;

public class EarningsAdapter extends BaseAdapter {

    private List<EarningsBean.DetailBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public EarningsAdapter(Context context, List<EarningsBean.DetailBean> mList) {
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
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_eranings, null);
            holder.mOS = convertView.findViewById(R.id.tv_eranings_ns);
            holder.mPrice = convertView.findViewById(R.id.tv_eranings_price);
            holder.mTime = convertView.findViewById(R.id.tv_eranings_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        EarningsBean.DetailBean bean = mList.get(position);

        String oid = bean.getOid();

        if (oid != null) {
            holder.mOS.setText(oid);
        }


        // Writes to the same mOS view as the oid above; a null uid leaves the oid in place.
        String uid = bean.getUid();

        if (uid != null) {
            holder.mOS.setText(uid);
        }


        String time = bean.getTime();

        if (time != null) {
            holder.mTime.setText(time);
        }



        String price=bean.getPrice();

        if (price!=null){
            // A plus sign is prepended to the raw string, so "30.00" shows as "+30.00".
            holder.mPrice.setText("+"+price);
        }





        return convertView;
    }

    class ViewHolder {

        TextView mOS;
        TextView mTime;
        TextView mPrice;

    }
}
