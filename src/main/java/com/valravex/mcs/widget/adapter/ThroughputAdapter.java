/*
 * Shows a caller-owned MaterialBean list in rows inflated from item_throughput and reuses recycled
 * rows through a ViewHolder stored as each row's tag. The list is held by reference, so the caller
 * changes it in place and then calls notifyDataSetChanged for the ListView to redraw.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravex.mcs.R;
import com.valravex.mcs.bean.MaterialBean;

import java.util.List;

/**
 * 物料使用明细：物料名称、使用数量、使用时间和门店。持有调用方传入的列表，刷新时由调用方就地改写
 */
public class ThroughputAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MaterialBean> mList;

    public ThroughputAdapter(Context context, List<MaterialBean> mList) {
        this.mList = mList;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with attachToRoot false gives the row its layout params
            // without adding it to the parent; the ListView adds it itself.
            convertView = mInflater.inflate(R.layout.item_throughput, parent, false);
            holder.mName = convertView.findViewById(R.id.tv_throughput_name);
            holder.mNumber = convertView.findViewById(R.id.tv_throughput_number);
            holder.mDate = convertView.findViewById(R.id.tv_throughput_date);
            holder.mShop = convertView.findViewById(R.id.tv_throughput_shop);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MaterialBean bean = mList.get(position);
        // Every field is rewritten on each bind, with null shown as empty text, so a recycled row
        // never keeps a previous item's values.
        holder.mName.setText(bean.getName() == null ? "" : bean.getName());
        // For example, number 3 shows as 使用3件.
        holder.mNumber.setText("使用" + bean.getNumber() + "件");
        holder.mDate.setText(bean.getTime() == null ? "" : bean.getTime());
        holder.mShop.setText(bean.getShop() == null ? "" : bean.getShop());
        return convertView;
    }

    class ViewHolder {
        private TextView mName;
        private TextView mNumber;
        private TextView mDate;
        private TextView mShop;
    }
}
