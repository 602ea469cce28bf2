/*
 * Shows material rows with a picture, name, price, a quantity stepper and a reason field, and
 * writes the user's edits back into the MaterialBean objects of the caller's list. A count change
 * and a reason picked from a fixed three-item SinglePicker both update the bean first and then
 * call PositionListener.onClick(true), so the host can recompute from the same list. Views are
 * recycled through a ViewHolder kept in each row's tag, and both listeners are reattached on every
 * bind so their closures point at the bean now shown.
 */
package com.valravex.mcs.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.squareup.picasso.Picasso;
import com.valravex.mcs.R;
import com.valravex.mcs.bean.MaterialBean;
import com.valravex.mcs.view.CicleAddAndSubView;

import java.util.ArrayList;
import java.util.List;

public class ApplyForAdapter extends BaseAdapter {


    private List<MaterialBean> mList;
    private LayoutInflater mInflater;
    private Context context;
    private PositionListener mPositionListener;

    /**
     * positionListener may be null; edits are then still saved to the beans but no host is told.
     */
    public ApplyForAdapter(Context context, List<MaterialBean> mList,PositionListener positionListener) {
        this.mList = mList;
        this.context=context;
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
        if (convertView == null){
            holder = new ViewHolder();
            // Inflating with no parent means the row's root layout params come from the list, not
            // from the layout file's root element.
            convertView = mInflater.inflate(R.layout.item_apply_forl, null);
            holder.mPhoto = convertView.findViewById(R.id.iv_item_apply_for_icon);
            holder.mName = convertView.findViewById(R.id.tv_item_apply_for_name);
            holder.mPrice = convertView.findViewById(R.id.tv_item_apply_for_pirice);
            holder.mCause= convertView.findViewById(R.id.tv_cause);
            holder.mCicleAddAndSubView= convertView.findViewById(R.id.btn_cicle_view);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final MaterialBean bean = mList.get(position);

        id=bean.getId();


        String name=bean.getName();

        if (name!=null){
            holder.mName.setText(name);
        }

        String img=bean.getImg();

        // With no image URL any pending Picasso load for this ImageView is cancelled before
        // clearing it, so a late download for the row's previous item cannot fill it.
        if (img!=null){
            Picasso.with(context).load(img).into(holder.mPhoto);
        } else {
            Picasso.with(context).cancelRequest(holder.mPhoto);
            holder.mPhoto.setImageDrawable(null);
        }

        String price=bean.getPrice();

        if (price!=null){
            // The price string is shown after a yuan sign, e.g. "12.50" becomes "￥12.50".
            holder.mPrice.setText("￥"+price);
        }


        // A recycled row shows this bean's count and reason.
        holder.mCicleAddAndSubView.setNum(bean.getNumber());
        holder.mCause.setText(bean.getRemarks());

        // The stepper's listener is replaced on each bind, so a recycled stepper updates only the
        // bean now shown.
        holder.mCicleAddAndSubView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int step,int count)
            {

                // The third callback argument, not step, is what gets stored as the bean's number.
                bean.setNumber(count);

                if (mPositionListener!=null){
                   // The host is notified after the bean is updated, so it reads the new number.
                   mPositionListener.onClick(true);
                }



            }
        });


         // Anonymous classes can only capture effectively final locals, hence this copy of holder.
         final ViewHolder finalHolder = holder;
         holder.mCause.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // The three reasons offered, in order: material used up, tool damaged, replace
                 // material.
                 ArrayList<String> data = new ArrayList<>();
                 data.add("物料使用完毕");
                 data.add("工具损坏");
                 data.add("更换物料");

                 // The cast requires the adapter's context to be an Activity; any other Context
                 // fails here with a ClassCastException when the reason field is tapped.
                 SinglePicker<String> picker = new SinglePicker<>((Activity) context, data);
                 picker.setCanLoop(false);
                 picker.setTopBackgroundColor(0xffeeeeee);
                 picker.setTopHeight(50);
                 picker.setTopLineColor(0xff999999);
                 picker.setTopLineHeight(1);
                 picker.setTitleText("请选择");
                 picker.setTitleTextColor(0xff999999);
                 picker.setTitleTextSize(12);
                 picker.setCancelTextColor(0xff999999);
                 picker.setCancelTextSize(13);
                 picker.setCancelText("取消");
                 picker.setSubmitTextColor(0xff33b5e5);
                 picker.setSubmitTextSize(13);
                 picker.setSubmitText("确定");
                 picker.setSelectedTextColor(0xffee0000);
                 picker.setUnSelectedTextColor(0xff999999);
                 picker.setWheelModeEnable(false);
                 LineConfig config = new LineConfig();
                 config.setColor(Color.GRAY);//线颜色
                 config.setAlpha(120);//线透明度
                 picker.setLineConfig(config);
                 picker.setItemWidth(200);
                 picker.setBackgroundColor(0xffe1e1e1);
                 picker.setSelectedIndex(7);
                 picker.setOnItemPickListener(new OnItemPickListener<String>() {
                     @Override
                     public void onItemPicked(int index, String item) {

                         // The picked text is saved on the bean as well as shown, and the host
                         // rebuilds its list as on a count change.
                         bean.setRemarks(item);
                         if (mPositionListener!=null){
                             mPositionListener.onClick(true);
                         }

                         finalHolder.mCause.setText(item);

                     }
                 });
                 picker.show();

             }
         });




        return convertView;
    }

    class ViewHolder {

        private ImageView mPhoto;
        private TextView mName;
        private TextView mPrice;
        private TextView mCause;
        private CicleAddAndSubView mCicleAddAndSubView;

    }



    private String id;

    /**
     * Callback for the host; the adapter always passes true, and only after a bean's number or
     * remarks have been changed.
     */
    public interface  PositionListener{

        void onClick(boolean isClick);

    }


}
