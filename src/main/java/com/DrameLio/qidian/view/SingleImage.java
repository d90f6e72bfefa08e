/*
 * Full-screen viewer for one image, shown either as a zoomable photo or, for type 1, as a tiled
 * long image. setPhotoViewImg puts a thumbnail in the lower PhotoView as a placeholder, starts
 * loading the full image and registers a url-keyed progress listener that feeds the handler. It
 * then branches to showLongImg or showPhotoView, whose Glide listeners remove the progress
 * listener and hide the placeholder once the image arrives. Single taps close the host Activity
 * and long presses go to the optional SingleImageListener, so context must be an Activity.
 */
package com.DrameLio.qidian.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrameLio.qidian.R;
import com.DrameLio.qidian.config.AppConfigs;
import com.DrameLio.qidian.glide.GlideUtil;
import com.DrameLio.qidian.http.ImgProgressInterceptor;
import com.DrameLio.qidian.http.ImgProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class SingleImage extends LinearLayout {

    private Context context;
    /**
     * Optional: every long-press handler checks it for null, so leaving it unset means long
     * presses are ignored.
     */
    SingleImageListener listener;

    @BindView(R.id.item_img_show_container)
    FrameLayout container;

    @BindView(R.id.item_img_show_photo)
    PhotoView photoView;

    @BindView(R.id.item_img_show_photo_below)
    PhotoView photoViewBelow;

    @BindView(R.id.item_img_show_long_img)
    SubsamplingScaleImageView longImg;

    @BindView(R.id.item_img_show_progress)
    ProgressBar progress;

    public SingleImage(Context context) {
        super(context);
        // Every constructor calls iniView, which inflates and binds, so the bound fields exist
        // before any setter is used.
        this.iniView(context);
    }

    public SingleImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.iniView(context);
    }

    public SingleImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.iniView(context);
    }

    private void iniView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_img_show, this);

        ButterKnife.bind(this);
    }

    public void setPhotoViewImg(final String url, final int type) {
        // The placeholder only shows the thumbnail underneath, so zooming it is turned off.
        photoViewBelow.setZoomable(false);
        GlideUtil.loadImg(context, AppConfigs.getThumpImgUrl(url), photoViewBelow);
        // The full url is loaded here through GlideUtil. showPhotoView later loads it again into
        // the same view, directly through Glide and with a listener attached.
        GlideUtil.loadImg(context, url, photoView);
        // Taps on the frame around the images close the host Activity; the cast requires context
        // to be an Activity.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });

        photoViewBelow.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            // A confirmed single tap on the placeholder also closes the Activity.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                ((Activity) context).finish();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // The progress listener is keyed by url. It is removed once the load fails or succeeds.
        ImgProgressInterceptor.addListener(url, new ImgProgressListener() {
            @Override
            public void onProgress(int progress) {
                // The progress value itself is sent as the message code, so handleMessage reads it
                // from msg.what.
                handler.sendEmptyMessage(progress);
            }
        });

        // Type 1 selects the long-image viewer; every other value shows the PhotoView.
        switch (type) {
            case 1:
                this.showLongImg(url);
                break;
            default:
                this.showPhotoView(url);
        }
    }

    private void showPhotoView(final String url) {
        // This request neither reads nor writes Glide's memory cache.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        Glide.with(this)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ImgProgressInterceptor.removeListener(url);
                        // Returning false leaves Glide's normal failure handling for the target in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImgProgressInterceptor.removeListener(url);
                        // Once the full image is ready the thumbnail placeholder is hidden;
                        // returning false lets Glide still set the drawable on photoView.
                        photoViewBelow.setVisibility(GONE);
                        return false;
                    }
                })
                .into(photoView);

        photoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            // Single taps on the full image close the Activity, as they do on the placeholder.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                ((Activity) context).finish();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Forwards to the listener when one is set; returning false marks the long click
                // as not consumed.
                if (listener != null) {
                    listener.onLongClick();
                }
                return false;
            }
        });
    }

    private void showLongImg(final String url) {
        // The long-image viewer replaces photoView, while photoViewBelow stays visible as the
        // placeholder until the download finishes.
        photoView.setVisibility(GONE);
        longImg.setVisibility(VISIBLE);
        // downloadOnly yields the downloaded File instead of a decoded image, so the large bitmap
        // is not decoded by this request; the tiling view reads the file from its path.
        Glide.with(this)
                .downloadOnly()
                .load(url)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        ImgProgressInterceptor.removeListener(url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the file still reach the SimpleTarget below.
                        ImgProgressInterceptor.removeListener(url);
                        photoViewBelow.setVisibility(GONE);
                        return false;
                    }
                })
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Starts at scale 1 with (0,0) as the centre; setScaleAndCenter then
                        // applies the width-fitting scale from getInitImageScale.
                        longImg.setImage(ImageSource.uri(resource.getAbsolutePath()),
                                new ImageViewState(1f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                        longImg.setScaleAndCenter(getInitImageScale(resource.getAbsolutePath()), new PointF(0, 0));
                    }
                });

        // A tap on the long image closes the Activity.
        longImg.setOnClickListener(view -> ((Activity) context).finish());
        longImg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onLongClick();
                }
                return false;
            }
        });
    }

    public void setSingleImageListener(SingleImageListener listener) {
        // Replaces any earlier listener; passing null turns long-press forwarding off.
        this.listener = listener;
    }

    // Receives download progress: hides the loading bar once it is nearly complete.
    Handler handler = new Handler() {

        // The no-argument Handler uses the looper of the thread that constructs this view, so
        // these updates run there, not on whichever thread calls onProgress.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress 1 shows the bar and locks zoom. Values from 2 to 97 change nothing, so if
            // the reports skip 1 this handler never shows the bar.
            if (msg.what == 1) {
                photoView.setZoomable(false);
                progress.setVisibility(VISIBLE);
            }

            // From 98 upward the bar is hidden and zooming is allowed again; reports of 98, 99 and
            // 100 each repeat this step.
            if (msg.what >= 98) {
                progress.setVisibility(GONE);
                photoView.setZoomable(true);
            }
        }
    };

    /**
     * Every branch gives screen width divided by bitmap width. A bitmap 540px wide on a 1080px
     * screen gives scale 2.0. When one side equals the screen and the other is smaller, or the file
     * cannot be decoded, the scale stays 1.0.
     */
    private float getInitImageScale(String imagePath) {

        float scale = 1.0f;

        // Only the size is read from the file; no pixels are decoded.
        // The context must be an AppCompatActivity.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        WindowManager wm = ((AppCompatActivity) context).getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        // outWidth and outHeight come from the bounds-only decode; the check below prevents
        // division by a width that is not positive.
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        if (bitmapWidth <= 0) {
            return scale;
        }

        // All four branches compute the same ratio; they differ only in which size combinations
        // they admit.
        if ((bitmapWidth > screenWidth) && (bitmapHeight > screenHeight)) {
            scale = (screenWidth * 1.0f) / bitmapWidth;
        } else if ((bitmapWidth < screenWidth) && (bitmapHeight < screenHeight)) {
            scale = (screenWidth * 1.0f) / bitmapWidth;
        } else if ((bitmapWidth <= screenWidth) && (bitmapHeight > screenHeight)) {
            scale = (screenWidth * 1.0f) / bitmapWidth;
        } else if ((bitmapWidth > screenWidth) && (bitmapHeight <= screenHeight)) {
            scale = (screenWidth * 1.0f) / bitmapWidth;
        }

        return scale;
    }

    /**
     * Notified on a long press over either viewer.
     */
    public interface SingleImageListener {
        void onLongClick();
    }

}
