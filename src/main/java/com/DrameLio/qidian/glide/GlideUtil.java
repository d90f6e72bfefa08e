/*
 * Static helpers that start Glide loads through GlideApp for common display styles: a cross-faded
 * image, a GIF, a view background, a circular crop and rounded corners. Each helper builds its
 * request in one chain and hands it to a target, so loading is asynchronous and follows the
 * lifecycle of the Context passed in. The circle and rounded helpers call asBitmap first, because
 * BitmapTransitionOptions only type-checks on a Bitmap request, and that is how they get the
 * cross-fade.
 */
package com.DrameLio.qidian.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * glide的实用方法
 */
public class GlideUtil
{

	/**
	 * 加载图片
	 *
	 * @param activity 传入的activity容器
	 * @param url      图片url
	 * @param imageView 待显示的imageView容器
	 */
	public static void loadImg(Context activity, String url, ImageView imageView)
	{
		GlideApp.with(activity).load(url).transition(DrawableTransitionOptions.withCrossFade())
				.into(imageView);

	}

	/**
	 * 以gif形式加载图片
	 * @param activity
	 * @param url
	 * @param imageView
	 */
	public static void loadImgBitmap(Context activity, String url, ImageView imageView)
	{
		// Forces GIF decoding instead of Glide's usual type detection.
		GlideApp.with(activity).asGif().load(url).into(imageView);
	}

	/**
	 * 加载背景图片
	 *
	 * @param activity
	 * @param url
	 * @param layout
	 */
	public static void loadImg(Context activity, String url, final ViewGroup layout)
	{
		GlideApp.with(activity)
				.load(url)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(@NonNull Drawable resource,
							@Nullable Transition<? super Drawable> transition)
					{
						// setBackground exists only from API 16, so older devices use the older
						// setter.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
						{
							layout.setBackgroundDrawable(resource);
						} else
						{
							layout.setBackground(resource);
						}

					}
				});

	}

	/**
	 * 加载圆形图片
	 *
	 * @param context
	 * @param url
	 * @param placeholderRes
	 * @param imageView
	 */
	public static void loadCircle(Context context, String url, int placeholderRes, ImageView imageView) {
        // circleCrop crops to the largest centred circle that fits the image; the placeholder
        // shows until the bitmap arrives.
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).circleCrop();
        BitmapTransitionOptions bitmapTransitionOptions = BitmapTransitionOptions.withCrossFade();

        GlideApp.with(context).asBitmap().transition(bitmapTransitionOptions).load(url).apply(options).into(imageView);
    }

	/**
	 * 本地资源加载圆形图片
	 * @param context
	 * @param placeholderRes
	 * @param imageView
	 */
	public static void loadCircle(Context context, int placeholderRes, ImageView imageView) {
		RequestOptions options = new RequestOptions().placeholder(placeholderRes).circleCrop();
		BitmapTransitionOptions bitmapTransitionOptions = BitmapTransitionOptions.withCrossFade();

		// Loads the placeholder resource itself as the image, so the local picture is
		// circle-cropped the same way as a network one.
		GlideApp.with(context).asBitmap().transition(bitmapTransitionOptions).load(placeholderRes).apply(options).into(imageView);
	}

	/**
	 * 加载圆角方形图片
	 *
	 * @param context
	 * @param url
	 * @param placeholderRes
	 * @param imageView
	 */
	public static void loadRounded(Context context, String url, int placeholderRes, ImageView imageView) {
	    // The radius is in pixels, so the corners look smaller on denser screens.
	    int radius = 20;
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).transform(roundedCorners);
        BitmapTransitionOptions bitmapTransitionOptions = BitmapTransitionOptions.withCrossFade();

        GlideApp.with(context).asBitmap().transition(bitmapTransitionOptions).load(url).apply(options).into(imageView);
    }

	/**
	 * 加载圆角方形图片
	 *
	 * @param context
	 * @param url
	 * @param imageView
	 */
	public static void loadRounded(Context context, String url, ImageView imageView, int radius) {
		RoundedCorners roundedCorners = new RoundedCorners(radius); //TODO 这里并没有设置placeholder
		// The caller's radius is used as given, also in pixels.
		RequestOptions options = new RequestOptions().transform(roundedCorners);
		BitmapTransitionOptions bitmapTransitionOptions = BitmapTransitionOptions.withCrossFade();

		GlideApp.with(context).asBitmap().transition(bitmapTransitionOptions).load(url).apply(options).into(imageView);
	}

	/**
	 * 加载圆角方形图片
	 *
	 * @param context
	 * @param url
	 * @param placeHolder
	 * @param imageView
	 */
	public static void loadRounded(Context context, String url, Drawable placeHolder, ImageView imageView) {
        int radius = 20;
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        // Same as the int-placeholder variant, except that it accepts a ready-made Drawable as the
        // placeholder.
        RequestOptions options = new RequestOptions().placeholder(placeHolder).transform(roundedCorners);
        BitmapTransitionOptions bitmapTransitionOptions = BitmapTransitionOptions.withCrossFade();

        GlideApp.with(context).asBitmap().transition(bitmapTransitionOptions).load(url).apply(options).into(imageView);
    }

}
