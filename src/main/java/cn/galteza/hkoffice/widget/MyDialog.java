/*
 * Builds a themed dialog from the view_my_dialog layout: Builder setters record a title, a
 * message, an optional custom content view, two button labels with their listeners and the
 * touch-outside flag, and creat() reads them once to inflate and fill the layout. The resource-id
 * overloads read text through the Builder's Context as soon as they are called. Each button
 * listener gets the created dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; nothing here dismisses
 * the dialog, so that is up to the listener.
 */
package cn.galteza.hkoffice.widget;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galteza.hkoffice.R;

/**
 * Adds no behaviour of its own; the constructors forward to Dialog so that Builder can create it
 * with R.style.Dialog as the theme.
 */
public class MyDialog extends Dialog {

    public MyDialog(@NonNull Context context) {
        super(context);
    }

    public MyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Holds settings until creat(); each setter returns this for chaining, and calling a setter
     * twice keeps only the last value. Each creat() call builds a new dialog from the current
     * values.
     */
    public static class Builder {


        /**
         * Used both to look up resource text in the int setters and to inflate and theme the
         * dialog in creat().
         */
        private  Context mContext;

        private String message;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Defaults to false, and creat() always applies it, so touching outside does not cancel
         * the dialog unless setCanceledOnTouchOutside(true) was called.
         */
        private boolean cancel;
        /**
         * A null listener leaves the matching button visible, with its label, but with no click
         * handler attached.
         */
        private DialogInterface.OnClickListener
                positiveButtononClickListener, negativeButtononClickListener;

        public Builder(Context context) {
            this.mContext=context;
        }
        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource text is read now and stored as a String, so a later setMessage call of
            // either kind replaces it.
            this.message = (String) mContext.getText(message);
            return this;
        }
        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) mContext.getText(title);
            return this;
        }
        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * Set a custom content view for the Dialog.
         * If a message is set, the contentView is not
         * added to the Dialog...
         */
        public Builder setContentView(View v) {
            // Only shown when the message is null or empty; a non-empty message takes priority in
            // creat().
            this.contentView = v;
            return this;
        }
        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtononClickListener = listener;
            return this;
        }
        /**
         * Same as the String version, but the label is looked up from the resource id immediately.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) mContext.getText(positiveButtonText);
            this.positiveButtononClickListener = listener;
            return this;
        }
        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtononClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) mContext.getText(negativeButtonText);
            this.negativeButtononClickListener = listener;
            return this;
        }

        /**
         * Stored and applied in creat(); calling it after creat() does not change a dialog that
         * already exists.
         */
        public Builder setCanceledOnTouchOutside(boolean cancel){
            this.cancel=cancel;
            return this;
        }

        /**
         * Inflates the layout, fills or hides each section according to the stored fields, and
         * returns the dialog without showing it, so the caller must call show().
         */
        public MyDialog creat() {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme

            final MyDialog dialog=new MyDialog(mContext,
                    R.style.Dialog);
          // Inflated with a null parent because the dialog's window supplies the parent when the
          // view is added.
          View layout = inflater.inflate(R.layout.view_my_dialog, null);
            dialog.addContentView(layout, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if(TextUtils.isEmpty(title)){
                // An empty or null title hides the whole title row instead of leaving a blank
                // header.
                LinearLayout linearLayout=(LinearLayout)layout.findViewById(R.id.lin_my_dialog_title);
                linearLayout.setVisibility(View.GONE);
            }else{
                TextView textView=(TextView)layout.findViewById(R.id.tv_my_dialog_title);
                textView.setText(title);
            }
            dialog.setCanceledOnTouchOutside(cancel);
            // The confirm view always exists in the layout; only its text, listener and visibility
            // change below.
            TextView tv_positive=(TextView)layout.findViewById(R.id.tv_my_dialog_confirm);
            if(!TextUtils.isEmpty(positiveButtonText)){
                tv_positive.setText(positiveButtonText);
                if(positiveButtononClickListener!=null){
                    tv_positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is declared final so this anonymous listener can pass it
                            // to the caller's listener.
                            positiveButtononClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            }else{
                // With no positive label, both the button and the divider line are hidden; the
                // negative branch hides the same divider, so the line shows only when both labels
                // are set.
                tv_positive.setVisibility(View.GONE);
                View line=layout.findViewById(R.id.line_my_dialog);
                line.setVisibility(View.GONE);
            }
            TextView tv_negative=(TextView)layout.findViewById(R.id.tv_my_dialog_cancel);
            if(!TextUtils.isEmpty(negativeButtonText)){
                tv_negative.setText(negativeButtonText);
                if(negativeButtononClickListener!=null){
                    tv_negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtononClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            }else{
                tv_negative.setVisibility(View.GONE);
                View line=layout.findViewById(R.id.line_my_dialog);
                line.setVisibility(View.GONE);
            }
            // set the message, or the custom content view if there is no message
            if (!TextUtils.isEmpty(message)) {
                    // A non-empty message wins, and contentView is ignored even if it was set.
                    TextView tv_message=(TextView)layout.findViewById(R.id.tv_my_dialog_content);
                tv_message.setText(message);
            }else if(contentView!=null){
                LinearLayout lin=(LinearLayout)layout.findViewById(R.id.lin_my_dialog_message);
                // Clearing the container first makes the custom view replace its existing children
                // instead of being added after them.
                lin.removeAllViews();
                lin.addView(contentView, new ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }

    }
