/*
 * Holds a List of Organization in body and parcels it with writeTypedList, which stores the
 * element count and then each Organization's own fields, without class names. The Parcel
 * constructor rebuilds an ArrayList through Organization.CREATOR, so every element must be an
 * Organization.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrganizationPares implements Parcelable
{
    List<Organization> body;

    public List<Organization> getBody() {
        return body;
    }

    public void setBody(List<Organization> body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeTypedList(this.body);
    }

    public OrganizationPares()
    {
    }

    protected OrganizationPares(Parcel in)
    {
        // A count of -1, written for a null body, yields null here, while an empty body yields an
        // empty ArrayList.
        this.body = in.createTypedArrayList(Organization.CREATOR);
    }

    public static final Parcelable.Creator<OrganizationPares> CREATOR = new Parcelable.Creator<OrganizationPares>()
    {
        @Override
        public OrganizationPares createFromParcel(Parcel source)
        {
            return new OrganizationPares(source);
        }

        @Override
        public OrganizationPares[] newArray(int size)
        {
            return new OrganizationPares[size];
        }
    };
}
