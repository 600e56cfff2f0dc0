/*
 * Wraps one LastNews in body so it can be parcelled as a whole: writing this object writes the
 * LastNews, which in turn writes its News and its two ints. The Parcel constructor reads it back
 * with LastNews' class loader, and a null body returns as null.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LastNewsParse implements Parcelable
{
    LastNews body;

    public LastNews getBody() {
        return body;
    }

    public void setBody(LastNews body)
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
        dest.writeParcelable(this.body, flags);
    }

    public LastNewsParse()
    {
    }

    protected LastNewsParse(Parcel in)
    {
        this.body = in.readParcelable(LastNews.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by name to recreate the wrapper, and
     * newArray supplies typed arrays of it.
     */
    public static final Parcelable.Creator<LastNewsParse> CREATOR = new Parcelable.Creator<LastNewsParse>()
    {
        @Override
        public LastNewsParse createFromParcel(Parcel source)
        {
            return new LastNewsParse(source);
        }

        @Override
        public LastNewsParse[] newArray(int size)
        {
            return new LastNewsParse[size];
        }
    };
}
