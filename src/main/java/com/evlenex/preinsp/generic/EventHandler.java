/*
 * Central singleton for three app-level events: checking the stored disclaimer flag, sending a PIN
 * generation request and recording its result, and downloading an app update and launching it.
 * Results come back as the STATE_ integer codes or are written to ImageDatabase and shared
 * preferences. Both network paths finish in asynchronous callbacks, so neither returns anything.
 * The update path downloads the package and checks that its signing certificates match the
 * installed app's before handing it to the system installer.
 */
package com.evlenex.preinsp.generic;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;

import com.evlenex.preinsp.Retrofit.RetrofitApiInterface;
import com.evlenex.preinsp.Retrofit.RetrofitService;
import com.evlenex.preinsp.database.DataBaseManager;
import com.evlenex.preinsp.database.ImageDatabase;
import com.evlenex.preinsp.models.GenerateMotPinRes;
import com.evlenex.preinsp.ui_custom.CustomAlertDailog;
import com.evlenex.preinsp.util_custom.DownloadUtil;
import com.evlenex.preinsp.util_custom.Functionalities;
import com.evlenex.preinsp.webservice_utils.WebServiceCall;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventHandler
{
	/**
	 * Status codes for callers; of the methods shown, only disclaimerScreenShown returns one, and
	 * it yields only STATE_FINE or STATE_DISCLAIMER_NOT_SHOWN.
	 */
	public static final int STATE_VERSION_MISMATCH = 1;
	public static final int STATE_AUTHENTICATION_FAIL = 2;
	public static final int STATE_DISCLAIMER_NOT_SHOWN = 3;
	public static final int STATE_NO_SERVER_RESPONSE = 4;
	private static final int STATE_FINE = 0;

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking and every caller
	 * shares one object.
	 */
	private static EventHandler mobj_InstanceHolder = new EventHandler();

	private EventHandler()
	{
	}

	public static EventHandler getInstance()
	{
		return EventHandler.mobj_InstanceHolder;
	}

	/**
	 * Returns STATE_FINE (0) only when the value stored under key DBdisclaimerShown equals that
	 * same string; a missing value (null) or any other text yields STATE_DISCLAIMER_NOT_SHOWN (3).
	 */
	public int disclaimerScreenShown(Context pobj_Context)
	{
		String ls_DisclaimerShown = DataBaseManager.getInstance(pobj_Context)
				.getData("DBdisclaimerShown");

		// Calling equals on the literal keeps a null lookup result from throwing.
		if ("DBdisclaimerShown".equals(ls_DisclaimerShown))
		{
			return EventHandler.STATE_FINE;

		}
		else
		{
			return EventHandler.STATE_DISCLAIMER_NOT_SHOWN;

		}
	}

	/**
	 * Assigned inside the generateMotPin_RegNo response callback; each successful response
	 * replaces it with a fresh ImageDatabase.
	 */
	private ImageDatabase imageDatabase = null;

	/**
	 * Requests PIN generation for the given pin number and stores the returned status.
	 *
	 * @param context
	 * @param pPinNo_out
	 */
	public void generateMotPin_RegNo(final Context context, final String pPinNo_out)
	{
		try {
			// The request body takes the shape {pinGenDtls: {stringval16: IPIN, stringval6:
			// <pin>}}.
			final JsonObject jsonObject = new JsonObject();
			JsonObject jsonObject1 = new JsonObject();
			jsonObject1.addProperty("stringval16", "IPIN");
			jsonObject1.addProperty("stringval6", pPinNo_out);
			jsonObject.add("pinGenDtls", jsonObject1);
			RetrofitApiInterface apiService = RetrofitService.createService(RetrofitApiInterface.class, WebServiceCall.GENERATE_MOTPIN);
			Call<GenerateMotPinRes> call = apiService.generateMotPin(jsonObject);
			// enqueue returns at once and the callback runs later, so this method returns before
			// any status is stored and callers never see the result.
			call.enqueue(new Callback<GenerateMotPinRes>()
			{
				@Override
				public void onFailure(Call<GenerateMotPinRes> call, Throwable t)
				{
					System.out.println("Generate Pin UnSuccessfull" + t.toString());
				}

				@Override
				public void onResponse(Call<GenerateMotPinRes> call, Response<GenerateMotPinRes> response)
				{
					try
					{
						// A non-successful status or an empty body only prints a message and
						// leaves the local PIN record untouched.
						if (response.isSuccessful() && response.body() != null)
						{
							ContentValues contentvalues = new ContentValues();
							contentvalues.put("StatusUpdated", "Y");
							// The status text comes from stringval11 of the returned pinGenDtls; a
							// null pinGenDtls throws here and the catch below skips the update.
							contentvalues.put("PinCurrentStatus", response.body().getPinGenDtls().getStringval11());
							imageDatabase = new ImageDatabase(context);
							imageDatabase.UpdatePinDetails(contentvalues, pPinNo_out);
							System.out.println("Generate Pin Success");
							// Runs after the database update, so if that update throws, the entry
							// handled by removeSP_REG_PIN stays in place.
							Functionalities.getInstance().removeSP_REG_PIN(context, pPinNo_out);
						}
						else
						{
							System.out.println("Generate Pin UnSuccessfull");
						}
					}

					catch (Exception e)
					{
						e.printStackTrace();
					}
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method is used to start the sequence for updated App
	 *
	 * @param pobj_Context
	 */
	public void startUpdateAppSequence(final Context pobj_Context)
	{
		try
		{
			String ls_Url = ApplicationContext.DOWNLOAD_URL  + "/iPin/Android/iPin.apk";
			// The listener casts pobj_Context to Activity in both branches, so this method must be
			// given an Activity context.
			final DownloadUtil downloadUtil = new DownloadUtil("iPin.apk", ls_Url, pobj_Context, new DownloadUtil.OnDownloadCompleteListener()
			{

				@Override
				public void downloadCompleted(int downloadStatus, String fileName, String path)
				{
					// Only download status 3 together with a signature match opens the installer;
					// any other status, or a package signed differently, falls through to the
					// failure alert.
					if (downloadStatus == 3 && isSignedLikeInstalledApp(pobj_Context, path))
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
						pobj_Context.startActivity(intent);

						try
						{
							// The activity is finished about two seconds after the installer is
							// started; an interrupt just ends the wait early.
							Thread.sleep(2000);
						}
						catch (InterruptedException e)
						{
						}

						((Activity)pobj_Context).finish();
					}
					else 
					{
						CustomAlertDailog titleCustomAlertDailog = CustomAlertDailog.getInstance();
						titleCustomAlertDailog.initializeContext(pobj_Context);
						CustomAlertDailog.getInstance().showMsg(pobj_Context, "Download Fail.", new CustomAlertDailog.CustomAlertViewListener()
						{
							
							@Override
							public void onClick(View view)
							{
								CustomAlertDailog.getInstance().dismisDailog();
								((Activity)pobj_Context).moveTaskToBack(true);
								((Activity)pobj_Context).finish();
								
							}
						}, CustomAlertDailog.ALERT_OK);
						
					}
				}
			});

			// The user cannot cancel the download, and the file is kept because the installer
			// reads it from the path after the download ends.
			downloadUtil.setCancellable(false);
			downloadUtil.setDeleteAfterDownload(false);
			downloadUtil.start();

		}
		catch (Exception ex)
		{
			System.out.println("### EventHandler startUpdateAppSequence: App Update Exception: " + ex.getMessage());

		}
	}

	/**
	 * Compares the set of signing certificates in the downloaded archive with the installed
	 * package's set, ignoring order and duplicates. Example: archive {A} against installed {A}
	 * gives true, while {A, B} against {A} gives false. An unreadable archive, missing or empty
	 * archive signatures, or any exception gives false.
	 */
	private boolean isSignedLikeInstalledApp(Context context, String apkPath)
	{
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || installedInfo == null)
			{
				return false;
			}
			Signature[] archiveSigs = archiveInfo.signatures;
			Signature[] installedSigs = installedInfo.signatures;
			if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0)
			{
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archiveSigs)).equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
		}
		catch (Exception e)
		{
			return false;
		}
	}


}
