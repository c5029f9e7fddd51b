/*
 * Each of the three upload methods sends a "photo" part and a "thumbnail" part to its own
 * ProManagerAPI endpoint. Each one reduces the answer to one image path and passes that Observable
 * to upload. upload drives the view: it shows progress first, sends the path through onNext, and
 * on completion hides the progress and calls uploadImage.
 */
package com.norrinor.ui.shared.cutPhoto;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.norrinor.network.ProManagerAPI;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads the full picture and its crop as the multipart parts "photo" and "thumbnail", with
 * progress shown while it runs; the new image path of the answer goes to the view, which then
 * closes.
 */
class CutPhotoPresenter extends MvpBasePresenter<CutPhotoView> {

    private ProManagerAPI api;

    CutPhotoPresenter(ProManagerAPI api) {
        this.api = api;
    }

    void uploadPlayerPhoto(byte[] photo, byte[] thumbnail, Integer teamId, Integer playerId) {
        // The answer is a player, and the path comes from its image URL.
        upload(api.uploadTeamPlayerImage(teamId, playerId, part("photo", photo), part("thumbnail", thumbnail))
                .map(player -> player.getImageUrl()));
    }

    void uploadUserPhoto(byte[] photo, byte[] thumbnail, String type, Integer id) {
        // For a user, the type and id go as text/plain parts; a null id is sent as the text
        // "null", because String.valueOf takes it as an Object.
        MediaType text = MediaType.parse("text/plain");
        upload(api.uploadUserImage(part("photo", photo), part("thumbnail", thumbnail),
                RequestBody.create(text, type), RequestBody.create(text, String.valueOf(id)))
                .map(user -> user.getImageUrl()));
    }

    void uploadTeamPhoto(byte[] photo, byte[] thumbnail, Integer teamId) {
        // For a team, the logo is used as the path.
        upload(api.uploadTeamImage(teamId, part("photo", photo), part("thumbnail", thumbnail))
                .map(team -> team.getLogo()));
    }

    private static MultipartBody.Part part(String name, byte[] jpeg) {
        // The file name is the part name plus ".jpg", for example "photo" becomes "photo.jpg", and
        // the content type is image/jpeg.
        return MultipartBody.Part.createFormData(name, name + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg));
    }

    private void upload(Observable<String> imagePath) {
        // The view may be detached already, so every call to it is guarded, here and in each
        // callback.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The request runs on an io thread, and the callbacks come on the main thread, where the
        // view can be touched.
        imagePath.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // Rx sends onNext before onCompleted, so the path is set before the
                            // view closes.
                            getView().uploadImage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // On error, only the progress is hidden; the view gets no path and
                            // stays open.
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(String path) {
                        if (isViewAttached()) {
                            getView().setPendingImagePath(path);
                        }
                    }
                });
    }
}
