/*
 * Groups two lists, problem entries and heatproblem entries, and carries them through an Android
 * Parcel. Both are written as typed lists in a fixed order and rebuilt in the Parcel constructor
 * with each element type's CREATOR; HotProblemPares embeds this object as its body.
 */
package cn.galteza.hkoffice.mvc.mycenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotProblem implements Parcelable{
    List<Problem> problem;
    List<HelpUseitem> heatproblem;

    public List<Problem> getProblem() {
        return problem;
    }

    public void setProblem(List<Problem> problem) {
        this.problem = problem;
    }

    public List<HelpUseitem> getHeatproblem() {
        return heatproblem;
    }

    public void setHeatproblem(List<HelpUseitem> heatproblem) {
        this.heatproblem = heatproblem;
    }

    public HotProblem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // problem is written before heatproblem, matching the read order in the Parcel
        // constructor.
        dest.writeTypedList(this.problem);
        dest.writeTypedList(this.heatproblem);
    }

    protected HotProblem(Parcel in) {
        this.problem = in.createTypedArrayList(Problem.CREATOR);
        this.heatproblem = in.createTypedArrayList(HelpUseitem.CREATOR);
    }

    public static final Creator<HotProblem> CREATOR = new Creator<HotProblem>() {
        @Override
        public HotProblem createFromParcel(Parcel source) {
            return new HotProblem(source);
        }

        @Override
        public HotProblem[] newArray(int size) {
            return new HotProblem[size];
        }
    };
}
