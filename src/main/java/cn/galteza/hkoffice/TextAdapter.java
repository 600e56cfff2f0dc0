package cn.galteza.hkoffice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galteza.hkoffice.base.ParentAdapter;
import cn.galteza.hkoffice.mvc.client.model.ItemText;

import java.util.List;

/**
 * 下拉筛选列表的适配器：每行显示一个 ItemText 的文字
 */
public class TextAdapter extends ParentAdapter<ItemText> {

    public TextAdapter(Context context, List<ItemText> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHold hold;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false);
            hold = new ViewHold();
            hold.tv = (TextView) view.findViewById(R.id.tv_text);
            view.setTag(hold);
        } else {
            hold = (ViewHold) view.getTag();
        }
        hold.tv.setText(getItem(position).getText());
        return view;
    }

    private static class ViewHold {
        TextView tv;
    }
}
