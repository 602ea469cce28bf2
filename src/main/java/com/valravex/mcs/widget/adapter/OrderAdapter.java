/*
 * Binds OrderBean entries to order rows: vehicle name and color swatch, plate, service text,
 * distance, address, times, price, order kind and a location button. getView reuses a recycled row
 * through its ViewHolder and fills each field from the bean at that position. It then sets the
 * button's click listener again so that it reports the current position. The taking status decides
 * both whether the plate is masked and whether the location button is visible.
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

import com.valravex.mcs.R;
import com.valravex.mcs.bean.OrderBean;

import java.util.List;

/**
 * Order rows. A tap on mCk reports the row position through LocationListener.
 */
public class OrderAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private LocationListener mLocationListener;
    private List<OrderBean> mList;
    private Context context;


    public OrderAdapter(Context context, List<OrderBean> mList, LocationListener mLocationListener) {
        this.mList = mList;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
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
            convertView = mInflater.inflate(R.layout.item_order, null);
            holder.mColorName = convertView.findViewById(R.id.tv_item_order_color_name);
            holder.mColor = convertView.findViewById(R.id.tv_item_order_color);
            holder.mTitle = convertView.findViewById(R.id.tv_item_order_title);
            holder.mDesc = convertView.findViewById(R.id.tv_item_order_desc);
            holder.mDistance = convertView.findViewById(R.id.tv_item_order_distance);
            holder.mTime = convertView.findViewById(R.id.tv_item_order_tiem);
            holder.mStatus = convertView.findViewById(R.id.tv_order_item_order_status);
            holder.mPrice = convertView.findViewById(R.id.tv_order_item_order_price);
            holder.mAddress = convertView.findViewById(R.id.tv_item_order_address);
            holder.mCk = convertView.findViewById(R.id.tv_item_order_distance_ck);
            holder.mCarid = convertView.findViewById(R.id.tv_item_order_car_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderBean bean = mList.get(position);
        // The color name is written only together with a non-null car name.
        String car_name = bean.getCar_name();
        String color_name = bean.getColor_name();
        if (car_name != null) {
            holder.mTitle.setText(car_name);
            holder.mColorName.setText(color_name);
        }

        String my_car_id = bean.getMy_car_id();
        String taking_status = bean.getTaking_status();

        if (taking_status != null) {
            // Status "4" replaces the plate with fixed masked text; any other non-null status
            // shows my_car_id.
            if (taking_status.equals("4")) {
                holder.mCarid.setText("车牌号******");
            } else {
                holder.mCarid.setText(my_car_id);
            }
        }

        String serve = bean.getServe();
        // A null serve gives the base service label alone; otherwise serve is appended to it
        // directly.
        if (serve == null) {
            holder.mDesc.setText("外饰清洗");
        } else {
            holder.mDesc.setText("外饰清洗" + serve);
        }

        String color = bean.getColor();
        if (color != null) {
            // Replacing "#" with "#ff" adds a fully opaque alpha byte, so "#1a2b3c" becomes
            // "#ff1a2b3c" for Color.parseColor; a value Color.parseColor cannot read throws
            // IllegalArgumentException.
            holder.mColor.setBackgroundColor(Color.parseColor(color.replace("#", "#ff")));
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
        // Both times are joined without a check, so a null value appears as the text null in the
        // row.
        holder.mTime.setText("到达时间:" + c_time + "\n用车时间:" + u_time);

        String order_sum = bean.getOrder_sum();
        if (order_sum != null) {
            holder.mPrice.setText("￥" + order_sum);
        }

        String order_type = bean.getOrder_type();
        if (order_type != null) {
            // Order type "0" gets one label and any other non-null type gets the other.
            if (order_type.equals("0")) {
                holder.mStatus.setText("普通订单");
            } else {
                holder.mStatus.setText("预约订单");
            }
        }
        String ta = bean.getTaking_status();
        // Status "4" hides the location button, and "3" or "1" shows it; any other status leaves
        // the visibility the row last had.
        if (ta != null) {
            if (ta.equals("4")) {
                holder.mCk.setVisibility(View.GONE);
            } else if (ta.equals("3")) {
                holder.mCk.setVisibility(View.VISIBLE);
            } else if (ta.equals("1")) {
                holder.mCk.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on every bind, so the captured position follows the row the view
        // now shows, not the one it was first inflated for.
        holder.mCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener passed to the constructor, taps do nothing.
                if (mLocationListener != null) {
                    mLocationListener.onClick(position);
                }
            }
        });
        return convertView;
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
        private TextView mCk;
        private TextView mOk;
        private ImageView mPhoto;

    }
}
