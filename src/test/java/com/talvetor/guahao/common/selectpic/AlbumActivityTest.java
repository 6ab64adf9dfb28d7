package com.talvetor.guahao.common.selectpic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.widget.PhotoSelectFragment;
import com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Choosing photos for a form (PhotoSelectFragment): the album, its preview, the choice back on the form. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /** A photo in the device's media store, as the camera leaves one. */
    private static String takePhoto(Application app) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo1.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The store assigns the file path; it is read back from the DATA column.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor c = app.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        c.moveToFirst();
        File photo = new File(c.getString(0));
        c.close();
        // The directory may not exist yet; the file must exist for the album to list it, but its
        // bytes are never checked.
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        return photo.getPath();
    }

    /** The intent as another activity receives it: through a Parcel (not the sender's own lists). */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Reading must start from the beginning of what was written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void previewedSelectionComesBackToTheForm() throws Exception {
        AppTestSupport.servers();
        Application app = RuntimeEnvironment.getApplication();
        String photo = takePhoto(app);
        DoctorPhoneCompleteOrderActivity form = Robolectric.buildActivity(DoctorPhoneCompleteOrderActivity.class,
                DoctorPhoneCompleteOrderActivity.createIntent(app, "张明", "男", 35, 7001L, "感冒", 2)).setup().get();
        PhotoSelectFragment photos = (PhotoSelectFragment) form.getSupportFragmentManager().findFragmentById(R.id.framePictureContainer);
        // Starts the album for a result; the intent is picked up below.
        photos.startLoadImg();
        ShadowActivity.IntentForResult toAlbum = Shadows.shadowOf(form).getNextStartedActivityForResult();
        // Parcelled so the album works on its own copy of the extras, as it would when started by
        // the system.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, parcelled(toAlbum.intent)).setup().get();
        AppTestSupport.tap(((android.widget.GridView) album.findViewById(R.id.myGrid)).getChildAt(0).findViewById(R.id.select_pic_check));
        AppTestSupport.tap(album.findViewById(R.id.look_button));

        ShadowActivity.IntentForResult toPreview = Shadows.shadowOf(album).getNextStartedActivityForResult();
        AbsImgPreView preview = Robolectric.buildActivity(AbsImgPreView.class, toPreview.intent).setup().get();
        AppTestSupport.tap(preview.findViewById(R.id.ok_button));
        // The preview's result is parcelled too before the album receives it.
        Shadows.shadowOf(album).receiveResult(toPreview.intent, Activity.RESULT_OK, parcelled(Shadows.shadowOf(preview).getResultIntent()));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(album).getResultCode());

        Shadows.shadowOf(form).receiveResult(toAlbum.intent, Activity.RESULT_OK, Shadows.shadowOf(album).getResultIntent());
        // The form holds exactly the one photo taken, by its path.
        assertEquals(Arrays.asList(photo), photos.getImgs());
    }
}
