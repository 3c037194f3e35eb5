/*
 * Uploads merchant shop photos, then submits them with their location details as one merchant
 * photo record. executeUseCase zips four upload streams: one each for the first three entries of
 * pois and one list for otherPois. It builds a MerchantPhoto from the resulting URLs and flat-maps
 * it into one of two repository submit calls, chosen by the request's isNew flag. Each image
 * passes through prepareImageFile, uploadImageFile and extractPic on the IO scheduler. Entries
 * that are skipped get an empty URL, which buildPoiDetail replaces with the photo the entry
 * already had.
 */
package com.brisatix.rennevel.ui.merchant.domain.usecase;

import android.text.TextUtils;

import api.UsersRepository;
import com.brisatix.rennevel.data.model.IBean;
import com.brisatix.rennevel.data.model.UploadImageResult;
import com.brisatix.rennevel.data.model.base.BooleanResponse;
import com.brisatix.rennevel.ui.merchant.domain.model.PicAndPoiDetail;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;
import app.network.UseCase;
import app.push.actions.FileUtils;
import app.ui.loading.LoadingView;
import logging.Logger;
import app.merchant.verify.MerchantVerificationRepository;
import multipart.MultipartFactory;
import app.base.usecase.LoadingObserver;
import app.base.usecase.LoadingPresenter;
import scheduler.IoScheduler;
import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import okhttp3.MultipartBody;

/**
 * Submit merchant photos of brand signs or materials of a shop.
 */
public class SubmitMerchantPhoto extends LoadingPresenter<SubmitMerchantPhoto.SubmitPhotoRequest, SubmitMerchantPhoto.SubmitPhotoResult> {

    public SubmitMerchantPhoto(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(SubmitPhotoRequest requestValues) {
        // pois must hold at least three entries, read by index as brand, indoor material and
        // facade. otherPois must be non-null because fromIterable rejects null. These reads happen
        // before anything is subscribed. zip emits only once all four sources have produced an
        // item, so an error in any upload fails the whole submission.
        Observable.zip(
                uploadPoiImages(Observable.just(requestValues.pois.get(0))),
                uploadPoiImages(Observable.just(requestValues.pois.get(1))),
                uploadPoiImages(Observable.just(requestValues.pois.get(2))),
                uploadPoiImages(Observable.fromIterable(requestValues.otherPois)).toList().toObservable(),
                (brandImgUrl, materialImgUrl, facadeImgUrl, outsideInoutPois) -> buildMerchantPhoto(requestValues, brandImgUrl, materialImgUrl, facadeImgUrl, outsideInoutPois)
        )
                .flatMap(merchantPhoto -> uploadMerchantPhoto(requestValues, merchantPhoto))
                .subscribe(new LoadingObserver<BooleanResponse>(this, getLoadingView()) {
                    @Override
                    public void onNext(BooleanResponse booleanResponse) {
                        // The BooleanResponse content is not inspected; any emitted response is
                        // reported as success.
                        getUseCaseCallback().onSuccess(new SubmitPhotoResult());
                    }
                });
    }

    /**
     * Runs the compress-and-upload chain on the IO scheduler and maps each UploadImageResult to
     * its pic URL. Items skipped by prepareImageFile come out as an empty string. The same chain
     * serves a single item or a whole list.
     */
    public final Observable<String> uploadPoiImages(Observable<PicAndPoiDetail> pic) {
        return pic.subscribeOn(IoScheduler.get())
                .map(this::prepareImageFile)
                .flatMap(SubmitMerchantPhoto::uploadImageFile)
                .map(SubmitMerchantPhoto::extractPic);
    }

    /**
     * Copies the isNew flag and chooses the photo: the freshly uploaded URL when it is non-empty,
     * otherwise the entry's existing photo. Example: pic "" on an existing entry keeps
     * origin.getPhoto().
     */
    public final PicAndPoiDetail buildPoiDetail(String pic, PicAndPoiDetail origin) {
        PicAndPoiDetail poiDetail = new PicAndPoiDetail();
        poiDetail.setNew(origin.isNew());
        MyAMapLocation location = origin.getLocation();
        if (TextUtils.isEmpty(pic)) {
            poiDetail.setPhoto(origin.getPhoto());
        } else {
            poiDetail.setPhoto(pic);
        }
        // A location is used only when both latitude and longitude are non-zero. Then the
        // coordinates come from it, the position comes from pickPosition, and location_from is set
        // to "photo". Example: latitude 0 with a non-zero longitude falls to the else branch and
        // reuses the entry's stored values.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            poiDetail.setLatitude(String.valueOf(location.getLatitude()))
                    .setLongitude(String.valueOf(location.getLongitude()))
                    .setPosition(this.pickPosition(location))
                    .setLocation_from("photo");
        } else {
            poiDetail.setPosition(origin.getPosition())
                    .setLongitude(origin.getLongitude())
                    .setLatitude(origin.getLatitude());
            // location_from is copied only for entries that are not new, so a new entry without a
            // usable location leaves it unset.
            if (!origin.isNew()) {
                poiDetail.setLocation_from(origin.getLocation_from());
            }
        }
        return poiDetail;
    }

