/*
 * Builds a share poster on a fixed 860x1140 white canvas: a background stretched to 430x430, an
 * optional circular avatar, the invite code, a tip line, the app icon with a fixed name and
 * slogan, and the store name. The finished poster's corners are then rounded. scaleBitmap and
 * GetRoundedCornerBitmap are the helpers mergeBitmap calls. All positions are absolute pixels, so
 * the layout does not change with screen density.
 */
package top.nortador.nw.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Account;

public class BitmapUtils {
    /**
     * Uses a single default scan tip; the full overload reads only tips[0].
     */
    public static Bitmap mergeBitmap(Context context,Bitmap bgBmp, Bitmap avatar, Account acc,int defbg){
        return  mergeBitmap(  context,  bgBmp,  avatar,  acc,  defbg,new String[]{"使用微信扫描，进入店铺即可下单"});
    }
    /**
     *
     * @param context
     * @param bgBmp 背景图
     * @param avatar 头像
     * @param defbg 默认背景图资源id
     */
    public static Bitmap mergeBitmap(Context context,Bitmap bgBmp, Bitmap avatar, Account acc,int defbg,String[] tips) {
        // A missing or recycled background falls back to the defbg resource, because a recycled
        // bitmap cannot be drawn.
        bgBmp = bgBmp==null || bgBmp.isRecycled()? BitmapFactory.decodeResource(context.getResources(), defbg) :bgBmp;
        // Any source size is stretched to 430x430, e.g. 1080x720 scales by about 0.40 and 0.60.
        bgBmp = scaleBitmap(bgBmp, 430, 430);

        int cW = 860;
        int cH = 1140;
        Bitmap bmp = Bitmap.createBitmap(cW,cH,Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        // The white fill sets every pixel of the alpha-less RGB_565 canvas; the background then
        // goes at x=215, which is (860-430)/2 and centres it, below a 48 px top margin that every
        // later y also adds.
        canvas.drawColor(Color.WHITE);
        //背景图片
        canvas.drawBitmap(bgBmp,215,48, null);
        //头像
        if(avatar!=null){
            //头像圆角处理
            avatar = Bitmap.createScaledBitmap(avatar, 192, 192, true);
            // Radius 96 is half of the 192 px side, so the avatar becomes a circle.
            avatar = GetRoundedCornerBitmap(avatar,96);
            // x = 430 - 96 = 334 centres the avatar; y = 167 puts it 119 px below the top of the
            // background.
            canvas.drawBitmap(avatar, cW / 2 - 192 / 2, 118 + 48 + 1, null);
        }

        //画邀请码
        Paint codePaint = new Paint();
        codePaint.setTextSize(32);
        codePaint.setColor(Color.rgb(0x33,0x33,0x33));
        codePaint.setTextAlign(Paint.Align.CENTER);
        // acc must not be null; a null invitationcode is drawn as the text null.
        canvas.drawText("邀请码："+acc.invitationcode, cW / 2, 626+48, codePaint);


        //画扫码广告
        Paint tipPaint = new Paint();
        tipPaint.setTextSize(32);
        tipPaint.setColor(Color.rgb(0x91,0x92,0x98));
        tipPaint.setTextAlign(Paint.Align.CENTER);
        // Only the first tip is drawn, so tips must hold at least one element.
        canvas.drawText(tips[0], cW / 2, 732+48, tipPaint);


        //画app icon

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        icon = Bitmap.createScaledBitmap(icon, 96, 96, true);
        canvas.drawBitmap(icon, 252, 912+48, null);

        Paint namePaint = new Paint();
        namePaint.setTextSize(40);
        namePaint.setColor(Color.rgb(0x44,0x44,0x44));
        // Name and slogan start at x=360, just right of the icon, which ends at 252+96=348.
        canvas.drawText("示例", 360, 952+48, namePaint);

        Paint sloganPaint = new Paint();
        sloganPaint.setTextSize(32);
        sloganPaint.setColor(Color.rgb(0x33,0x33,0x33));
        canvas.drawText("上等食材 用心制作", 360, 1002+48, sloganPaint);



            //画店铺名
            if(!TextUtils.isEmpty(acc.storename)) {
                TextPaint paint = new TextPaint();
                paint.setTextSize(48);
                paint.setColor(Color.rgb(0x33, 0x33, 0x33));
                paint.setTextAlign(Paint.Align.CENTER);
                // Store name lines wrap at 600 px.
                StaticLayout layout = new StaticLayout(acc.storename, paint, 600, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                // Moves the origin to (430, 504) so the layout draws there; the translation is
                // never undone, because nothing else is drawn on this canvas afterwards.
                canvas.translate(cW / 2, 456+48);
                layout.draw(canvas);
            }

        // Rounds the poster with a 20 px radius; the result is an ARGB_8888 copy with transparent
        // corners, or the unrounded poster if rounding throws.
        bmp = GetRoundedCornerBitmap(bmp,20);


        System.gc();
        return bmp;
    }

    /**
     * Scales to exactly newWidth x newHeight, ignoring aspect. For example, 860x430 to 430x430 gives
     * factors 0.5 and 1.0.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = 1f;
        if(width!=newWidth)
            scaleWidth = ((float) newWidth) / width;
        float scaleHeight =  1f;
        if(height!=newHeight)
            scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // filter false turns off bilinear filtering while stretching.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                false);
    }

    /**
     * Multiplies by scaledDensity, e.g. 16 sp at 2.0 gives 32 px.
     */
    private static float sp2px(Context context, float spValue) {
        Resources r = context.getResources();
        float fontScale = r.getDisplayMetrics().scaledDensity;
        return (spValue * fontScale);
    }


    /**
     * Paints an opaque rounded rectangle, then draws the source through it, so only pixels inside
     * the rectangle survive. If any Exception is thrown, the unchanged source is returned instead.
     */
    public static Bitmap GetRoundedCornerBitmap(Bitmap source,float roundPx){
        Bitmap output;
        try {
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight()
                    , Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            //绘制一个矩形的bitmap
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, source.getWidth(), source.getHeight()));
            paint.setAntiAlias(true);
            // Clears to fully transparent so the corners outside the rounded rectangle keep alpha
            // 0.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps source pixels only where the black rounded rectangle already covers the
            // destination.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The same rect is used for source and destination, so the image is copied one to one.
            canvas.drawBitmap(source, rect, rect, paint);
        }catch (Exception e){
            return source;
        }
        return output;
    }
}
