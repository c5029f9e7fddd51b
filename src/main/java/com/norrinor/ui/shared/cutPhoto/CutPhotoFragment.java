/*
 * Lets the user pan and zoom a chosen image under a mask sized for the entity type, then uploads
 * both the whole image and the visible crop through CutPhotoPresenter. The image arrives in
 * imagePath as either a file path or a content: URI. onViewCreated moves a URI into imageUri and
 * backs out unless exactly one source is left. setupLayout sizes the image box and loads the image
 * into photoView. Tapping the cut button runs cutPhoto, which renders the visible area, decodes
 * and shrinks the original, scales the crop per type and hands JPEG bytes to the presenter, which
 * reports back through showProgress, hideProgress, setPendingImagePath and uploadImage.
 */
package com.norrinor.ui.shared.cutPhoto;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.norrinor.activity.FragmentActivity;
import com.norrinor.application.NorrinorApp;
import com.norrinor.atleague.R;
import com.norrinor.core.ui.base.BaseMvpFragment;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;

import it.mirkocazzolla.mclibmodule.tools.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.parceler.Parcel;

import uk.co.senab.photoview.PhotoView;

/**
 * entityId and entityType are required arguments and optionalId may be null; only PLAYER uploads
 * use optionalId.
 */
@FragmentWithArgs
public class CutPhotoFragment<F extends UploadableImage> extends BaseMvpFragment<CutPhotoView, CutPhotoPresenter> implements CutPhotoView {