    /**
     * Returns the first non-empty value among building, POI name, AOI name and road name, in that
     * order, or null when all four are empty. Example: an empty building with a non-empty POI name
     * returns the POI name even if a road name also exists.
     */
    public final String pickPosition(MyAMapLocation location) {
        if (!TextUtils.isEmpty(location.getBuilding())) {
            return location.getBuilding();
        }

        if (!TextUtils.isEmpty(location.getPoiName())) {
            return location.getPoiName();
        }

        if (!TextUtils.isEmpty(location.getAoiName())) {
            return location.getAoiName();
        }

        if (!TextUtils.isEmpty(location.getRoadName())) {
            return location.getRoadName();
        }

        return null;
    }

    private MerchantPhoto buildMerchantPhoto(
            SubmitPhotoRequest requestValues,
            String brandImgUrl,
            String materialImgUrl,
            String facadeImgUrl,
            List outsideInoutPois
    ) throws Exception {

        // The three fixed entries are paired with the zipped URLs by the same indexes 0, 1 and 2
        // used in executeUseCase. Reordering either side mismatches photos and locations.
        final PicAndPoiDetail brand = buildPoiDetail(brandImgUrl, requestValues.pois.get(0));
        final PicAndPoiDetail indoor_material = buildPoiDetail(materialImgUrl, requestValues.pois.get(1));
        final PicAndPoiDetail outdoor_material = buildPoiDetail(facadeImgUrl, requestValues.pois.get(2));

        List<PicAndPoiDetail> other = requestValues.otherPois;

        String otherPhoto = null;
        // otherPhoto stays null when otherPois is null or empty, and then the uploaded URLs are
        // ignored as well. Otherwise it joins with commas the existing photos of non-new entries
        // first, then each non-empty uploaded URL.
        if (other != null && !other.isEmpty()) {
            StringBuilder photo = new StringBuilder();
            for (PicAndPoiDetail info : other) {
                if (!info.isNew() && !TextUtils.isEmpty(info.getPhoto())) {
                    photo.append(info.getPhoto());
                    photo.append(",");
                }
            }

            if (outsideInoutPois != null && !outsideInoutPois.isEmpty()) {
                for (Object obj : outsideInoutPois) {
                    // The zipped list is raw, so each element is cast to String. Entries whose
                    // upload was skipped contribute an empty string and are left out.
                    if (!TextUtils.isEmpty((String) obj)) {
                        photo.append((String) obj);
                        photo.append(",");
                    }
                }
            }

            otherPhoto = photo.toString();
            // Drops the single trailing comma. Example: existing "a.jpg" plus upload "u1" builds
            // "a.jpg,u1," and becomes "a.jpg,u1". If nothing qualified, the result is an empty
            // string rather than null.
            if (otherPhoto.endsWith(",")) {
                otherPhoto = otherPhoto.substring(0, otherPhoto.lastIndexOf(","));
            }
        }

        // The first four arguments are the plain photo strings and the next three are the location
        // details. The final list is passed as null, so no detail objects for the other entries
        // are submitted.
        return new MerchantPhoto(
                brand.getPhoto(),
                indoor_material.getPhoto(),
                outdoor_material.getPhoto(),
                otherPhoto,
                brand, indoor_material, outdoor_material, null);
    }

