/*
 * Written by hand in the form Glide's annotation processor generates: the options type that
 * GlideRequests stores. It adds nothing to RequestOptions.
 */
package com.DrameLio.qidian.glide;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
}
