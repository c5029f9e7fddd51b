package com.norrinor.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An image that, once given its image's URL, shows that image full screen when tapped; a tap there closes it. */
public class LightboxImageView extends ImageView {

    public LightboxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLightboxImageUrl(final String url) {
        setOnClickListener(v -> {
            Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView image = new ImageView(getContext());
            image.setOnClickListener(i -> dialog.dismiss());
            dialog.setContentView(image);
            Glide.with(getContext()).load(url).into(image);
            dialog.show();
        });
    }
}
