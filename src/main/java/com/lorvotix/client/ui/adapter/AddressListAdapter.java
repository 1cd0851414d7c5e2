/*
 * Adapter that binds AddressEntity rows to list items and forwards each row's default and delete
 * taps to a SetAddressListener. The adapter owns its own list; setData replaces the contents and
 * redraws. Rows reuse recycled views through a ViewHolder kept in the view's tag, and every bind
 * attaches fresh click listeners, so a recycled row always reports the address it now shows.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.AddressEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's addresses. Each row can be made the default or deleted; the listener gets the
 * row's address id.
 */
public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private SetAddressListener listener;
    /**
     * Never reassigned, so setData fills the same list instance that getCount and getView read.
     */
    private List<AddressEntity> addresses;

    public AddressListAdapter(Context context, SetAddressListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.addresses = new ArrayList<AddressEntity>();
    }

    public void setData(List<AddressEntity> items) {
        // Clear then addAll replaces the earlier addresses instead of appending to them, and
        // notifyDataSetChanged redraws the list.
        addresses.clear();
        addresses.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row to recycle: one is inflated and its views cached in the
        // tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_list, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.address_name);
            holder.phone = (TextView) convertView.findViewById(R.id.address_phone);
            holder.detail = (TextView) convertView.findViewById(R.id.address_detail);
            holder.setDefault = (TextView) convertView.findViewById(R.id.set_default);
            holder.delete = (TextView) convertView.findViewById(R.id.delete_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressEntity address = addresses.get(position);
        holder.name.setText(address.realName);
        holder.phone.setText(address.phone);
        // Area and detail address are joined with a single space.
        holder.detail.setText(address.area + " " + address.detailAddress);
        // isChiefly of 1 marks the default address with the blue label; any other value shows the
        // gray set-as-default label.
        if (address.isChiefly == 1) {
            holder.setDefault.setText("默认地址");
            holder.setDefault.setTextColor(context.getResources().getColor(R.color.app_blue));
        } else {
            holder.setDefault.setText("设为默认");
            holder.setDefault.setTextColor(context.getResources().getColor(R.color.text_color_gray_1));
        }
        // The listener captures this bind's final address and replaces any listener left over from
        // the row's previous use.
        holder.setDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetDefaultAddress(address.addressId);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteAddress(address.addressId);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView phone;
        TextView detail;
        TextView setDefault;
        TextView delete;
    }

    public interface SetAddressListener {
        void onSetDefaultAddress(int addressId);

        void onDeleteAddress(int addressId);
    }
}
