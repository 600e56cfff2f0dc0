/*
 * Bundles a News item with two integer counters, unReadedNum and newsIsNull, and serializes all
 * three to a Parcel. The News is written first and the two ints after it; the Parcel constructor
 * reads them back in exactly that sequence.
 */
package cn.galteza.hkoffice.mvc.mianpage.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LastNews implements Parcelable
{
    News lastNews;
    int unReadedNum;
    int newsIsNull;

    public int getNewsIsNull() {
        return newsIsNull;
    }

    public void setNewsIsNull(int newsIsNull) {
        this.newsIsNull = newsIsNull;
    }

    public int getUnReadedNum() {
        return unReadedNum;
    }

    public void setUnReadedNum(int unReadedNum) {
        this.unReadedNum = unReadedNum;
    }

    public News getLastNews() {
        return lastNews;
    }

    public void setLastNews(News lastNews) {
        this.lastNews = lastNews;
    }

    public LastNews()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.lastNews, flags);
        dest.writeInt(this.unReadedNum);
        // The two ints are read by position only, so writing them in a different order than the
        // constructor reads them would swap their values without any error.
        dest.writeInt(this.newsIsNull);
    }

    protected LastNews(Parcel in)
    {
        // Uses News' class loader for the nested object; a null lastNews is written as a null
        // marker and restored as null.
        this.lastNews = in.readParcelable(News.class.getClassLoader());
        this.unReadedNum = in.readInt();
        this.newsIsNull = in.readInt();
    }

    public static final Parcelable.Creator<LastNews> CREATOR = new Parcelable.Creator<LastNews>()
    {
        @Override
        public LastNews createFromParcel(Parcel source)
        {
            return new LastNews(source);
        }

        @Override
        public LastNews[] newArray(int size)
        {
            return new LastNews[size];
        }
    };
}
