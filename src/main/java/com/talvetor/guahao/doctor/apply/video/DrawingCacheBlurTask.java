/*
 * Blurs a snapshot of the home activity's host view and sets it as the background of the
 * activity's ruleBg view. onPreExecute captures the drawing cache on the UI thread. doInBackground
 * blurs it through the activity's blurBitmap, and onPostExecute applies the resulting drawable on
 * the UI thread.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

class DrawingCacheBlurTask extends AsyncTask {

        final DoctorVideoHomeActivity activity;
        Bitmap drawingCache = null;

        DrawingCacheBlurTask(DoctorVideoHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return createBlurredDrawable();
        }

        @Override
        protected void onPostExecute(Object result) {
            applyBackground((Drawable) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The cache is built and read before doInBackground starts, because doInBackground
            // needs the bitmap from this step.
            activity.mHost.buildDrawingCache();
            drawingCache = activity.mHost.getDrawingCache();
        }

        protected Drawable createBlurredDrawable(Integer... integers) {
            Bitmap bitmap = activity.blurBitmap(drawingCache, activity.mHost);
            return new BitmapDrawable(bitmap);
        }

        @SuppressLint("NewApi")
        protected void applyBackground(Drawable d) {
            super.onPostExecute(d);
            // Below API 16 only setBackgroundDrawable exists; on newer versions it is also the
            // fallback if setBackground throws.
            if (Build.VERSION.SDK_INT < 16) {
                activity.ruleBg.setBackgroundDrawable(d);
            } else {
                try {
                    activity.ruleBg.setBackground(d);
                } catch (Exception e) {
                    activity.ruleBg.setBackgroundDrawable(d);
                }
            }
        }

    }
