/*
 * Wraps a single ApkVersion in body so it can travel through a Parcel, for example as an Intent
 * extra. writeToParcel writes body as a nested Parcelable, and the Parcel constructor reads it
 * back with ApkVersion's class loader. A null body survives the round trip as null.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkVersionParse implements Parcelable
{
    ApkVersion body;

    public  ApkVersion getBody()
    {
        return body;
    }

    public void setBody(ApkVersion body)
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

    public ApkVersionParse()
    {
    }

    protected ApkVersionParse(Parcel in)
    {
        this.body = in.readParcelable(ApkVersion.class.getClassLoader());
    }

    /**
     * Android finds this public static final field by name to rebuild the class from a Parcel, so
     * it must keep this exact name and modifiers.
     */
    public static final Parcelable.Creator<ApkVersionParse> CREATOR = new Parcelable.Creator<ApkVersionParse>()
    {
        @Override
        public ApkVersionParse createFromParcel(Parcel source)
        {
            return new ApkVersionParse(source);
        }

        @Override
        public ApkVersionParse[] newArray(int size)
        {
            return new ApkVersionParse[size];
        }
    };
}
