/*
 * Uploads image bytes through WebServiceCaller behind a singleton created when the class loads,
 * and reports the outcome as an int flag.
 */
package com.evlenex.preinsp.web_service;

import com.evlenex.preinsp.IPinApplication;

public class ImageUploadServiceNew {

	public static final int FLAG_IMAGE_UPLOAD_FAIL = 0;
	public static final int FLAG_IMAGE_UPLOAD_BYPASS = 1;
	public static final int FLAG_IMAGE_UPDATE_FAIL = 2;
	public static final int FLAG_IMAGE_UPLOAD_SUCCESS = 3;

	private static ImageUploadServiceNew instance = new ImageUploadServiceNew();
	private ImageUploadServiceNew(){
	}
	public static ImageUploadServiceNew getInstance(){
		return instance;
	}
	/**
	 * Returns FLAG_IMAGE_UPLOAD_SUCCESS unless uploadImageByte throws, in which case it logs the
	 * exception and returns FLAG_IMAGE_UPLOAD_FAIL; the bypass and update-fail flags are never
	 * returned here.
	 */
	public int uploadImages(byte[] fileByte, String imageName, String UserID)
  {
    int uploadResult = FLAG_IMAGE_UPLOAD_SUCCESS;
    try
    {
      WebServiceCaller.getInstance().uploadImageByte(fileByte, imageName, UserID);
    }
    catch (Exception e)
    {
      uploadResult = FLAG_IMAGE_UPLOAD_FAIL;
      IPinApplication.fabricLog(e);
    }
    return uploadResult;
  }
}
