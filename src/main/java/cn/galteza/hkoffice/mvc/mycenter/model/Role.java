package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 角色：id、名称、权限编号 functionId 和 isQuerydown（1 为可查看下属数据）。
 * choose 只在本地的选择列表里使用。
 */
public class Role implements Parcelable {
    private String id;
    private String name;
    private List<String> functionId;
    private int isQuerydown;
    private boolean choose;

    public Role() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getFunctionId() {
        return functionId;
    }

    public int getIsQuerydown() {
        return isQuerydown;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeStringList(this.functionId);
        dest.writeInt(this.isQuerydown);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
    }

    protected Role(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.functionId = in.createStringArrayList();
        this.isQuerydown = in.readInt();
        this.choose = in.readByte() != 0;
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel source) {
            return new Role(source);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