    @BindView(com.norrinor.login.R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Arg
    String imagePath;
    /**
     * Not an argument: filled in onViewCreated when imagePath holds a content: URI.
     */
    Uri imageUri;
    @Arg
    Integer entityId;
    @Arg(required = false)
    Integer optionalId;
    @Arg(bundler = ParcelerArgsBundler.class)
    CutPhotoFragment.EntityType entityType;
    @BindView(com.norrinor.core.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.norrinor.R.id.imageBox)
    RelativeLayout imageBox;
    @BindView(com.norrinor.R.id.photoView)
    PhotoView photoView;
    @BindView(com.norrinor.R.id.mask)
    ImageView mask;

    private FragmentActivity activity;
    /**
     * Stored by the presenter through setPendingImagePath and passed to uploadableImage once the
     * upload finishes.
     */
    private String pendingImagePath;
    /**
     * Optional listener set by setUploadableImage; uploadImage skips it when null.
     */
    private F uploadableImage;
    private ProgressDialog progressDialog;
    private CutPhotoComponent component;

    @Parcel
    public enum EntityType {
        PLAYER,
        USER,
        TEAM,
        CERTIFICATE;

        /**
         * Lower-case name, e.g. CERTIFICATE gives "certificate"; this string is sent as the type
         * in uploadUserPhoto.
         */
        public String toString() {
            return name().toLowerCase();
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cut_photo;
    }

    /**
     * getPresenter reads component, so it throws NullPointerException if called before this has
     * run.
     */
    @Override
    protected void injectDependencies() {
        component = DaggerCutPhotoComponent.builder()
                .setAppComponent(((NorrinorApp) getActivity().getApplication())
                        .getAppComponent())
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (FragmentActivity) getActivity();

        // A content: string is a URI for the content resolver rather than a file path, so it moves
        // to imageUri and imagePath is cleared.
        if (imagePath != null && imagePath.startsWith("content:")) {
            imageUri = Uri.parse(imagePath);
            imagePath = null;
        }

        if (toolbar != null) {
            activity.setToolbar(toolbar);
            toolbar.setTitle("");
        }

        // Continues only when exactly one source is set; otherwise the back press is posted so it
        // runs after view creation has finished.
        if ((imagePath == null && imageUri == null) || (imagePath != null && imageUri != null)) {
            view.post(getActivity()::onBackPressed);
        } else {
            setupLayout();
        }
    }

    private void setupLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Height-to-width ratio of the image box; it stays 1 (square) for CERTIFICATE and
        // white-label players.
        double hDivW = 1;

        switch (entityType) {
            case PLAYER:
                // White-label players keep the square box and their own mask; this break skips the
                // standard player ratio and mask.
                if (activity.whiteLabel) {
                    if (isAdded())
                        Glide.with(this).load(R.drawable.maskprevplayerwl).dontAnimate().into(mask);
                    break;
                }
                hDivW = 1.2149532710280373;
                if (isAdded())
                    Glide.with(this).load(R.drawable.maskprevplayer_400).dontAnimate().into(mask);
                break;
            case USER:
                if (isAdded())
                    Glide.with(this).load(R.drawable.maskuserpic).dontAnimate().into(mask);
                break;
            case TEAM:
                hDivW = 0.6875;
                break;
        }

        // Box height is screen width times hDivW, rounded: on a 1080-pixel-wide screen a TEAM box
        // gets 1080 × 0.6875 = 742.5, rounded to 743.
        imageBox.getLayoutParams().height = (int) Math.round(metrics.widthPixels * hDivW);

        BitmapPool bitmapPool = Glide.get(getContext()).getBitmapPool();
        // AT_LEAST downsampling keeps the decoded image at least as large as the target view, in
        // ARGB_8888, reusing Glide's shared bitmap pool.
        StreamBitmapDecoder photoViewDecoder = new StreamBitmapDecoder(Downsampler.AT_LEAST, bitmapPool, DecodeFormat.ALWAYS_ARGB_8888);

        if (isAdded()) {
            if (imagePath != null) {
                Glide.with(CutPhotoFragment.this).load("file://" + imagePath).asBitmap().imageDecoder(photoViewDecoder).into(photoView);
            }
        }
        if (imageUri != null) {
            Glide.with(CutPhotoFragment.this).load(imageUri).asBitmap().imageDecoder(photoViewDecoder).into(photoView);
        }
    }

    /**
     * Captures what the user sees: the drawable is drawn through photoView's display matrix into a
     * new bitmap the size of the view, so pan and zoom decide the crop.
     */
    private void cutPhoto() throws IOException {
        Bitmap vBitmap = Bitmap.createBitmap(photoView.getWidth(), photoView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas vCanvas = new Canvas(vBitmap);
        vCanvas.setMatrix(photoView.getDisplayMatrix());

        if (photoView.getDrawable() != null) {
            photoView.getDrawable().draw(vCanvas);
        }
        InputStream input = null;
        // Reads only the dimensions without decoding pixels; the same options object is reused for
        // the small-image decode after the flag is reset.
        BitmapFactory.Options boundsOption = new BitmapFactory.Options();
        boundsOption.inJustDecodeBounds = true;
        if (imageUri != null) {
            input = getContext().getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(input, null, boundsOption);
            input.close();
        }
        if (imagePath != null) {
            BitmapFactory.decodeFile(imagePath, boundsOption);
        }
        boundsOption.inJustDecodeBounds = false;
        int imageHeight = boundsOption.outHeight;
        int imageWidth = boundsOption.outWidth;

        MyLog.log("CUT_PHOTO", "H: " + imageHeight);
        MyLog.log("CUT_PHOTO", "W: " + imageWidth);
        Bitmap originalBitmap = null;
        if (imageUri != null) {
            input = getContext().getContentResolver().openInputStream(imageUri);
            originalBitmap = BitmapFactory.decodeStream(input);
            input.close();
        }
        if (imagePath != null) {
            originalBitmap = BitmapFactory.decodeFile(imagePath);
        }
        // If either side exceeds 600 px the longer side becomes 600 and the ratio is kept: 1200
        // wide by 800 high gives aspectRatio 2.0 and 600 × 400; 450 wide by 900 high gives 1.5 and
        // 300 × 600.
        if (imageHeight > 600 || imageWidth > 600) {
            if (imageHeight > imageWidth) {
                double aspectRatio = imageHeight / 600.0;
                imageWidth = (int) (imageWidth / aspectRatio);
                imageHeight = 600;
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, imageWidth, imageHeight, true);
            } else {
                double aspectRatio = imageWidth / 600.0;
                imageHeight = (int) (imageHeight / aspectRatio);
                imageWidth = 600;
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, imageWidth, imageHeight, true);
            }
        } else {
            // Images at most 600 px on both sides keep their size and are decoded once more with
            // the reset options.
            if (imageUri != null) {
                // the previous stream has already been read, so decode from a fresh one
                input = getContext().getContentResolver().openInputStream(imageUri);
                if (input != null) {
                    originalBitmap = BitmapFactory.decodeStream(input, null, boundsOption);
                    input.close();
                }
            }
            if (imagePath != null) {
                originalBitmap = BitmapFactory.decodeFile(imagePath, boundsOption);
            }
        }
        // The crop is forced to a fixed size per type regardless of its own ratio: white-label
        // PLAYER 210×210, other PLAYER 214×260, USER 200×200, TEAM 320×220; CERTIFICATE keeps the
        // view's size.
        switch (entityType) {
            case PLAYER:
                if (activity.whiteLabel) {
                    vBitmap = Bitmap.createScaledBitmap(vBitmap, 210, 210, true);
                } else {
                    vBitmap = Bitmap.createScaledBitmap(vBitmap, 214, 260, true);
                }
                break;
            case USER:
                vBitmap = Bitmap.createScaledBitmap(vBitmap, 200, 200, true);
                break;
            case TEAM:
                vBitmap = Bitmap.createScaledBitmap(vBitmap, 320, 220, true);
                break;
        }
        // Both images are sent as JPEG; CERTIFICATE shares the user upload and is told apart only
        // by entityType.toString().
        switch (entityType) {
            case PLAYER:
                presenter.uploadPlayerPhoto(toJpegBytes(originalBitmap), toJpegBytes(vBitmap), optionalId, entityId);
                break;
            case USER:
            case CERTIFICATE:
                presenter.uploadUserPhoto(toJpegBytes(originalBitmap), toJpegBytes(vBitmap), entityType.toString(), entityId);
                break;
            case TEAM:
                presenter.uploadTeamPhoto(toJpegBytes(originalBitmap), toJpegBytes(vBitmap), entityId);
                break;
        }
    }

