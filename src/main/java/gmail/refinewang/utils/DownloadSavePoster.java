/*
 * Downloads the code image and, when a URL is given, the avatar. BitmapUtils.mergeBitmap then
 * composes the poster with the launcher icon, and the result is written as a JPEG using
 * DownloadSaveImg's folder, scan and toast helpers. The short overload uses the tag mini_ and
 * toasts on success; the tagged overload reports success only through RxBus.
 */
package gmail.refinewang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import net.sourceforge.simcpux.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import top.nortador.nw.app.R;
import top.nortador.nw.app.model.Account;
import top.nortador.nw.app.util.BitmapUtils;
import top.nortador.nw.app.util.RxBus;

/**
 * Builds the account's share poster (code image, avatar, invitation code, store name) on a
 * background thread, saves it in the camera folder as tag + MD5("<id><storename>69") + ".jpg" and
 * posts that path on RxBus under tag.
 */
public class DownloadSavePoster {
    public static void downloadImg(Context context, String qrUrl, String avatarUrl, Account account) {
        run(context, qrUrl, avatarUrl, account, "mini_", true);
    }

    public static void downloadImg(Context context, String qrUrl, String avatarUrl, Account account, String tag) {
        run(context, qrUrl, avatarUrl, account, tag, false);
    }

    private static void run(final Context context, final String qrUrl, final String avatarUrl, final Account account,
                            final String tag, final boolean toastOk) {
        new Thread(() -> {
            // The name depends only on the tag, account id and store name, never on the image
            // URLs, so rebuilding a poster for the same account overwrites the earlier file.
            File file = new File(DownloadSaveImg.dir(), tag + MD5.getMessageDigest(
                    String.format("%d%s%d", account.id, account.storename, 69).getBytes()) + ".jpg");
            Bitmap qr = bitmap(qrUrl);
            // No code image means no poster, so this fails early; a missing or failed avatar only
            // passes null to mergeBitmap.
            if (qr == null) {
                DownloadSaveImg.toast("保存失败");
                return;
            }
            Bitmap poster = BitmapUtils.mergeBitmap(context, qr, TextUtils.isEmpty(avatarUrl) ? null : bitmap(avatarUrl),
                    account, R.mipmap.ic_launcher);
            try (FileOutputStream out = new FileOutputStream(file)) {
                poster.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // Every failure path toasts and returns before the RxBus post, so subscribers hear
                // only about files that were saved.
                file.delete();
                DownloadSaveImg.toast("保存失败");
                return;
            }
            DownloadSaveImg.scan(context, file);
            RxBus.get().post(tag, file.getAbsolutePath());
            if (toastOk) DownloadSaveImg.toast("已保存至系统相册");
        }).start();
    }

    private static Bitmap bitmap(String url) {
        try (InputStream in = DownloadSaveImg.open(url)) {
            // decodeStream gives null for data it cannot decode, which run treats like a failed
            // download.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
