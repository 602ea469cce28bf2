/*
 * Adapts a list of CardBean entries to simple rows showing a card image loaded by Picasso and the
 * card's title. getView reuses the ViewHolder stored in a recycled row's tag and sets the image
 * and text only when the bean supplies them. The list is read directly, so changes by the caller
 * appear after notifyDataSetChanged.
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

import java.util.List;

public class BankAdapter extends BaseAdapter {


    private List<CardBean> mList;
    private LayoutInflater mInflater;
    private Context context;

    public BankAdapter(Context context, List<CardBean> mList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bank, null);
            holder.mPhoto = convertView.findViewById(R.id.iv_item_card_poho);
            holder.mName = convertView.findViewById(R.id.tv_item_card_name);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        CardBean bean = mList.get(position);

        String img=bean.getImg();

        if (img!=null){
            // Picasso loads the URL asynchronously and sets the picture into the ImageView when it
            // arrives.
            Picasso.with(context).load(img).into(holder.mPhoto);
        }

        // The title comes from getTitile, while BankCardAdapter reads getBank_name from the same
        // bean type.
        String name = bean.getTitile();

        if (name != null) {
            holder.mName.setText(name);
        }



        return convertView;
    }

    class ViewHolder {
        private ImageView mPhoto;
        private TextView mName;

    }
}