    public static String extractPic(UploadImageResult result) throws Exception {
        return result.getPic();
    }

    /**
     * isNew selects submitMerchantPhoto; otherwise submitMerchantPhotoForStore receives the same
     * eight fields in the same order. The full record is logged through toString before either
     * call.
     */
    public static ObservableSource<BooleanResponse> uploadMerchantPhoto(SubmitPhotoRequest requestValues, MerchantPhoto merchantPhoto) throws Exception {
        Logger.d("merchantPhoto:" + merchantPhoto.toString());

        if (requestValues.isNew) {
            return MerchantVerificationRepository.getInstance().submitMerchantPhoto(
                    merchantPhoto.brand_photo,
                    merchantPhoto.indoor_material_photo,
                    merchantPhoto.outdoor_material_photo,
                    merchantPhoto.other_photo,
                    merchantPhoto.brand,
                    merchantPhoto.indoor_material,
                    merchantPhoto.outdoor_material,
                    merchantPhoto.other);
        } else {
            return MerchantVerificationRepository.getInstance().submitMerchantPhotoForStore(
                    merchantPhoto.brand_photo,
                    merchantPhoto.indoor_material_photo,
                    merchantPhoto.outdoor_material_photo,
                    merchantPhoto.other_photo,
                    merchantPhoto.brand,
                    merchantPhoto.indoor_material,
                    merchantPhoto.outdoor_material,
                    merchantPhoto.other);
        }
    }

    /**
     * Only new entries with a local path are compressed. All others get a placeholder File, so the
     * upload step emits an empty URL instead of uploading again.
     */
    private File prepareImageFile(PicAndPoiDetail pic) throws Exception {
        if (!pic.isNew() || TextUtils.isEmpty(pic.getLocalPath())) return new File("");
        return compressImage(new File(pic.getLocalPath()));
    }

    //gif图片按gif类型上传
    public static ObservableSource<UploadImageResult> uploadImageFile(File file) throws Exception {
        //文件不存在时返回一个空的UploadImageResult
        if (!file.exists())
            return Observable.create(SubmitMerchantPhoto::emitEmptyUpload).subscribeOn(IoScheduler.get());

        // Existing files are sent as a multipart part: GIFs with an explicit image/gif type,
        // everything else through createImagePart. The upload observable comes straight from
        // UsersRepository.
        MultipartBody.Part part = FileUtils.isGif(file)
                ? MultipartFactory.createPart(file, "image/gif")
                : MultipartFactory.createImagePart(file);
        return UsersRepository.getInstance().uploadImage(part);
    }

    /**
     * Emits exactly one result with an empty pic and then completes, so a skipped image still
     * gives zip and toList one item to combine.
     */
    public static void emitEmptyUpload(ObservableEmitter<UploadImageResult> emitter) throws Exception {
        emitter.onNext(new UploadImageResult().setPic(""));
        emitter.onComplete();
    }

