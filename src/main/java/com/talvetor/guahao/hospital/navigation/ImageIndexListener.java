package com.talvetor.guahao.hospital.navigation;

class ImageIndexListener implements ru.truba.touchgallery.GalleryWidget.b{
	final ImagePreviewFragment fragment;
	
	ImageIndexListener(ImagePreviewFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void a(int imageIndex) {
		fragment.imageIndex=imageIndex;
	}
}
