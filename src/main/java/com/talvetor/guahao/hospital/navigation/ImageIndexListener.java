/*
 * Copies each page index reported by the touch gallery pager into the preview fragment's
 * imageIndex field.
 */
package com.talvetor.guahao.hospital.navigation;

class ImageIndexListener implements ru.truba.touchgallery.GalleryWidget.BasePagerAdapter.OnItemChangeListener{
	final ImagePreviewFragment fragment;
	
	ImageIndexListener(ImagePreviewFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemChange(int imageIndex) {
		fragment.imageIndex=imageIndex;
	}
}
