/*
 * Lists String items as single-TextView rows, reusing recycled rows through a ViewHold tag, with
 * an optional text color set by the caller.
 */
package cn.galteza.hkoffice.mvc.client.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.base.ParentAdapter;

import java.util.List;

public class ChooseTextAdapter extends ParentAdapter {
    /**
     * Zero means no custom color; getView then keeps the layout's own color.
     */
    int textColor = 0;

    public ChooseTextAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHold hold;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_unit, viewGroup, false);
            hold = new ViewHold();
            hold.tv = view.findViewById(R.id.tv);
            view.setTag(hold);
        } else {
            hold = (ViewHold) view.getTag();
        }
        // Color 0 is skipped, so a recycled row keeps the color it already had.
        if (textColor != 0) {
            hold.tv.setTextColor(textColor);
        }
        // Items must be Strings, because the cast fails for any other type.
        hold.tv.setText((String) getItem(position));
        return view;
    }

    /**
     * Refreshes the list so that rows already on screen take the new color.
     */
    public void setTextCorlor(int color) {
        textColor = color;
        notifyDataSetChanged();
    }

    public class ViewHold {
        TextView tv;
    }
}
