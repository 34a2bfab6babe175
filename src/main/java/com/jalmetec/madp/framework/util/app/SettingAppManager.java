package com.jalmetec.madp.framework.util.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Each method starts the settings screen for one Settings action, with no extras. startActivity
 * throws ActivityNotFoundException when no activity matches, and nothing here catches it, so
 * callers must. No FLAG_ACTIVITY_NEW_TASK is added, so pass an Activity context.
 */
public class SettingAppManager {

	/*******************************************************************************
	 * Activity Action: Show settings to allow configuration of APN. <p> Input:
	 * Nothing. </p> <p> Output: Nothing. </p>
	 * 参数说明：Input：Nothing.
	 * Output:Nothing
	 */
	public static void openAPNSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_APN_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show settings for accessibility modules.
	 * <p>
	 * In some cases, a matching Activity may not exist, so ensure you safeguard
	 * against this.
	 * </p>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openAccessSettings(Context context) {
		// Some devices have no accessibility settings activity, which leads to the exception
		// described above.
		context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show settings for adding an account.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openAddAccount(Context context) {
		context.startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT));
	}

	/*******************************************************************************
	 * Activity Action: Show settings to allow entering or exiting airplane mode.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	
	public static void openAirplaneSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show screen of details about a particular application.
	 * <p>
	 * Input: The Intent's data URI specifies the application package name to be
	 * shown, with the "package" scheme. That is "package:com.my.app".
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input: The Intent's data URI specifies the application package
	 * name to be shown, with the "package" scheme. That is 
	 * "package:com.my.app".
	 * Output: Nothing.
	 */
	public static void openApplicationDetailsSettings(Context context) {
		// The URI uses the caller's own package, so this always opens this app's details page,
		// never another app's.
		Uri packageURI = Uri.parse("package:" + context.getPackageName()); 
		context.startActivity(new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI));
	}

	/*******************************************************************************
	 * Activity Action: Show settings to allow configuration of application
	 * development-related settings.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openApplicationDevSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
	}
	
	/***
	 * Activity Action: Show application settings.
	 */
	public static void openApplicationSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
	}
	
	
	/**********************************************************************************
	 * . Activity Action: Show settings to allow configuration of Bluetooth.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output:Nothing.
	 */
	public static void openBlueoothSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
	}

	/**********************************************************************************
	 * . Same as {@link #openDataRoamingSettings(Context)}.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 
	 */
	public static void openDataRo(Context context) {
		// This only delegates, so both names open the same data roaming screen.
		openDataRoamingSettings(context);
	}

	/**********************************************************************************
	 * . Activity Action: Show settings for selection of 2G/3G.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openDataRoamingSettings(Context context) {
		// Starts ACTION_DATA_ROAMING_SETTINGS, whatever the description above names.
		context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
	}

	
	
	
	/*******************************************************************************
	 * Activity Action: Show general device information settings.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openDeviceInfoSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
	}
	

	/*******************************************************************************
	 * Activity Action: Show settings to allow configuration of display.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openDisplaySettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show the settings screen for choosing an input method for
	 * the current user.
	 * <p>
	 * This does not have any return values and does not require any Intent to
	 * run directly.
	 * </p>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openInputMethodSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
	}

	/**
	 * 输入法参数设置
	 * @param context
	 */
	public static void openInputMethodSubtypeSettings(Context context) {
		// This opens the subtype screen, not the input method picker in openInputMethodSettings.
		context.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show settings for internal storage.
	 * <p>
	 * In some cases, a matching Activity may not exist, so ensure you safeguard
	 * against this.
	 * </p>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 */
	
	
	public static void openInternalStorageSettings(Context context) {
		// Internal storage settings may have no matching activity on some devices.
		context.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show settings for the locale.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openLocaleSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
	}
	
	/*******************************************************************************
	 * Activity Action: Show location access settings screen.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openLocationSourceSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
	/*******************************************************************************
	 * . Activity Action: Show settings for memory card storage.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openMemoryCardSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS));
	}
	
	/*******************************************************************************
	 * . Activity Action: Show NFC settings.
	 * <p>
	 * This shows UI that allows NFC to be turned on or off.
	 * <p/>
	 * <p>
	 * In some cases, a matching Activity may not exist, so ensure you safeguard
	 * against this.
	 * </p>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openNFCSettings(Context context) {
		// Devices without NFC may have no matching activity, so expect the exception described
		// above.
		context.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
	}
	
	/*******************************************************************************
	 * Activity Action: Show settings to allow configuration of network
	 * operators. The device must support either the GSM network radio and/or
	 * the CDMA network radio.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openNetworkOperatorSettings(Context context) {
		// Needs a GSM or CDMA radio; devices without one may not resolve this action.
		context.startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
	}
	/*******************************************************************************
	 * Activity Action: Show privacy options to control features that access
	 * personal information.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openPrivacySettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_PRIVACY_SETTINGS));
	}
	
	/*******************************************************************************
	 * . Activity Action: Show settings to configure quick launch shortcuts.
	 * <p>
	 * In some cases, a matching Activity may not exist, so ensure you safeguard
	 * against this.
	 * </p>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openQuickLaunchSettings(Context context) {
		// Quick launch settings may be absent on some devices.
		context.startActivity(new Intent(Settings.ACTION_QUICK_LAUNCH_SETTINGS));
	}


	/*******************************************************************************
	 * Activity Action: Show settings for system search.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 */
	public static void openSearchSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_SEARCH_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show settings for security and location privacy.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openSecuritySettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show the system settings.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output: Nothing.
	 */
	public static void openSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
	
	/*******************************************************************************
	 * . Activity Action: Show settings to allow configuration of sound and volume.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output:Nothing.
	 */
	public static void openSoundSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
	}
	
	/*******************************************************************************
	 * Activity Action: Show settings for managing the user's synchronization
	 * accounts.
	 * <p>
	 * In some cases, a matching Activity may not exist, so ensure you safeguard
	 * against this.
	 * </p>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 */
	public static void openSyncSettings(Context context) {
		// Sync settings may have no matching activity.
		context.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
	}

	/**********************************************************************************
	 * . Activity Action: Show a screen of management of unknown app sources.
	 * Applications should define an activity that offers options to manage
	 * untrusted app sources.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 */
	public static void openUnknownAppSettings(Context context) {
		// This action exists from API level 26; on older releases no activity is expected to match
		// it.
		context.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
	}

	/*******************************************************************************
	 * Activity Action: Show settings to manage the user input dictionary.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output:Nothing.
	 */
	public static void openUserDictionarySettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_USER_DICTIONARY_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show detailed WiFi IP settings. The device must be
	 * associated with an access point for this setting to be configured.
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 * 参数说明：Input：Nothing.
	 * Output:Nothing.
	 */
	public static void openWifiIpSettings(Context context) {
		// The screen is only useful while the device is associated with an access point.
		context.startActivity(new Intent(Settings.ACTION_WIFI_IP_SETTINGS));
	}

	/*******************************************************************************
	 * Activity Action: Show settings to allow configuration of Wi-Fi.
	 * <p>
	 * In some cases, a matching Activity may not exist, so ensure you safeguard
	 * against this.
	 * <p/>
	 * <p>
	 * Input: Nothing.
	 * </p>
	 * <p>
	 * Output: Nothing.
	 * </p>
	 */
	public static void openWifiSettings(Context context) {
		// Wi-Fi settings may have no matching activity on some devices.
		context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
