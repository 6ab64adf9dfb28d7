/*
 * Shows a live Camera preview on a SurfaceView and lets callers open, switch, resize and close the
 * camera. A preview needs both an opened camera (mbOpenCamera) and a sized surface
 * (mbSurfaceCreate). Whichever arrives second, openCamera/openBackCamera or surfaceChanged, calls
 * _startCamera. _startCamera rotates the display to match the activity, applies the preview size,
 * attaches the holder and starts the preview. It also reports the size in use to the optional
 * ICameraPreview callback. setActivity must be called before a preview starts, because the
 * rotation is read from that activity.
 */
package com.tb.base.ui.control;

import java.util.List;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * True between startPreview and stopPreview. _releaseCamera checks it so that a running
	 * preview is stopped before release.
	 */
	private boolean mPreviewRunning = false;
	
	private Camera mCamera;
	private SurfaceHolder mHolder;
	private Activity mCurrentActivity;
	private int mPreviewWidth = 320;
	private int mPreviewHeight = 240;
	/**
	 * Id whose CameraInfo is read for orientation. Starting at the front-facing constant makes
	 * openCamera try the front camera first.
	 */
	private int mCurrentId = Camera.CameraInfo.CAMERA_FACING_FRONT;

	private boolean mbOpenCamera = false;
	/**
	 * Set in surfaceChanged and cleared in surfaceDestroyed, not in surfaceCreated, so a preview
	 * starts only once the surface has a size.
	 */
	private boolean mbSurfaceCreate = false;
	
	public Camera getCamera() {
		return mCamera;
	}

	public CameraPreview(Context context) {
		super(context);
		// Init surfaceholder için call back 
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Before API 11 a preview surface must be declared as push-buffer type by hand.
        if (Build.VERSION.SDK_INT < 11) {
        	mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }
	
	public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
        mHolder = getHolder();
        mHolder.addCallback(this);
        if (Build.VERSION.SDK_INT < 11) {
        	mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }
	
	public CameraPreview(Context context, AttributeSet attrs) {
    	super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
        if (Build.VERSION.SDK_INT < 11) {
        	mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }
	
	/** 
	* open a back camera for the preview
	*/
    public void openBackCamera() {
    	if(!mbOpenCamera){
	    	mCurrentId = FindBackCamera();
	    	
	        try {
	        	// Camera.open() with no id opens the first back-facing camera. A failure is
	        	// swallowed, so mCamera may stay null, and _startCamera then does nothing.
	        	mCamera = Camera.open();
	        }
	        catch (Exception exception){}
	        // Returns without marking the camera open.
	        if (mHolder.getSurface() == null){
		        return;
		    }
	        if(mbSurfaceCreate){
	        	_startCamera();
	        }
	        mbOpenCamera = true;
    	}
    }
	
	/** 
	* open a camera for the preview
	*/
    public void openCamera() {
    	if(!mbOpenCamera){
    		// The front camera is opened only if one exists and its id equals mCurrentId. For
    		// example, front id 1 with mCurrentId 1 opens camera 1; otherwise the back camera is
    		// used.
    		int nFrontID = FindFrontCamera();		        
		    // first open front,second back
	        if(-1 != nFrontID && nFrontID == mCurrentId){
	        	mCurrentId = nFrontID;
	        	try {
	        		mCamera = Camera.open(nFrontID);
		        } 
		        catch (RuntimeException e) {
		        	mCamera = null;
		        }
	        }
	        else{
	        	mCurrentId = FindBackCamera();
	        	try {
		        	mCamera = Camera.open();
		        }
		        catch (Exception exception){}
	        }
	        
	        if (mHolder.getSurface() == null){
		        return;
		    }
	        if(mbSurfaceCreate){
	        	_startCamera();
	        }
	        mbOpenCamera = true;
    	}
    }
    
    /**
    * restart the camera preview
    */
    public void changeCamera() {
    	
    	// Re-runs _startCamera, which first stops a running preview and then applies the current
    	// size and rotation.
    	_startCamera();
    }
    
    /**
    * close the camera
    * 
    */
    public void closeCamera() {
    	
        _releaseCamera();
        mbOpenCamera = false;
    }
    /**
    * set the current activity
    * 
    * @param activity activity the current activity
    */
    public void setActivity(Activity activity) {
    	mCurrentActivity = activity;
    }
    /**
    * callback from the view
    * 
    * @param holder surfaceHolder for clients to access the surface
    */
    public void surfaceCreated(SurfaceHolder holder) {
    	Log.d("", "surfaceCreated");
    }

    /**
    * callback from the view
    * 
    * @param holder surfaceHolder for clients to access the surface
    */
    public void surfaceDestroyed(SurfaceHolder holder) {
    	Log.d("", "surfaceDestroyed");
    	// Clearing this keeps a later openCamera from starting a preview on a destroyed surface.
    	mbSurfaceCreate =false;
    }

    /**
    * callback from the view
    * 
    * @param holder surfaceHolder for clients to access the surface
    * @param format int pixel format of the surface, unused
    * @param w int width     future surface width
    * @param h int width     future surface height
    */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
    {
    	if (mHolder.getSurface() == null) {
          // preview surface does not exist
          return;
        }
	    
		// The surface has a size from this point on. If the camera is already open, each size
		// change restarts the preview.
		mbSurfaceCreate = true;
    	
    	if(mbOpenCamera){
    		changeCamera();
    	}
    }
    
    
    /**
     * Find the id of the front camera
     * 
     * @return camera id
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public int FindFrontCamera() {
    	int cameraCount = 0;
    	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    cameraCount = Camera.getNumberOfCameras();
	    // Returns the first front-facing index, or -1 when there is none, including when there are
	    // zero cameras.
	    for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
	        Camera.getCameraInfo( camIdx, cameraInfo );
	        if(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	        	return camIdx;
	        }
	    }
	    
	    return -1;
	    
    }
    
    /**
     * Find the id of the back camera
     * 
     * @return camera id
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public int FindBackCamera() {
    	int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras();
		
	    for (int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
	        Camera.getCameraInfo(camIdx, cameraInfo);
	        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
	        	return camIdx;
	        }
	    }
	    return -1;
	    
	}
	
	public static final byte CHANGEFIELD_CAMERA       	= 0x01;
	public static final byte CHANGEFIELD_RESULATION   	= 0x03;      // Resolution
	
	/**
     * 切换摄像机，改变分辨率
     * 
     * @param byField   修改字段
     * @param nCamera   相机 
     * @param nWidth    预览宽度 
     * @param nHeight   预览高度
     */
	public void changCamera(byte byField, int nWidth, int nHeight, int nCamera)  {
		
    	
		// The preview is stopped before any switch, so an unknown byField leaves it stopped.
		_stopCamera();
		
		switch (byField) {
		case CHANGEFIELD_CAMERA:
			_releaseCamera();
			// Toggles the id: mCurrentId equal to CAMERA_FACING_BACK (0) becomes 1, and any other
			// value becomes 0. The result is used directly as the camera index.
			if(mCurrentId == Camera.CameraInfo.CAMERA_FACING_BACK)
				mCurrentId = 1;
			else 
				mCurrentId = 0;
			try {
				mCamera = Camera.open(mCurrentId);
	        }
	        catch (Exception exception){
	        	mCamera = null;
	        }
	        
	        // If opening fails, the camera stays released and no preview runs.
	        if(mCamera != null){
	        	_startCamera();
	        }
			
			break;
			
		case CHANGEFIELD_RESULATION:
			// The size is kept in the fields so later restarts reuse it, though _startCamera may
			// replace it if the camera rejects it.
			mPreviewWidth = nWidth;
	    	mPreviewHeight = nHeight;
			_startCamera();
			break;
			
		default:
			break;
		}
	}
    
	/**
     *  关闭预览释放
     */
	private void _releaseCamera() {
		if(mCamera != null){
	    	
	        if(mPreviewRunning){
	        	_stopCamera();
	        }
	        
	        // Preview must already be stopped here; the check above ensures it.
	        mCamera.release();
	        mCamera = null;
	    }
	}
    
	/**
     * 关闭预览
     */
    private ICameraPreview mCallback;
	private void _stopCamera() {
		if(mCamera != null) {
			// The callback hears OnStopCamerPreview before stopPreview runs.
			if(mCallback != null){
				mCallback.OnStopCamerPreview();
			}
			
			mCamera.stopPreview();
			mPreviewRunning = false;
		}
	}
    
	/**
	 * 开始预览
	 **/
    private void _startCamera() {
    	if(mCamera == null){
    		return;
    	}
    	
    	if(mPreviewRunning)
        {
        	if(mCallback != null)
        		mCallback.OnStopCamerPreview();
        	mCamera.stopPreview();
        	mPreviewRunning = false;
        }
    	
    	Camera.Parameters parameters = mCamera.getParameters();
	    
        // Rotation is in degrees. For the front camera the sum is mirrored: sensor 270 with
        // rotation 90 gives (270+90)%360=0, then (360-0)%360=0. For the back camera, sensor 90
        // with rotation 90 gives (90-90+360)%360=0.
        int rotation = getDisplayRotation(mCurrentActivity);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCurrentId, info);
        int degrees = rotation;
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        mCamera.setDisplayOrientation(result); 
	    

	    parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);        
	    try 
        {  
            // If the camera rejects the size, the supported sizes are logged and the preview
            // retries with 352x288, overwriting mPreviewWidth/mPreviewHeight. A second rejection
            // propagates out of _startCamera.
            mCamera.setParameters(parameters);  
        }  
        catch  (RuntimeException e) {  
        	List<Camera.Size> lifSize = parameters.getSupportedPreviewSizes();
        	for(Camera.Size file: lifSize) 
        		Log.d("", "camera size" + ',' + file.width + ',' + file.height);

        	mPreviewWidth = 352;
        	mPreviewHeight = 288;
        	parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
		    mCamera.setParameters(parameters); 
        } 
        mCamera.getParameters().getPreviewSize();

	    try {
	        // If the holder cannot be attached, the camera is released and mCamera set to null, so
	        // later starts return early.
	        mCamera.setPreviewDisplay(mHolder);
	    } 
	    catch (Exception e) {
	    	Log.d("CameraPreview", "Error starting camera preview: " + e.getMessage());
	        mCamera.release();
	        mCamera = null;
	        return;
	    }
	    
	    // The callback receives the final size, possibly the fallback one, before startPreview.
	    if(mCallback != null)
    		mCallback.OnCamerPreview(mPreviewWidth, mPreviewHeight);
    	mCamera.startPreview();
        mPreviewRunning = true;
    }
    
    /***
     * Get the current rotation 
     */
    public static int getDisplayRotation(Activity activity) {
    	// Before API 8 the rotation is not queried and 0 is assumed. Unknown rotation values also
    	// map to 0.
    	if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }
      int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
      switch (rotation) {
          case Surface.ROTATION_0: return 0;
          case Surface.ROTATION_90: return 90;
          case Surface.ROTATION_180: return 180;
          case Surface.ROTATION_270: return 270;
      }
      return 0;  
    }
    
    public void setCallBack(ICameraPreview callback) {
    	mCallback = callback;
    }
    /**
     * OnCamerPreview gives the size each time a preview starts. OnStopCamerPreview fires before
     * each stop, including the stop inside a restart.
     */
    public interface ICameraPreview
    {
    	void OnCamerPreview(int width, int height);
    	void OnStopCamerPreview();
    }
}
