/*
 * Handles the confirm button of an activation dialog by checking the typed code and showing a
 * success or failure dialog. When useRawKey is false and the entry is longer than six characters,
 * the first six characters become the code and the rest goes to LicenseManager.getFinalDate; an
 * expiry at or before now shows the failure dialog and stops. The expected key comes either from
 * expectedKey with a decoded suffix removed or from LicenseManager.getFingerPrint. A match saves
 * the result through LicenseManager.setConfig and opens a dialog whose button runs
 * ActivationSuccessClickListener; a mismatch opens one whose button runs ExitAppListener.
 */
package ads.nativeexpress.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.codec.StringDecoder;

import app.browser.R;

import java.util.Date;

/*
 * 激活弹窗监听器
 */
class ActivationDialogListener implements  DialogInterface.OnClickListener
{
	final EditText inputText;
	/**
	 * Selects both the expiry split and how the expected key is built; serialInput is read only
	 * when this is false.
	 */
	final boolean useRawKey;
	final Activity activity;
	final String expectedKey;
	final EditText serialInput;

	ActivationDialogListener(EditText inputText, boolean useRawKey, Activity activity, String expectedKey, EditText serialInput)
	{
		this.inputText = inputText;
		this.useRawKey = useRawKey;
		this.activity = activity;
		this.expectedKey = expectedKey;
		this.serialInput = serialInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String enterStr = inputText.getText().toString().trim();
		int enterlen = enterStr.length();
		String failMsg = StringDecoder.decodeText("");
		// Example: a ten-character entry with useRawKey false gives a six-character code and a
		// four-character remainder for the date, while six or fewer characters skip the expiry
		// check.
		if (enterlen > 6 && !useRawKey)
		{
			String strEnd = enterStr.substring(6);
			enterStr = enterStr.substring(0, 6);// plain license string
			Date finald = LicenseManager.getFinalDate(strEnd);
			Date now = new Date();
			// A result of zero counts as expired, so an expiry equal to the current moment fails.
			if (finald.compareTo(now) <= 0) 
			{
				AlertDialog wongDlg = new AlertDialog.Builder(activity).create();
				wongDlg.setMessage(failMsg);
				wongDlg.setTitle(activity.getString(R.string.dialog_title));
				// Being non-cancelable, the dialog can only be closed with its button, which runs
				// ExitAppListener.
				wongDlg.setCancelable(false);
				wongDlg.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.dialog_button_text), new ExitAppListener(this));

				wongDlg.show();
				return;
			}
			else
			{
				// The expiry is stored in its toString form before the code is compared, so it is
				// written even when the comparison below fails.
				LicenseManager.setConfig(activity, StringDecoder.decodeText(""), finald.toString());
			}
		}

		String finalKey;
		if (useRawKey) 
		{
			String suffix = StringDecoder.decodeText("");
			finalKey = expectedKey.replace(suffix,"");
		}
		else 
		{
			String sfp = serialInput.getText().toString();
			finalKey = LicenseManager.getFingerPrint(sfp, expectedKey);
		}

		// The comparison is exact and case-sensitive against the possibly truncated entry.
		if (!finalKey.equals(enterStr)) 
		{
			AlertDialog wongDlg = new AlertDialog.Builder(activity).create();
			wongDlg.setMessage(failMsg);
			wongDlg.setTitle(this.activity.getString(R.string.dialog_title));
			wongDlg.setCancelable(false);
			wongDlg.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.getString(R.string.dialog_button_text), new ExitAppListener(this));

			wongDlg.show();
		}
		else
		{
			LicenseManager.setConfig(activity, StringDecoder.decodeText(""), StringDecoder.decodeText(""));

			AlertDialog okDlg = new AlertDialog.Builder(activity).create();
			okDlg.setMessage(StringDecoder.decodeText(""));
			okDlg.setTitle(this.activity.getString(R.string.dialog_title));
			okDlg.setCancelable(false);

			okDlg.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.getString(R.string.dialog_button_text),
					new ActivationSuccessClickListener(this));

			okDlg.show();
		}
	}
}
