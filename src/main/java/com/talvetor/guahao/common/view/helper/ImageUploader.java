/*
 * Sends a consultation image. upload starts an UploadTask, a BaseAsyncTask whose call checks the
 * file and, if asked, re-encodes it into a smaller JPEG in the cache directory. It then uploads
 * through the injected ServerStub to a fixed path and returns the first image URL. onSuccess and
 * onException run the base handling first, then forward the URL or error to the callback, which
 * may be null.
 */
package com.talvetor.guahao.common.view.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ImageUtil;
import com.talvetor.guahao.consult.before.expert.video.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import roboguice.RoboGuice;

/**
 * 咨询中发送图片：（可选）压缩后上传，回调图片地址
 */
public class ImageUploader {

    private static final String UPLOAD_URL = "/upload/consultimageandaudio";
    private static final int MAX_SIZE = 1280;
    private static final int MAX_KB = 200;

    private final ResultCallback callback;

    public ImageUploader(ResultCallback callback) {
        this.callback = callback;
    }

    public void upload(Activity activity, String path, boolean compress) {
        new UploadTask(activity, path, compress).execute();
    }

    private class UploadTask extends BaseAsyncTask<String> {
        private final String path;
        private final boolean compress;

        UploadTask(Activity activity, String path, boolean compress) {
            super(activity);
            this.path = path;
            this.compress = compress;
        }

        @Override
        public String call() throws Exception {
            File file = new File(path);
            // A missing file fails the task with an OperationFailedException instead of trying the
            // upload.
            if (!file.exists()) {
                throw new OperationFailedException("图片不存在");
            }
            // Compression replaces file, so the upload below sends the new cache JPEG rather than
            // the original.
            if (compress) {
                file = compress(file);
            }
            ServerStub stub = RoboGuice.getInjector(getContext()).getInstance(ServerStub.class);
            CaseHistoryUploadImageEntity entity = stub.uploadImage(file, UPLOAD_URL);
            // A null entity or an empty image list counts as failure; when several images come
            // back, only the first URL is returned.
            if (entity == null || entity.getImages() == null || entity.getImages().isEmpty()) {
                throw new OperationFailedException("图片上传失败");
            }
            return entity.getImages().get(0).getImageUrl();
        }

        private File compress(File source) throws Exception {
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
            // If the image cannot be decoded, the original file is uploaded unchanged.
            if (bitmap == null) {
                return source;
            }
            // 1280 is passed as both size bounds to scaleBitmap, and 200 is the KB target given to
            // compressToJpeg.
            Bitmap scaled = ImageUtil.scaleBitmap(bitmap, MAX_SIZE, MAX_SIZE);
            ByteArrayOutputStream data = ImageUtil.compressToJpeg(scaled, MAX_KB, 5);
            // The millisecond timestamp gives each output its own file name in the cache
            // directory.
            File out = new File(getContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            // finally closes the stream even when writing throws.
            try {
                data.writeTo(fos);
            } finally {
                fos.close();
            }
            return out;
        }

        @Override
        protected void onSuccess(String url) throws PackageManager.NameNotFoundException {
            super.onSuccess(url);
            if (callback != null) {
                callback.onSuccess(url);
            }
        }

        @Override
        protected void onException(Exception e) {
            super.onException(e);
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }
}
