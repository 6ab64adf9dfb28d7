package com.tb.base.ui.control;

public interface CameraPreview$ICameraPreview
    {
    	void OnCamerPreview(int width, int height);
    	void OnStopCamerPreview();
    }
