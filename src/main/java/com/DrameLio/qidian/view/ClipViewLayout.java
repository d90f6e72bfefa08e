/*
 * One Matrix maps the bitmap to the screen and is shared by the ImageView, the touch handling and
 * clip(), so clip() draws exactly what is shown. Loading and layout each call fitImage, which does
 * nothing until both a bitmap and a frame exist, so either order ends fitted. Drags post
 * translations and pinches post scales onto that matrix.
 */
package com.DrameLio.qidian.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crop view for the head icon: the picture can be dragged and pinched under a square frame, and
 * clip() returns the part inside the frame.
 */
public class ClipViewLayout extends FrameLayout {

    /**
     * Longest side allowed after sampling; it bounds decode memory, and the sample size only grows
     * in powers of two.
     */
    private static final int MAX_SIDE = 2048;

    private ImageView imageView;
    private Matrix matrix = new Matrix();
    private RectF frame = new RectF();
    private Paint shadePaint = new Paint();
    private Paint linePaint = new Paint();
    private ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * NaN means no start point for a drag, so the first move after a reset only records a
     * position.
     */
    private float lastX = Float.NaN;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        shadePaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Loads the picture (scaled down to at most 2048 px a side) and fits it to cover the frame.
     */
    public void setImageSrc(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so a sample size can be chosen before any
            // pixels are allocated.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = 1;
            // A 5000x3000 picture gives 2500 at sample 2, still over 2048, so sample 4 yields
            // about 1250x750.
            while (options.outWidth / options.inSampleSize > MAX_SIDE || options.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = decode(uri, options);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        fitImage();
    }

    /**
     * The part of the picture inside the frame, at screen size; null when there is no picture.
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The white fill shows wherever the dragged picture no longer covers the frame.
        canvas.drawColor(Color.WHITE);
        // Shifting by the frame's corner puts that corner at the output's origin, so drawing with
        // the on-screen matrix reproduces the view's content.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // With inJustDecodeBounds set this returns null and only fills the options' out sizes.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes the picture cover the whole frame and crops the other side: a
        // 200x100 picture in a 400 px frame scales by 4 to 800x400.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a centred square of 80% of the shorter side; a 1000x1600 view gets an 800
        // px square from 100,400 to 900,1200.
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // Refitting on every size change resets any drag or pinch done so far.
        fitImage();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, w, h, shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
        canvas.drawRect(frame, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving only with one finger and outside a pinch keeps a pinch from also dragging
                // the picture.
                if (!Float.isNaN(lastX) && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // fall through: remember where the finger is now
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                // another finger came or went: the next move only takes a new start point
                lastX = Float.NaN;
                break;
        }
        // Returning true claims the whole gesture, so later moves keep arriving here.
        return true;
    }
}
