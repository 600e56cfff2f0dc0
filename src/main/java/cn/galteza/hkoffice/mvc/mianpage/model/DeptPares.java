/*
 * Carries two Dept values, firstDept and userDept, and flattens both into a Parcel one after the
 * other. The Parcel constructor reads them back positionally, because a Parcel holds a plain
 * sequence of values with no field names.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptPares implements Parcelable
{
    Dept firstDept;
    Dept userDept;

    public Dept getFirstDept()
    {
        return firstDept;
    }

    public void setFirstDept(Dept firstDept)
    {
        this.firstDept = firstDept;
    }

    public Dept getUserDept()
    {
        return userDept;
    }

    public void setUserDept(Dept userDept)
    {
        this.userDept = userDept;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.firstDept, flags);
        // Written second, so it must stay the second read in the Parcel constructor; changing the
        // order on only one side would put each Dept into the other field.
        dest.writeParcelable(this.userDept, flags);
    }

    public DeptPares()
    {
    }

    protected DeptPares(Parcel in) {
        // Each read uses Dept's class loader so the nested object can be instantiated; a null
        // written by writeParcelable comes back as null.
        this.firstDept = in.readParcelable(Dept.class.getClassLoader());
        this.userDept = in.readParcelable(Dept.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeptPares> CREATOR = new Parcelable.Creator<DeptPares>() {
        @Override
        public DeptPares createFromParcel(Parcel source) {
            return new DeptPares(source);
        }

        @Override
        public DeptPares[] newArray(int size) {
            return new DeptPares[size];
        }
    };
}
