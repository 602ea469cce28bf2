/*
 * Lists MaterialBean records as detail rows of serial number, time, description and price,
 * recycling each row's views through a ViewHolder in its tag. Fields are copied only when the bean
 * has them, and the price is shown as given with no currency sign. A tap on a row's clean view is
 * forwarded, as the row index, to the PositionListener supplied by the host, which is the only way
 * this adapter reports user action.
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
 * Detail rows whose clean button reports the row position through PositionListener. If no listener
 * was passed, taps are ignored.
 */
public class DetailedAdapter extends BaseAdapter {

    private List<MaterialBean> mList;
    private LayoutInflater mInflater;
    private Context context;
    private PositionListener mPositionListener;

    /**
     * positionListener may be null, and the adapter keeps the caller's list reference rather than
     * a copy.
     */
    public DetailedAdapter(Context context, List<MaterialBean> mList, PositionListener positionListener) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        mPositionListener=positionListener;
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
            convertView = mInflater.inflate(R.layout.item_detailed, null);
            holder.mSn = convertView.findViewById(R.id.tv_detailed_sn);
            holder.mTime = convertView.findViewById(R.id.tv_detailed_time);
            holder.mDesc = convertView.findViewById(R.id.tv_detailed_desc);
            holder.mPrice = convertView.findViewById(R.id.tv_detiled_price);
            holder.mClean = convertView.findViewById(R.id.tv_detailed_clean);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MaterialBean bean=mList.get(position);

         String sn = bean.getSn();

        if (sn != null) {
            holder.mSn.setText(sn);
        }


        String time = bean.getTime();

        if (time != null) {
            holder.mTime.setText(time);
        }

        // The description line shows the bean's shop value.
        String desc = bean.getShop();

        if (desc != null) {
            holder.mDesc.setText(desc);
        }

        String price = bean.getPrice();

        if (price != null) {
            holder.mPrice.setText(price);
        }

        // Registering the listener again on each bind keeps the reported index equal to the item
        // currently bound to this recycled row.
        holder.mClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mPositionListener != null) {
                    mPositionListener.onClick(position);
                }


            }
        });


        return convertView;
    }

    class ViewHolder {

        private TextView mSn;
        private TextView mTime;
        private TextView mDesc;
        private TextView mPrice;
        private TextView mClean;
    }

    /**
     * Receives the index of the row whose clean view was tapped; it indexes the list given to the
     * constructor.
     */
    public interface PositionListener {
        void onClick(int position);
    }

}
