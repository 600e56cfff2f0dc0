package cn.galteza.hkoffice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的宫格适配器：显示选中的图片，不满 maxImgCount 张时末尾多一格"添加"，
 * 点击添加格回调 position = -1，点击图片回调它的位置
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    public static final int IMAGE_ITEM_ADD = -1;

    private int maxImgCount;
    private int addResId;
    private Context mContext;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded;   //是否额外添加了最后一个"添加"格

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, ImagePickerAdapter adapter);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this(context, data, maxImgCount, R.mipmap.icn_add_image);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int addResId) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.addResId = addResId;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(addResId);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                Glide.with(mContext)
                        .load(mData.get(position).path)
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .centerCrop()
                        .into(iv_img);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition, ImagePickerAdapter.this);
            }
        }
    }
}
