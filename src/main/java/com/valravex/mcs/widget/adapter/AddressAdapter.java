/*
 * Binds a list of AddressBean entries to address rows showing name, phone, street address and a
 * default marker. getView reuses a row's ViewHolder through the view tag, fills each text from the
 * bean and sets the marker's selected state from getCak. Tapping the marker hands the row position
 * to AddressActivity.selectPosition when the adapter was built with that activity as its context;
 * any other context makes the tap do nothing. The adapter reads the caller's list directly, so
 * changes the caller makes to that list appear after notifyDataSetChanged.
 */
package com.valravex.mcs.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravex.mcs.R;
import com.valravex.mcs.bean.AddressBean;
import com.valravex.mcs.ui.activity.my.AddressActivity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {


    private List<AddressBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public AddressAdapter(Context context, List<AddressBean> mList) {
        this.mList = mList;
        this.context=context;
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
        // A new row is inflated only when there is no view to recycle; the holder stored as its
        // tag spares later binds the findViewById lookups.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_address, null);
            holder.mName = convertView.findViewById(R.id.tv_address_name);
            holder.mAddress = convertView.findViewById(R.id.tv_address);
            holder.mPhone = convertView.findViewById(R.id.tv_address_pohone);
            holder.mDefault= convertView.findViewById(R.id.tv_address_default);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        AddressBean bean = mList.get(position);

        name = bean.getName();

        // Null fields are written as empty text so a recycled row does not keep the previous
        // entry's name, phone or address.
        if (name!=null){
            holder.mName.setText(name);
        } else {
            holder.mName.setText("");
        }

        phone=bean.getTel();

        if (phone!=null){
            holder.mPhone.setText(phone);
        } else {
            holder.mPhone.setText("");
        }


        address=bean.getAddress();


        if (address!=null){
            holder.mAddress.setText(address);
        } else {
            holder.mAddress.setText("");
        }

        // getCak is turned to text and compared with "1": a value of 1 selects the marker, while
        // 0, 2 or any other text clears it.
        defaul=String.valueOf(bean.getCak());

        if (defaul.equals("1")){
            holder.mDefault.setSelected(true);
        }else {
            holder.mDefault.setSelected(false);
        }


        // The listener is set again on every bind, so the captured position matches the item this
        // recycled row now shows.
        holder.mDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof AddressActivity) {
                    ((AddressActivity)context).selectPosition(position);


                }



            }
        });



        return convertView;
    }

    class ViewHolder {

        private TextView mName;
        private TextView mAddress;
        private TextView mPhone;
        private TextView mDel;
        private TextView mCompile;
        private TextView mDefault;
    }

    /**
     * Scratch fields overwritten on each getView call; they hold only the values of the row bound
     * last.
     */
    private  String name,phone,address,defaul;

    private String area;
    private String id;
    private String openid;
    private String uid;
    private String useraddress;

}
