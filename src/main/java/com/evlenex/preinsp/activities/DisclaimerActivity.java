/*
 * Shows a fixed licence text in a scrolling view and waits for the user to accept or refuse it.
 * Accepting stores the pair "DBdisclaimerShown"/"DBdisclaimerShown" through DataBaseManager and
 * then posts a message to downloadHandler, whose handleMessage starts LoginActivity on the looper
 * the handler is bound to. Refusing finishes the activity and moves its task to the back. The two
 * click methods take a View, the signature Android requires for handlers named in a layout's
 * onClick attribute, and nothing in this class registers them itself.
 */
package com.evlenex.preinsp.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.evlenex.preinsp.IPinApplication;
import com.evlenex.preinsp.database.DataBaseManager;
import com.evlenex.preinsp.home.R;

public class DisclaimerActivity extends AppCompatActivity {
	private Toolbar toolbar_disclaimer;
	private TextView textview_disclaimer_rules;
	/**
	 * Text set into textview_disclaimer_rules in onCreate; each "\n\n" puts a numbered clause in
	 * its own paragraph, and the leading space of each clause is kept as written.
	 */
	private String discalimerMessage="" +
			" Your downloading and use of Northwind Cover Corp. (NCC) software and or using the systems and obtaining or providing by you of the information, documents and use of website of NCC through the use of this software constitutes unconditional acceptance of the terms and conditions whereby you hereby agree and undertake for the proper and rightful use of software only for the purpose of solicitation and servicing of the customers as licensed agent of NCC, as stated herein below or as amended by NCC from time to time. Any changes made by NCC to this declaration shall be deemed to be part and parcel of this declaration and undertaking by you without any necessity of any specific approval by you. Upon completion of the process of downloading and installation of the software on your mobile phone you are given a limited, non-exclusive, non transferable, non assignable, revocable license to use software application on your mobile phone so long as you are the licensed agent of NCC. You agree and acknowledge that the software is provided by NCC on as is and what is basis and NCC does not make any warranty about the software or its utility or suitability of software for any specific purpose. All assurances, accuracies, usability for a particular purpose, or other warranties of whatsoever nature, whether express or implied warranties with respect to the software are specifically excluded and disclaimed by NCC. All software provided by NCC to you shall be treated as Confidential Information of NCC and shall be returned back to NCC once your license to act as agent of NCC is terminated or expired and or not renewed. You shall use the software on your mobile phone at your own risk and agree not to blame or make NCC liable or responsible for any malfunction/s, non-function or improper function that might be developed on your phone at any time now upon downloading or uploading this software, attempt to download or upload this software or at any time subsequently at a later time. In no event will NCC be liable to you or to any of your customers or to any third parties for any direct, indirect, incidental, consequential, special or exemplary damages or loss of profit resulting from any use or misuse of this software. You shall have no rights or entitlements to the software except a limited, revocable, non-transferable and non-exclusive license to use the same during the continuance of your licenses or till such time as NCC may direct or inform otherwise. The ownership of all software and all components and modules thereof (including all intellectual property rights therein) provided by NCC to you shall always be exclusively owned and vested with NCC. No part of this work may be copied, reproduced, or translated in any form or medium without the prior written consent of NCC. The access provided through use of the software on your mobile are provided for your personal use only for your soliciting the business for NCC and you shall not use the software in relation to or to process business activities or products of any third party, including any other insurer. You shall be liable to use the software in compliance with and subject to the provisions of Information Technology Act [IT Act] and any amendments thereof, from time to time, and any misuse, wrongful use or any other acts, commissions and omissions of you shall be as per liabilities, duties and obligations under IT Act apart from other terms and conditions mentioned hereinabove and hereinbelow and undertakings and assurances given by you. You shall not:\n\n" +

" (i) use the software to run time-sharing or rental or bureau services at any time,\n\n" +
									" (ii) reverse compile or otherwise attempt to arrive at the source code of the software provided by NCC, \n\n" +
									" (iii) assign, sub-license, license, lease or otherwise alienate, assign, convey retransmit redistribute or transfer the software to any person at any time and shall be strictly used and utilized solely and only for the purposes mentioned in this MOU,\n\n" +
									" (iv) upload any of this software or any other components and modules thereof or NCC's site information or material to any public server, on-line service, tle up, or other interest in NCC trademarks, artwork, logo, graphics, application or copyrights by downloading, installing, copying, or otherwise using the software licensed to You.\n\n"+
									" You assume the entire risk related to your use of this software.";

	/**
	 * Created in a field initializer with the no-argument constructor, so it binds to the looper
	 * of the thread constructing the activity, which for a framework-created activity is the main
	 * thread; messages it receives are handled there after the current callback returns.
	 */
	@SuppressLint("HandlerLeak")
	private Handler downloadHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg) {
			// Only message code 0 is acted on; any other what value is dropped with no effect.
			if(msg.what==0)
			{
				Intent loginIntent = new Intent(DisclaimerActivity.this, LoginActivity.class);
				startActivity(loginIntent);
			}
		}
	};
	/**
	 * Accept handler: the flag write comes before the navigation message on each click, so
	 * repeated clicks store the flag again and queue another LoginActivity launch.
	 */
	public void disclaimerAcceptClick(View view)
	{
		DataBaseManager.getInstance(DisclaimerActivity.this).addData("DBdisclaimerShown","DBdisclaimerShown");
		// obtainMessage returns a pooled Message already targeted at downloadHandler; setting what
		// to 0 is what makes handleMessage start LoginActivity, so changing this code means
		// changing the check in handleMessage too.
		Message msg = downloadHandler.obtainMessage();
		msg.what = 0;
		downloadHandler.sendMessage(msg);
	}
	public void disclaimerDenyClick(View view)
	{
		// finish() ends this activity, and moveTaskToBack(true) then sends the whole task behind
		// other apps; the true argument lets it act even when this activity is not the task's
		// root.
		this.finish();
		this.moveTaskToBack(true);
	}

	private SharedPreferences prefLocalData;
	private SharedPreferences.Editor editorLocalData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getClass().toString() passes "class " followed by the full class name, for example
		// "class com.evlenex.preinsp.activities.DisclaimerActivity", not the bare name.
		IPinApplication.addFabric(this,this.getClass().toString());
		setContentView(R.layout.activity_disclaimer);
		// The text is set only after setContentView, because findViewById returns the view only
		// once the layout is inflated.
		textview_disclaimer_rules=(TextView)findViewById(R.id.textview_disclaimer_rules);
		textview_disclaimer_rules.setText(discalimerMessage);
		// Opens the "disclaimer_flag" preferences file in MODE_PRIVATE, so only this app can read
		// it, and keeps its editor in editorLocalData.
		prefLocalData = getSharedPreferences("disclaimer_flag",MODE_PRIVATE);
		editorLocalData = prefLocalData.edit();
		NestedScrollView nested_scrollview_disclaimer = (NestedScrollView)findViewById(R.id.nested_scollview_disclmr);
		nested_scrollview_disclaimer.setOnScrollChangeListener(
				new NestedScrollView.OnScrollChangeListener() {
					@Override
					public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
						// scrolling triggers no action
					}
				});



	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu resource, so the options menu is allowed but this
		// method adds no items to it.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
