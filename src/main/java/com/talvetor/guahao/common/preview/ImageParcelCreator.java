/*
 * Parcelable.Creator that hands unparcelling to Image.CREATOR and builds Image arrays. The untyped
 * newArray and createFromParcel just forward to the typed helpers. Arrays created here are
 * therefore Image[] even when returned as Object[].
 */
package com.talvetor.guahao.common.preview;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvetor.guahao.hospital.navigation.Image;

final class ImageParcelCreator implements Parcelable.Creator
{

  public Image[] newImageArray(int size)
  {
    return new Image[size];
  }

  public Image createImage(Parcel source)
  {
    return (Image) Image.CREATOR.createFromParcel(source);
  }

  public Object[] newArray(int size)
  {
    return newImageArray(size);
  }

  public Object createFromParcel(Parcel source)
  {
    return createImage(source);
  }
}
