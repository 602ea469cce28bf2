/*
 * Binds OrderBean entries to order rows and adds a payment countdown shown by CountdownView.
 * getView reuses a recycled row through its ViewHolder and fills the vehicle, plate, service,
 * distance, address, time, price and order-kind fields from the bean at that position. It then
 * starts or stops the countdown. The confirm and location buttons get new click listeners on every
 * bind, so each reports the position the row currently shows.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.valravex.mcs.R;
import com.valravex.mcs.bean.OrderBean;
import com.valravex.mcs.widget.utils.DoubleUtil;

import java.util.List;

/**
 * Order rows with a payment countdown. mOk reports through PositionListener and mCK through
 * LocationListener.
 */
public class OrderNewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OrderBean> mList;
    private Context context;
    private PositionListener mPositionListener;
    private LocationListener mLocationListener;


    public OrderNewAdapter(Context context, List<OrderBean> mList, PositionListener mPositionListener, LocationListener mLocationListener) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mPositionListener = mPositionListener;
        this.mLocationListener = mLocationListener;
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
            // Inflating with a null root builds the row without a parent; the list attaches it
            // after getView returns.
            convertView = mInflater.inflate(R.layout.item_new_order, null);
            holder.mColorName = convertView.findViewById(R.id.tv_item_order_color_name);
            holder.mColor = convertView.findViewById(R.id.tv_item_order_color);
            holder.mTitle = convertView.findViewById(R.id.tv_item_order_title);
            holder.mDesc = convertView.findViewById(R.id.tv_item_order_desc);
            holder.mDistance = convertView.findViewById(R.id.tv_item_order_distance);
            holder.mTime = convertView.findViewById(R.id.tv_item_order_tiem);
            holder.mCarid = convertView.findViewById(R.id.tv_item_order_car_id);
            holder.mStatus = convertView.findViewById(R.id.tv_order_item_order_status);
            holder.mPrice = convertView.findViewById(R.id.tv_order_item_order_price);
            holder.mOk = convertView.findViewById(R.id.tv_ok_item_order_ok);
            holder.mCK = convertView.findViewById(R.id.tv_item_order_distance_ck);
            holder.mAddress = convertView.findViewById(R.id.tv_item_order_address);
            holder.mPayTime = convertView.findViewById(R.id.tv_pay_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean bean = mList.get(position);

        String color = bean.getColor();
        if (color != null) {
            // Replacing "#" with "#ff" puts a fully opaque alpha in front, so "#1a2b3c" becomes
            // "#ff1a2b3c"; a value Color.parseColor cannot read throws IllegalArgumentException.
            holder.mColor.setBackgroundColor(Color.parseColor(color.replace("#", "#ff")));
        }
        String car_name = bean.getCar_name();
        String color_name = bean.getColor_name();
        if (car_name != null) {
            holder.mTitle.setText(car_name);
            // The color name is written only when the car name is non-null.
            holder.mColorName.setText(color_name);
        }

        String my_car_id = bean.getMy_car_id();
        if (my_car_id != null) {
            // The plate is shown as stored whenever it is non-null, whatever the taking status.
            holder.mCarid.setText(my_car_id);
        }

        String serve = bean.getServe();
        // A null serve gives the base service label alone; otherwise serve is appended directly.
        if (serve == null) {
            holder.mDesc.setText("外饰清洗");
        } else {
            holder.mDesc.setText("外饰清洗" + serve);
        }

        String range = bean.getRange();
        if (range != null) {
            holder.mDistance.setText("直线距离:" + range);
        }

        String car_gps = bean.getCar_gps();
        if (car_gps != null) {
            holder.mAddress.setText(car_gps);
        }
        String c_time = bean.getC_time();
        String u_time = bean.getU_time();
        // Both times are joined without a check, so a null value shows as the text null.
        holder.mTime.setText("到达时间:" + c_time + "\n用车时间:" + u_time);

        String order_sum = bean.getOrder_sum();
        if (order_sum != null) {
            holder.mPrice.setText("￥" + order_sum);
        }

        String order_type = bean.getOrder_type();
        if (order_type != null) {
            // Type "0" gets one label and any other non-null type gets the other.
            if (order_type.equals("0")) {
                holder.mStatus.setText("普通订单");
            } else {
                holder.mStatus.setText("预约订单");
            }
        }
        String pay_timeA = bean.getPay_timeA();
        String curr_time = bean.getCurr_time();

        // Both values must be numeric strings. A null value throws NullPointerException and other
        // text throws NumberFormatException. The countdown starts only while pay_timeA is ahead of
        // curr_time, and otherwise a recycled countdown is stopped at zero.
        if (Double.parseDouble(pay_timeA) > Double.parseDouble(curr_time)) {
            // The result of DoubleUtil.subBig is turned into text and cut before its first '.', so
            // a text of "90.0" yields 90; text without a '.' makes indexOf return -1 and substring
            // throw StringIndexOutOfBoundsException.
            String s1 = String.valueOf(DoubleUtil.subBig(Double.parseDouble(pay_timeA), Double.parseDouble(curr_time)));
            String ss = s1.substring(0, s1.indexOf("."));
            long seconds = Long.parseLong(ss);

            // CountdownView.start takes milliseconds, so 90 seconds become start(90000), the time
            // left for this row.
            holder.mPayTime.start(seconds * 1000);

        } else {
            // Stopping and showing zero keeps a recycled view from going on with another row's
            // countdown.
            holder.mPayTime.stop();
            holder.mPayTime.updateShow(0);
        }


        // Listeners are replaced on each bind so the captured position follows the row the view
        // now shows.
        holder.mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener from the constructor makes the tap do nothing.
                if (mPositionListener != null) {
                    mPositionListener.onClick(position);
                }
            }
        });

        holder.mCK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLocationListener != null) {
                    mLocationListener.onClick(position);
                }
            }
        });

        return convertView;
    }


    public interface PositionListener {
        void onClick(int position);
    }

    public interface LocationListener {
        void onClick(int position);
    }


    class ViewHolder {
        private TextView mTitle;
        private TextView mColor;
        private TextView mColorName;
        private TextView mDesc;
        private TextView mDistance;
        private TextView mAddress;
        private TextView mPrice;
        private TextView mTime;
        private TextView mStatus;
        private TextView mCarid;
        private TextView mCK;
        private TextView mOk;
        private CountdownView mPayTime;
        private ImageView mPhoto;
    }
}
