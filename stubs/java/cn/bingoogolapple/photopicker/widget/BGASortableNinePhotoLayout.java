/*
 * The photo list is the only state: each change through setData, addLastItem or removeItem
 * rebuilds every cell, so delegate positions are those of the last rebuild, and nothing here calls
 * onNinePhotoItemExchanged.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Stand-in for BGAPhotoPicker's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker; the
 * served 1.1.9 has another API and needs the old support library): a three-column grid that keeps
 * and shows up to nine photos (paths or URLs, loaded with Glide), each with a delete mark, followed
 * by a "+" cell while there is room. Taps on a photo, its delete mark and the "+" cell go to the
 * delegate with the position and the list; the layout changes only through setData, addLastItem
 * and removeItem. Photos are not reordered by dragging here.
 */
public class BGASortableNinePhotoLayout extends GridLayout {

    private static final int MAX_ITEM_COUNT = 9;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mPhotos.clear();
        mPhotos.addAll(photos);
        refresh();
    }

    public void addLastItem(String photo) {
        mPhotos.add(photo);
        refresh();
    }

    public void removeItem(int position) {
        mPhotos.remove(position);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mPhotos.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(this, v, position, mPhotos.get(position), mPhotos);
                }
            });
            cell.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView delete = label("×", Color.RED);
            delete.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickDeleteNinePhotoItem(this, v, position, mPhotos.get(position), mPhotos);
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            addCell(cell);
            Glide.with(this).load(mPhotos.get(i)).into(imageView);
        }
        if (mPhotos.size() < MAX_ITEM_COUNT) {
            TextView add = label("+", Color.DKGRAY);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(v -> {
                if (mDelegate != null) {
                    mDelegate.onClickAddNinePhotoItem(this, v, mPhotos.size(), mPhotos);
                }
            });
            addCell(add);
        }
    }

    private TextView label(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(24);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(12, 0, 12, 0);
        return textView;
    }

    private void addCell(View cell) {
        float density = getResources().getDisplayMetrics().density;
        LayoutParams params = new LayoutParams();
        params.width = (int) (96 * density);
        params.height = (int) (96 * density);
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        addView(cell, params);
    }
}
