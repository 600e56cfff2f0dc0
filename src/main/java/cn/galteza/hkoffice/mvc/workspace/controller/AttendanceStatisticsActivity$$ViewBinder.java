/*
 * Binds the eight view fields of AttendanceStatisticsActivity to their layout views and releases
 * them again. bind looks up each id in the source through the ButterKnife finder and casts it to
 * the field's type, while unbind sets the same eight fields back to null.
 */
package cn.galteza.hkoffice.mvc.workspace.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;
import cn.galteza.hkoffice.widget.AttendanceView;

public class AttendanceStatisticsActivity$$ViewBinder<T extends AttendanceStatisticsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required. findRequiredView fails with an error naming the quoted field
     * when the id is absent from source. castView fails the same way when the view is not of the
     * field's type. A layout change therefore shows up at bind time rather than as a null later
     * on.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cb_attendance_statistics_date, "field 'mCb_date'");
        target.mCb_date = (CheckBox) finder.castView(view, R.id.cb_attendance_statistics_date, "field 'mCb_date'");
        view = (View) finder.findRequiredView(source, R.id.cb_attendance_statistics_state, "field 'mCb_state'");
        target.mCb_state = (CheckBox) finder.castView(view, R.id.cb_attendance_statistics_state, "field 'mCb_state'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.listView, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.img_attendance_statistics_background, "field 'mImg_background'");
        target.mImg_background = (ImageView) finder.castView(view, R.id.img_attendance_statistics_background, "field 'mImg_background'");
        view = (View) finder.findRequiredView(source, R.id.rel_title, "field 'mRel_title'");
        target.mRel_title = (RelativeLayout) finder.castView(view, R.id.rel_title, "field 'mRel_title'");
        view = (View) finder.findRequiredView(source, R.id.lin_listFragment, "field 'mLin_listFragment'");
        target.mLin_listFragment = (LinearLayout) finder.castView(view, R.id.lin_listFragment, "field 'mLin_listFragment'");
        // AttendanceView is the app's own widget class, so the cast checks the view against that
        // class and not a platform widget.
        view = (View) finder.findRequiredView(source, R.id.attendanceView, "field 'mAttendanceView'");
        target.mAttendanceView = (AttendanceView) finder.castView(view, R.id.attendanceView, "field 'mAttendanceView'");
        view = (View) finder.findRequiredView(source, R.id.tv_attendance_statistics_number, "field 'mTv_attendanceTime'");
        target.mTv_attendanceTime = (TextView) finder.castView(view, R.id.tv_attendance_statistics_number, "field 'mTv_attendanceTime'");
    }

    /**
     * Nulling the fields means the activity no longer holds its views after unbind. Any of these
     * fields read after this point is null.
     */
    @Override public void unbind(T target) {
        target.mCb_date = null;
        target.mCb_state = null;
        target.mListView = null;
        target.mImg_background = null;
        target.mRel_title = null;
        target.mLin_listFragment = null;
        target.mAttendanceView = null;
        target.mTv_attendanceTime = null;
    }
}
