/*
 * Extends Glide's RequestManager so that the request builders from its overridden methods are
 * typed as GlideRequest rather than the plain RequestBuilder. The as override constructs
 * GlideRequest objects directly. The other overrides call the base method and cast the result, so
 * callers can keep chaining on GlideRequest. The two default-option setters also return
 * GlideRequests for chaining, and setRequestOptions converts any options it stores into
 * GlideOptions.
 */
package com.DrameLio.qidian.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * This class defines integration library specific RequestManager extensions. Consumer apps are
 * encouraged to extend custom functionality into your own implementation of this class, generally
 * by adding new generated APIs. If additional Glide integration libraries are used, their extensions
 * of RequestManager will need to be added here in order to override new APIs in both those libraries
 * and your own application.
 */
public class GlideRequests extends RequestManager
{
	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
			@NonNull RequestManagerTreeNode treeNode, @NonNull Context context)
	{
		super(glide, lifecycle, treeNode, context);
	}

	@NonNull
	@Override
	@CheckResult
	public <ResourceType> GlideRequest<ResourceType> as(
			@NonNull Class<ResourceType> resourceClass)
	{
		// The only place here that constructs a GlideRequest; it passes along this manager, its
		// context and the requested resource class.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	@NonNull
	@Override
	public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions)
	{
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions)
	{
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Bitmap> asBitmap()
	{
		// These casts only narrow the declared return type; the loading behaviour itself stays
		// that of the base class.
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<GifDrawable> asGif()
	{
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> asDrawable()
	{
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable Bitmap bitmap)
	{
		// Each load overload starts a Drawable request for its own model type, and the annotations
		// allow a null model.
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable Drawable drawable)
	{
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable String string)
	{
		return (GlideRequest<Drawable>) super.load(string);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable Uri uri)
	{
		return (GlideRequest<Drawable>) super.load(uri);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable File file)
	{
		return (GlideRequest<Drawable>) super.load(file);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable Integer resourceId)
	{
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	@NonNull
	@Override
	@Deprecated
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable URL url)
	{
		return (GlideRequest<Drawable>) super.load(url);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable byte[] model)
	{
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> load(
			@Nullable Object model)
	{
		// Catch-all for model types that have no dedicated overload.
		return (GlideRequest<Drawable>) super.load(model);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<File> downloadOnly()
	{
		// downloadOnly, download and asFile all produce requests whose result is a File.
		return (GlideRequest<File>) super.downloadOnly();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<File> download(@Nullable Object model)
	{
		return (GlideRequest<File>) super.download(model);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideRequest<File> asFile()
	{
		return (GlideRequest<File>) super.asFile();
	}

	@Override
	protected void setRequestOptions(@NonNull RequestOptions toSet)
	{
		// Options that are already GlideOptions are stored as they are. Any other RequestOptions
		// are applied onto a fresh GlideOptions, so the stored options keep that type.
		if (toSet instanceof GlideOptions)
		{
			super.setRequestOptions(toSet);
		} else
		{
			super.setRequestOptions(new GlideOptions().apply(toSet));
		}
	}
}
