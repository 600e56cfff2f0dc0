/*
 * Wraps a list of ItemSign lists as body for parcelling. Unlike the typed-list wrappers, it uses
 * writeList and readList, which tag each value with its type so the nested lists can be written
 * without a Creator for the outer list.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ItemSignsParse implements Parcelable {
    List<List<ItemSign>> body;

    public List<List<ItemSign>> getBody() {
        return body;
    }

    public void setBody(List<List<ItemSign>> body) {
        this.body = body;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.body);
    }

    public ItemSignsParse() {
    }

    protected ItemSignsParse(Parcel in) {
        // body always gets a fresh list here, so it is never null after unparcelling; readList
        // then fills it, using the ItemSign class loader to resolve the stored elements.
        this.body = new ArrayList<List<ItemSign>>();
        in.readList(this.body, ItemSign.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItemSignsParse> CREATOR = new Parcelable.Creator<ItemSignsParse>() {
        @Override
        public ItemSignsParse createFromParcel(Parcel source) {
            return new ItemSignsParse(source);
        }

        @Override
        public ItemSignsParse[] newArray(int size) {
            return new ItemSignsParse[size];
        }
    };
}
