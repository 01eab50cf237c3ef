/*
 * Image-loader displayer that clips each loaded bitmap to a rectangle with only the chosen corners
 * rounded, then sets the copy on the target view.
 */
package top.nortador.nw.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Rounds only the corners whose bit is set in corners: 1 top left, 2 top right, 4 bottom right,
 * 8 bottom left.
 */
public class FlexibleRoundedBitmapDisplayer implements BitmapDisplayer {
    private final int cornerRadius;
    private final int corners;

    public FlexibleRoundedBitmapDisplayer(int cornerRadiusPx, int corners) {
        this.cornerRadius = cornerRadiusPx;
        this.corners = corners;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Eight values, an x and a y radius per corner, in Path order: top left, top right, bottom
        // right, bottom left.
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++)
            if ((corners & (1 << i)) != 0) radii[2 * i] = radii[2 * i + 1] = cornerRadius;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // ARGB_8888 keeps the clipped corners transparent; the source bitmap is left as it is.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawPath(path, paint);
        imageAware.setImageBitmap(out);
    }
}
