/*
 * Uploads images as multipart requests: either one part to a URL the caller gives, or a list of
 * parts to a fixed path.
 */
package com.brisatix.rennevel.http.service;

import com.brisatix.rennevel.http.model.UploadFiles;
import com.brisatix.rennevel.http.model.UploadImageResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;

public interface UploadService {

    @Multipart
    @POST
    Observable<UploadImageResult> uploadImage(@Url String url, @Part MultipartBody.Part imageFile);

    /**
     * Each element of the list is added to the request as its own part.
     */
    @Multipart
    @POST("v3/Image/uploadMulti")
    Observable<UploadFiles> uploadMulti(@Part List<MultipartBody.Part> images);
}
