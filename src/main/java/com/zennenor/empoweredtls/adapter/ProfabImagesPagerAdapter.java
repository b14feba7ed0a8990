/*
 * Supplies a ViewPager with one page per product image: each page is inflated, and its image is
 * loaded through Glide from the API server's base URL joined with the image's relative path when
 * that path passes a basic check. One RequestOptions shows the same placeholder while an image
 * loads and when it fails. The page view itself is the page key: instantiateItem adds it to the
 * container and returns it, isViewFromObject matches by equality, and destroyItem removes it.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.zennenor.empoweredtls.model.ModelProfabImages;
import com.zennenor.empoweredtls.service.ApiClient;
import com.zennenor.empoweredtls.utils.DebugLog;
import com.zennenor.karnatak.R;

import java.util.List;

public class ProfabImagesPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    private List<ModelProfabImages> images;
    private RequestOptions requestOptions;
    /*---------------------------------------------------------------------------------
    |          Constructor
    ----------------------------------------------------------------------------------*/
    public ProfabImagesPagerAdapter(List<ModelProfabImages> images, Context context) {
        this.images = images;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /*---------------------------------------------------------------------------------
        |          Request options for the picture.
        ----------------------------------------------------------------------------------*/
        requestOptions = new RequestOptions();
        // Each call's return value is reassigned so the options end up with both settings; the
        // placeholder doubles as the error image.
        requestOptions = requestOptions.placeholder(R.mipmap.swayam_placeholder);
        requestOptions = requestOptions.error(R.mipmap.swayam_placeholder);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = inflater.inflate(R.layout.list_item_product_image, container, false);
        // currentHolder is overwritten on each page creation, so it refers only to the most
        // recently built page.
        currentHolder = new ImageHolder();
        currentHolder.imageView = layout.findViewById(R.id.img_profab_product);
        // The holder is stored on the page view so it can be read back from the view.
        layout.setTag(currentHolder);
        ModelProfabImages image = images.get(position);
        // A null entry gets no load call, so its image view keeps whatever the layout defines.
        if (image != null) {
            loadImage(image, currentHolder);
        }
        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public class ImageHolder {
        AppCompatImageView imageView;
    }

    /*---------------------------------------------------------------------------------
    |          Method to load picture from server and display them
    ----------------------------------------------------------------------------------*/
    ImageHolder currentHolder;
    private void loadImage(ModelProfabImages image, ImageHolder holder) {
        try {
            // A path is loaded only if it is longer than one character and is not the text "null"
            // in any letter case; e.g. "/" is skipped.
            if ((image.getImagePath().length()>1) && !(image.getImagePath().equalsIgnoreCase("null")) && image.getImagePath() != null) {
                // The relative path is appended straight to the Retrofit base URL, so it must be
                // relative to that URL; the result loads into the holder's image view with the
                // shared options.
                Glide.with(context).load(ApiClient.getPlainRetrofit().baseUrl()+image.getImagePath()).apply(requestOptions).into(holder.imageView);
            }
        } catch (Exception e) {
            // A failure while building the URL or starting the load is logged and the page keeps
            // its current image.
            DebugLog.logException(e);
        }
    }
}
