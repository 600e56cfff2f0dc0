/*
 * Holds a List of Dept in body and sends it through a Parcel as a typed list, relying on
 * Dept.CREATOR to rebuild each element. No class names are written per element, so both sides must
 * agree that every element is a Dept.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeptsParse implements Parcelable
{
    List<Dept> body;

    public List<Dept> getBody()
    {
        return body;
    }

    public void setBody(List<Dept> body) {
        this.body = body;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(this.body);
    }

    public DeptsParse()
    {
    }

    protected DeptsParse(Parcel in)
    {
        // Returns a new ArrayList filled from the stored count, or null when the writer had a null
        // body.
        this.body = in.createTypedArrayList(Dept.CREATOR);
    }

    public static final Parcelable.Creator<DeptsParse> CREATOR = new Parcelable.Creator<DeptsParse>()
    {
        @Override
        public DeptsParse createFromParcel(Parcel source)
        {
            return new DeptsParse(source);
        }

        @Override
        public DeptsParse[] newArray(int size)
        {
            return new DeptsParse[size];
        }
    };
}
