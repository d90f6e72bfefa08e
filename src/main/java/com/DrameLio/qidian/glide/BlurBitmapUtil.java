package com.DrameLio.qidian.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    /**
     * The input is scaled to 40% before blurring. For example, 1000x500 becomes 400x200, so the
     * returned bitmap is smaller than the input.
     */
    private static final float BITMAP_SCALE = 0.4f;

    /**
     * RenderScript intrinsics need API 17 or higher.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * BITMAP_SCALE), Math.round(bitmap.getHeight() * BITMAP_SCALE), false);
        // Output bitmap starts as a copy of the scaled input
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);

        // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25. Values outside that range
        // throw.
        blurScript.setRadius(radius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        //Copy script result into the output bitmap
        allOut.copyTo(outputBitmap);

        //Destroy the Allocations, the script and the Renderscript; the bitmaps stay
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;

    }
}