    /**
     * GIF files are returned as they are, without compression. Other images go through Luban, and
     * only the first output file is used. An IOException from Luban is rethrown, wrapped unchecked.
     */
    public final File compressImage(File imgFile) {
        if (FileUtils.isGif(imgFile)) {
            return imgFile;
        } else {
            File resultFile = null;
            try {
                List<File> files = Luban.with(BaseApplication.getInstance()).load(imgFile).get();
                // Luban's get() compresses synchronously on the calling thread, which here is the
                // IO scheduler set in uploadPoiImages.
                resultFile = files.get(0);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return resultFile;
        }
    }

    public static class SubmitPhotoRequest implements UseCase.RequestValues {
        /**
         * Chooses which of the two repository submit calls uploadMerchantPhoto uses.
         */
        public final boolean isNew;
        /**
         * Only indexes 0 to 2 are read; entries beyond the third are ignored.
         */
        public final List<PicAndPoiDetail> pois;
        /**
         * Holds the extra photos. Non-new entries supply their existing URLs directly, and new
         * ones are uploaded.
         */
        public final List<PicAndPoiDetail> otherPois;

        public SubmitPhotoRequest(boolean isNew, List<PicAndPoiDetail> pois, List<PicAndPoiDetail> otherPois) {
            this.isNew = isNew;
            this.pois = pois;
            this.otherPois = otherPois;
        }
    }

    public static class SubmitPhotoResult implements UseCase.ResponseValues {
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SubmitMerchantPhoto, which
     * buildMerchantPhoto provides. The fields are private, but uploadMerchantPhoto reads them
     * directly because it sits in the same top-level class.
     */
    public class MerchantPhoto implements IBean {
        private String brand_photo;
        private String indoor_material_photo;
        private String outdoor_material_photo;
        private String other_photo;
        private PicAndPoiDetail brand;
        private PicAndPoiDetail indoor_material;
        private PicAndPoiDetail outdoor_material;
        private List<PicAndPoiDetail> other;

        public MerchantPhoto(
                String brand_photo, String indoor_material_photo,
                String outdoor_material_photo, String other_photo, PicAndPoiDetail brand,
                PicAndPoiDetail indoor_material, PicAndPoiDetail outdoor_material,
                List<PicAndPoiDetail> other
        ) {
            this.brand_photo = brand_photo;
            this.indoor_material_photo = indoor_material_photo;
            this.outdoor_material_photo = outdoor_material_photo;
            this.other_photo = other_photo;
            this.brand = brand;
            this.indoor_material = indoor_material;
            this.outdoor_material = outdoor_material;
            this.other = other;
        }


        /**
         * Each setter returns this so that calls can be chained.
         */
        public MerchantPhoto setBrand_photo(final String brand_photo) {
            this.brand_photo = brand_photo;
            return this;
        }

        public MerchantPhoto setIndoor_material_photo(final String indoor_material_photo) {
            this.indoor_material_photo = indoor_material_photo;
            return this;
        }

        public MerchantPhoto setOutdoor_material_photo(final String outdoor_material_photo) {
            this.outdoor_material_photo = outdoor_material_photo;
            return this;
        }

        public MerchantPhoto setOther_photo(final String other_photo) {
            this.other_photo = other_photo;
            return this;
        }

        public MerchantPhoto setBrand(final PicAndPoiDetail brand) {
            this.brand = brand;
            return this;
        }

        public MerchantPhoto setIndoor_material(final PicAndPoiDetail indoor_material) {
            this.indoor_material = indoor_material;
            return this;
        }

        public MerchantPhoto setOutdoor_material(final PicAndPoiDetail outdoor_material) {
            this.outdoor_material = outdoor_material;
            return this;
        }

        public MerchantPhoto setOther(final List<PicAndPoiDetail> other) {
            this.other = other;
            return this;
        }

        public String getBrand_photo() {
            return this.brand_photo;
        }

        public String getIndoor_material_photo() {
            return this.indoor_material_photo;
        }

        public String getOutdoor_material_photo() {
            return this.outdoor_material_photo;
        }

        public String getOther_photo() {
            return this.other_photo;
        }

        public PicAndPoiDetail getBrand() {
            return this.brand;
        }

        public PicAndPoiDetail getIndoor_material() {
            return this.indoor_material;
        }

        public PicAndPoiDetail getOutdoor_material() {
            return this.outdoor_material;
        }

        public List<PicAndPoiDetail> getOther() {
            return this.other;
        }

        @Override
        public boolean equals(final Object o) {
            // Two records are equal when all eight fields match under equals, with two nulls
            // counting as a match. The canEqual call on the other object keeps the check symmetric
            // when subclasses are involved.
            if (o == this) return true;
            if (!(o instanceof SubmitMerchantPhoto.MerchantPhoto)) return false;
            final SubmitMerchantPhoto.MerchantPhoto other = (SubmitMerchantPhoto.MerchantPhoto) o;
            if (!other.canEqual(this)) return false;
            final Object this$brand_photo = this.getBrand_photo();
            final Object other$brand_photo = other.getBrand_photo();
            if (this$brand_photo == null ? other$brand_photo != null : !this$brand_photo.equals(other$brand_photo))
                return false;
            final Object this$indoor_material_photo = this.getIndoor_material_photo();
            final Object other$indoor_material_photo = other.getIndoor_material_photo();
            if (this$indoor_material_photo == null ? other$indoor_material_photo != null : !this$indoor_material_photo.equals(other$indoor_material_photo))
                return false;
            final Object this$outdoor_material_photo = this.getOutdoor_material_photo();
            final Object other$outdoor_material_photo = other.getOutdoor_material_photo();
            if (this$outdoor_material_photo == null ? other$outdoor_material_photo != null : !this$outdoor_material_photo.equals(other$outdoor_material_photo))
                return false;
            final Object this$other_photo = this.getOther_photo();
            final Object other$other_photo = other.getOther_photo();
            if (this$other_photo == null ? other$other_photo != null : !this$other_photo.equals(other$other_photo))
                return false;
            final Object this$brand = this.getBrand();
            final Object other$brand = other.getBrand();
            if (this$brand == null ? other$brand != null : !this$brand.equals(other$brand)) return false;
            final Object this$indoor_material = this.getIndoor_material();
            final Object other$indoor_material = other.getIndoor_material();
            if (this$indoor_material == null ? other$indoor_material != null : !this$indoor_material.equals(other$indoor_material))
                return false;
            final Object this$outdoor_material = this.getOutdoor_material();
            final Object other$outdoor_material = other.getOutdoor_material();
            if (this$outdoor_material == null ? other$outdoor_material != null : !this$outdoor_material.equals(other$outdoor_material))
                return false;
            final Object this$other = this.getOther();
            final Object other$other = other.getOther();
            if (this$other == null ? other$other != null : !this$other.equals(other$other)) return false;
            return true;
        }

        public boolean canEqual(final Object other) {
            return other instanceof SubmitMerchantPhoto.MerchantPhoto;
        }

        @Override
        public int hashCode() {
            // Folds the eight fields in declaration order as result*59 plus the field's hash,
            // using 43 for null. Example: with all fields null, the first two steps give 1*59+43 =
            // 102 and 102*59+43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final Object $brand_photo = this.getBrand_photo();
            result = result * PRIME + ($brand_photo == null ? 43 : $brand_photo.hashCode());
            final Object $indoor_material_photo = this.getIndoor_material_photo();
            result = result * PRIME + ($indoor_material_photo == null ? 43 : $indoor_material_photo.hashCode());
            final Object $outdoor_material_photo = this.getOutdoor_material_photo();
            result = result * PRIME + ($outdoor_material_photo == null ? 43 : $outdoor_material_photo.hashCode());
            final Object $other_photo = this.getOther_photo();
            result = result * PRIME + ($other_photo == null ? 43 : $other_photo.hashCode());
            final Object $brand = this.getBrand();
            result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
            final Object $indoor_material = this.getIndoor_material();
            result = result * PRIME + ($indoor_material == null ? 43 : $indoor_material.hashCode());
            final Object $outdoor_material = this.getOutdoor_material();
            result = result * PRIME + ($outdoor_material == null ? 43 : $outdoor_material.hashCode());
            final Object $other = this.getOther();
            result = result * PRIME + ($other == null ? 43 : $other.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Lists every field, including the nested details; uploadMerchantPhoto logs this
            // string.
            return "SubmitMerchantPhoto.MerchantPhoto(brand_photo=" + this.getBrand_photo() + ", indoor_material_photo=" + this.getIndoor_material_photo() + ", outdoor_material_photo=" + this.getOutdoor_material_photo() + ", other_photo=" + this.getOther_photo() + ", brand=" + this.getBrand() + ", indoor_material=" + this.getIndoor_material() + ", outdoor_material=" + this.getOutdoor_material() + ", other=" + this.getOther() + ")";
        }
    }
}
