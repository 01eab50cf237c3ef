// Stand-in for the gallery library's GalleryAnimationActivity: swipes through the given image URLs.
package com.zx.andorid.support.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class GalleryAnimationActivity extends Activity {
    /** Intent action; the manifest entry needs an intent-filter with it and category DEFAULT. */
    public static final String ACTION = "com.zx.andorid.support.gallery.GalleryAnimationActivity";

    public static Intent newIntent(String[] urls, Object unused, int startIndex) {
        return new Intent(ACTION).putExtra("urls", urls).putExtra("index", startIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] found = getIntent().getStringArrayExtra("urls");
        final String[] urls = found == null ? new String[0] : found;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(GalleryAnimationActivity.this);
                container.addView(iv);
                ImageLoader.getInstance().displayImage(urls[position], iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
