/*
 * Builds and shows the About dialog. It fills an HTML about text with the installed version name
 * and a year, and wires four entries that open help pages in the app's web view through the
 * application routing. It also adds two hidden tap counters. One counter is set up only while the
 * "debugmode" preference is not 1; after ten taps it turns debug mode on and closes the dialog.
 * The other starts showing random quotes once it has been tapped ten times. Both counts live in
 * the freshly inflated views' tags, so every call to show starts them at zero.
 */
package pl.velvolin.fragments.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Random;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.Preferences;

public class AboutAppDialogFragment {
	/**
	 * Floor for the year shown by getYear, so a device clock set earlier still shows this year.
	 */
	private static final int BASE_YEAR = 2015;

	/**
	 * Source for the quotes button toast; each tap past the tenth picks one entry uniformly at
	 * random.
	 */
	private static String[] QUOTES = new String[]{
		"\"RRWWWGG.\"",
		"\"GGWWWRGHH.\"",
		"\"RAWRGWAWGGR.\"",
		"\"RRRAARRWHHGWWR.\"",
		"\"AAARARRRGWWWH.\"",
		"\"GGGWARRRHHWWWW.\"",
		"\"WWWRRRRRRGWWWRRRR.\"",
		"\"WWWWWWWGGGGHHHRRRRW.\"",
		"\"RWGWGWARAHHHHWWRGGWRWRW.\"",
		"\"WAGRRRRWWGAHHHHWWWRRGGAWWWWWWRR.\"",
	};

	public static void show(final Context c) {

		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		LayoutInflater inflater = LayoutInflater.from(c);

		String version = getVersion(c);

		String year = getYear();

		// The about_text resource is used as a format string, with the version name as the first
		// argument and the year as the second. Formatting happens before HTML parsing, so the
		// inserted values pass through Html.fromHtml as well.
		String aboutText = String.format(c.getText(R.string.about_text).toString(), version, year);

		Spanned spanned = Html.fromHtml(aboutText);
		SpannableString htmlString = new SpannableString(spanned);

		// Inflated with a null parent because the view is handed to the builder, which attaches it
		// to the dialog.
		View contentView = inflater.inflate(R.layout.dialog_about_app, null);
		TextView about = (TextView) contentView.findViewById(R.id.about_text);
		about.setText(htmlString);

		View aboutUs = contentView.findViewById(R.id.aboutus_text);
		aboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // Each link uses the captured Context c to start the web view with a page address
                // and a translated title; the about-us entry gets this listener but, unlike the
                // three below, no underline.
                TablicaApplication.getApp().getRouting().startWebViewActivity(c,
						"https://help.classifieds.example/hc/en-us/articles/360004077494-About-Us",
						c.getString(R.string.about_us));
			}
		});

		TextView disclaimer = (TextView) contentView.findViewById(R.id.disclaimer_text);
		// The underline flag marks this entry as a link, and the next two entries get the same
		// treatment.
		disclaimer.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		disclaimer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TablicaApplication.getApp().getRouting().startWebViewActivity(c,
						"https://support.classifieds.example/hc/en-us/articles/360004114933#Terms%20and%20Conditions",
						c.getString(R.string.disclaimer));

			}
		});

		TextView privacyPolicy = (TextView) contentView.findViewById(R.id.privacy_policy_text);
		privacyPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		privacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TablicaApplication.getApp().getRouting().startWebViewActivity(c,
						"https://support.classifieds.example/hc/en-us/articles/360004114933#How%20do%20I%20protect%20my%20privacy?",
						c.getString(R.string.privacy_policy));
			}
		});

		TextView rulesPolicies = (TextView) contentView.findViewById(R.id.rules_policies_text);
		rulesPolicies.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        rulesPolicies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TablicaApplication.getApp().getRouting().startWebViewActivity(c,
						"https://support.classifieds.example/hc/en-us/sections/360000892194-Terms-and-Conditions",
						c.getString(R.string.terms_and_conditions));
            }
        });

		builder.setInverseBackgroundForced(true);
		// The OK button has a null listener, so tapping it only closes the dialog.
		builder.setPositiveButton(R.string.ok, null);
		builder.setView(contentView);
		// Below Honeycomb the title is set on the builder; on newer versions this method sets no
		// title.
		if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.HONEYCOMB)
			builder.setTitle(R.string.about);

		final AlertDialog dialog = builder.show();
		dialog.show();
		// The debug counter is wired only while debug mode is off; once the preference is 1, this
		// method gives the button no listener.
		if (Preferences.getInt(c,"debugmode") != 1){
			final View debugButton = contentView.findViewById(R.id.debug_button);
			// The tag holds the tap count as an Integer, and the cast in the click handler depends
			// on this starting value.
			debugButton.setTag(0);
			debugButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The count rises before the check, so the tenth tap triggers: taps 1 to 9
					// store 1 to 9, and tap 10 stores 10 and passes i >= 10.
					Integer i = ((Integer) debugButton.getTag()) + 1;
					debugButton.setTag(i);
					if(i >= 10) {
						Toast.makeText(c, "You have activated debug mode!", Toast.LENGTH_LONG).show();
						Preferences.setPreference(c, "debugmode", 1);
						// Dismissing ends this dialog, so the toast and the preference write
						// happen once per shown dialog.
						dialog.dismiss();
					}
				}
			});
		}

		final View quotesButton = contentView.findViewById(R.id.quotes_button);
		quotesButton.setTag(0);
		quotesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This counter stops rising at 10, unlike the debug one. The first ten taps move
				// the tag from 0 to 10 without a toast, and every later tap shows a random quote.
				Integer i = (Integer) quotesButton.getTag();
				if(i>=10) {
					Toast.makeText(c, QUOTES[new Random().nextInt(QUOTES.length)], Toast.LENGTH_SHORT).show();
				}
				else {
					i = i + 1;
					quotesButton.setTag(i);
				}
			}
		});

	}

	/**
	 * Returns the installed package's version name, or an empty string when the lookup throws
	 * NameNotFoundException.
	 */
	private static String getVersion(Context context) {
		String version = "";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	private static String getYear() {
		final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// A clock year below BASE_YEAR shows BASE_YEAR; any later year is shown as it is.
		final int displayYear = Math.max(currentYear, BASE_YEAR);
		return "" + displayYear;
	}
}
