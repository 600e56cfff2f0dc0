package cn.galteza.hkoffice.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.galteza.hkoffice.HKApplication;

import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;
    private OnLoadBitmapListener listener;
    private String path;
    private int reqWidth;
    private int reqHeight;

    public BitmapWorkerTask(ImageView imageView, int reqWidth, int reqHeight){
        this(imageView, reqWidth, reqHeight, null);
    }

    public BitmapWorkerTask(ImageView imageView, int reqWidth, int reqHeight, OnLoadBitmapListener listener){
        imageViewReference = new WeakReference<ImageView>(imageView);
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(listener != null){
            listener.onLoadStart();
        }

        if(imageViewReference != null){
            final ImageView imageView = imageViewReference.get();

        }

    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        final ImageView imageView = imageViewReference.get();
        Bitmap bitmap = imageView !=null ?BitmapUtil.decodeSampledBitmapFromResource(HKApplication.getAppContext(),params[0], reqWidth, reqHeight) : null;

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        if(imageViewReference != null && bitmap != null){
            final ImageView imageView = imageViewReference.get();
            if(imageView != null){
                imageView.setImageBitmap(bitmap);
            }
        }

        if(listener != null){
            if(bitmap != null){
                listener.onLoadSuccess(bitmap);
            }else{
                listener.onLoadFailure();
            }
        }
    }

    public interface OnLoadBitmapListener{
        void onLoadStart();
        void onLoadSuccess(Bitmap bitmap);
        void onLoadFailure();
    }
}
