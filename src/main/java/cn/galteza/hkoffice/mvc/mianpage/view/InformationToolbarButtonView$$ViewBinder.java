/*
 * Connects the nine view fields of an InformationToolbarButtonView to views found by resource id,
 * and clears them again. ButterKnife.bind locates this class by the target's class name plus the
 * $$ViewBinder suffix and calls bind; unbind is the matching reverse step. It assigns the target's
 * fields directly, which works because they are package-private and this class is in the same
 * package.
 */
package cn.galteza.hkoffice.mvc.mianpage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galteza.hkoffice.R;

public class InformationToolbarButtonView$$ViewBinder<T extends InformationToolbarButtonView>
        implements ButterKnife.ViewBinder<T>
{
    public InformationToolbarButtonView$$ViewBinder()
    {
    }

    /**
     * For each field, findRequiredView looks the id up inside source and throws, naming the field,
     * if it is absent; castView then checks the view against the field's type, TextView,
     * LinearLayout or ImageView, and reports the same description on a mismatch. A single local
     * variable is reused for all nine lookups.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View) finder.findRequiredView(source, R.id.tv_information_toolbar_button_information, "field 'mTv_information'");
        target.mTv_information = (TextView) finder.castView(view, R.id.tv_information_toolbar_button_information, "field 'mTv_information'");
        view = (View) finder.findRequiredView(source, R.id.tv_information_toolbar_button_contact, "field 'mTv_contact'");
        target.mTv_contact = (TextView) finder.castView(view, R.id.tv_information_toolbar_button_contact, "field 'mTv_contact'");
        view = (View) finder.findRequiredView(source, R.id.tv_information_toolbar_button_information_workSpace, "field 'mTv_workSpace'");
        target.mTv_workSpace = (TextView) finder.castView(view, R.id.tv_information_toolbar_button_information_workSpace, "field 'mTv_workSpace'");
        view = (View) finder.findRequiredView(source, R.id.lin_information_toolbar_button_information, "field 'mLin_information'");
        target.mLin_information = (LinearLayout) finder.castView(view, R.id.lin_information_toolbar_button_information, "field 'mLin_information'");
        view = (View) finder.findRequiredView(source, R.id.lin_information_toolbar_button_contact, "field 'mLin_contact'");
        target.mLin_contact = (LinearLayout) finder.castView(view, R.id.lin_information_toolbar_button_contact, "field 'mLin_contact'");
        view = (View) finder.findRequiredView(source, R.id.lin_information_toolbar_button_information_workSpace, "field 'mLin_worSpace'");
        target.mLin_worSpace = (LinearLayout) finder.castView(view, R.id.lin_information_toolbar_button_information_workSpace, "field 'mLin_worSpace'");
        view = (View) finder.findRequiredView(source, R.id.img_information_toolbar_button_information, "field 'img_information'");
        target.img_information = (ImageView) finder.castView(view, R.id.img_information_toolbar_button_information, "field 'img_information'");
        view = (View) finder.findRequiredView(source, R.id.img_information_toolbar_button_contact, "field 'img_contact'");
        target.img_contact = (ImageView) finder.castView(view, R.id.img_information_toolbar_button_contact, "field 'img_contact'");
        view = (View) finder.findRequiredView(source, R.id.img_information_toolbar_button_information_workSpace, "field 'img_workSpace'");
        target.img_workSpace = (ImageView) finder.castView(view, R.id.img_information_toolbar_button_information_workSpace, "field 'img_workSpace'");
    }

    /**
     * Sets every bound field back to null so the target no longer holds the views; after this, any
     * code on the target that touches those fields will find null.
     */
    @Override
    public void unbind(T target)
    {
        target.mTv_information = null;
        target.mTv_contact = null;
        target.mTv_workSpace = null;
        target.mLin_information = null;
        target.mLin_contact = null;
        target.mLin_worSpace = null;
        target.img_information = null;
        target.img_contact = null;
        target.img_workSpace = null;
    }
}
