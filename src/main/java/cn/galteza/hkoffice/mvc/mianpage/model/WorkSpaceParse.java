/*
 * Holds a List of WorkSpace in body and moves it through a Parcel as a typed list. The writer
 * stores a count and each element's fields, and the Parcel constructor rebuilds the list through
 * WorkSpace.CREATOR, keeping element order.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkSpaceParse implements Parcelable
{
    List<WorkSpace> body;

    public List<WorkSpace> getBody() {
        return body;
    }

    public void setBody(List<WorkSpace> body)
    {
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

    public WorkSpaceParse()
    {
    }

    protected WorkSpaceParse(Parcel in)
    {
        // Returns null when the writer had a null body, and an empty ArrayList when it had an
        // empty one.
        this.body = in.createTypedArrayList(WorkSpace.CREATOR);
    }

    public static final Parcelable.Creator<WorkSpaceParse> CREATOR = new Parcelable.Creator<WorkSpaceParse>()
    {
        @Override
        public WorkSpaceParse createFromParcel(Parcel source)
        {
            return new WorkSpaceParse(source);
        }

        @Override
        public WorkSpaceParse[] newArray(int size)
        {
            return new WorkSpaceParse[size];
        }
    };
}
