/*
 * Wraps one Group as body so it can travel in a Parcel. The single write and the single read must
 * stay paired, and readParcelable uses the Group class loader to find the Creator for the stored
 * type.
 */
package cn.galteza.hkoffice.mvc.workspace.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupParse implements Parcelable {
    Group body;

    public Group getBody() {
        return body;
    }

    public void setBody(Group body) {
        this.body = body;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null body is written as a null marker and read back as null.
        dest.writeParcelable(this.body, flags);
    }

    public GroupParse() {
    }

    protected GroupParse(Parcel in) {
        this.body = in.readParcelable(Group.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupParse> CREATOR = new Parcelable.Creator<GroupParse>() {
        @Override
        public GroupParse createFromParcel(Parcel source) {
            return new GroupParse(source);
        }

        @Override
        public GroupParse[] newArray(int size) {
            return new GroupParse[size];
        }
    };
}
