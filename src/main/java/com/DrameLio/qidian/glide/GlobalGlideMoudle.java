/*
 * Configures the app-wide Glide instance. It picks a disk cache directory and size limit, and
 * routes network image loads through an OkHttp client that carries ImgProgressInterceptor. Glide
 * calls applyOptions while it builds its singleton and calls registerComponents while registering
 * loaders.
 */
package com.DrameLio.qidian.glide;

import android.content.Context;
import android.os.Environment;

import com.DrameLio.qidian.http.ImgProgressInterceptor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 配置会全局使用的glide
 */
@GlideModule
public class GlobalGlideMoudle extends AppGlideModule
{

    private static String DEFAULT_PATH = "/storage/emulated/0/Android/data/com.DrameLio.qidian";
    private static String DIST_CACHE_NAME = "img_cache";

    @Override
    public boolean isManifestParsingEnabled() { //是否采用清单文件的方式进行配置
        // With false, Glide does not also scan the manifest for modules, so configuration comes
        // from annotated modules such as this one.
        return false;
    }

    /**
     * 配置diskCache的路径
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) { //配置options，特指修改各种类似cache的options
        String diskCachePath = "";
        // Prefers the app's external cache dir. It falls back to a fixed external path when that
        // dir is null, and uses internal cache storage when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            if (context.getExternalCacheDir() != null)
            {
                diskCachePath = context.getExternalCacheDir().getAbsolutePath() + File.separator + DIST_CACHE_NAME;
            } else
            {
                diskCachePath = DEFAULT_PATH + File.separator + DIST_CACHE_NAME;
            }
        } else
        {
            diskCachePath = context.getCacheDir().getAbsolutePath() + File.separator + DIST_CACHE_NAME;
        }
        // Creates the directory in advance so the cache factory finds it in place.
        if (!new File(diskCachePath).exists())
        {
            new File(diskCachePath).mkdirs();
        }
        // The limit is 200 * 1024 * 1024 = 209,715,200 bytes; beyond that, the LRU cache evicts
        // the least recently used entries.
        builder.setDiskCache(new DiskLruCacheFactory(diskCachePath, 200 * 1024 * 1024));
    }

    /**
     * 重写父类的registerComponents进行进度获取
     * @param context
     * @param glide
     * @param registry
     */
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry)
	{
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.addInterceptor(new ImgProgressInterceptor());

		OkHttpClient okHttpClient = builder.build();
		// replace, unlike append, removes the default GlideUrl-to-InputStream loaders, so URL
		// fetches go through this client.
		registry.replace(GlideUrl.class, InputStream.class,
				new OkHttpUrlLoader.Factory(okHttpClient));
		//用带进度拦截器的okhttp替换默认的网络加载
	}
}
