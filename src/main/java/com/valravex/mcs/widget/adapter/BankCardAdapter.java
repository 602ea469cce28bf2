/*
 * Fills card rows with the bank's logo, name and card number from each CardBean and wires a delete
 * icon on each row. Rows are recycled through a ViewHolder kept in the view tag, and each bind
 * reattaches the delete listener so it carries the current position.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valravex.mcs.R;
import com.valravex.mcs.bean.CardBean;
import com.valravex.mcs.ui.activity.my.BankCardActivity;

import java.util.List;

/**
 * Bank card rows with a delete icon. A delete tap passes the row position to
 * BankCardActivity.onDeleteClick. For any other host the tap is ignored.
 */
public class BankCardAdapter extends BaseAdapter {


    private List<CardBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public BankCardAdapter(Context context, List<CardBean> mList) {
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

    /**
     * position is final so the delete listener can capture it; the index it reports is into the
     * same list object the constructor received, since the adapter keeps that reference.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_card, null);
            holder.mPhoto = convertView.findViewById(R.id.iv_item_card_poho);
            holder.mName = convertView.findViewById(R.id.tv_item_card_name);
            holder.mNumber = convertView.findViewById(R.id.tv_item_card_number);
            // The delete view is an ImageView, so the tap target is the icon itself rather than
            // the whole row.
            holder.mDel = convertView.findViewById(R.id.iv_item_card_del);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        CardBean bean = mList.get(position);

        // The card fields use the bank_ getters (getBank_img, getBank_name, getId_bank), unlike
        // BankAdapter, which reads getImg and getTitile.
        String img = bean.getBank_img();

        if (img != null) {
            Picasso.with(context).load(img).into(holder.mPhoto);
        }

        String name = bean.getBank_name();

        if (name != null) {
            holder.mName.setText(name);
        }


        // The number is shown exactly as getId_bank returns it, with no masking or formatting.
        String number = bean.getId_bank();

        if (number != null) {
            holder.mNumber.setText(number);
        }

        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof BankCardActivity) {
                    ((BankCardActivity) context).onDeleteClick(position);


                }

            }
        });


            return convertView;
        }

        class ViewHolder {
            private ImageView mPhoto;
            private TextView mName;
            private TextView mNumber;
            private ImageView mDel;

        }
}