    public CutPhotoPresenter getPresenter() {
        return component.presenter();
    }

    /**
     * An IOException while reading the image is printed, and no upload is started, since every
     * read comes before the presenter call.
     */
    @OnClick(com.norrinor.R.id.fab_cut)
    public void onFabCutClicked() {
        try {
            cutPhoto();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Quality 100; the stream lives in memory, so nothing needs closing.
     */
    private byte[] toJpegBytes(Bitmap originalBitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Called by the presenter when the upload ends: pops this fragment off the back stack while
     * still attached, then passes pendingImagePath to the listener.
     */
    @Override
    public void uploadImage() {
        if (isAdded()) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (uploadableImage != null) {
            uploadableImage.onImageUploaded(pendingImagePath);
        }
    }

    /**
     * Not cancelable, so back presses and outside taps leave it open; each call creates a new
     * dialog and stores it in progressDialog.
     */
    @Override
    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(com.norrinor.core.R.string.splashscreen_extra_msg));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Only hides the dialog. It is dismissed in onDestroy.
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void setPendingImagePath(String imagePath) {
        pendingImagePath = imagePath;
    }

    @Override
    public CutPhotoPresenter createPresenter() {
        return getPresenter();
    }

    public void setUploadableImage(F uploadableImage) {
        this.uploadableImage = uploadableImage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismiss progress dialog on exit
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Runs after the dialog has been dismissed and after super.onDestroy().
        presenter.detachView(false);
    }
}
