/*
 * Carries a List of Jurisdiction in body using the generic writeList and readList rather than the
 * typed-list calls. writeList records a type marker with each element, and readList uses
 * Jurisdiction's class loader to rebuild Parcelable elements from it.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JurisdictionsParse implements Parcelable
{
    List<Jurisdiction> body;

    public List<Jurisdiction> getBody() {
        return body;
    }

    public void setBody(List<Jurisdiction> body)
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
        dest.writeList(this.body);
    }

    public JurisdictionsParse()
    {
    }

    protected JurisdictionsParse(Parcel in)
    {
        // readList appends into an existing list instead of creating one, so the list must be
        // allocated first; a null body written by writeList therefore reads back as this empty
        // list, not as null.
        this.body = new ArrayList<Jurisdiction>();
        in.readList(this.body, Jurisdiction.class.getClassLoader());
    }

    public static final Parcelable.Creator<JurisdictionsParse> CREATOR = new Parcelable.Creator<JurisdictionsParse>()
    {
        @Override
        public JurisdictionsParse createFromParcel(Parcel source)
        {
            return new JurisdictionsParse(source);
        }

        @Override
        public JurisdictionsParse[] newArray(int size)
        {
            return new JurisdictionsParse[size];
        }
    };
}
