/*
 * Runs the Google User Messaging Platform consent flow for an activity and decides from the stored
 * IAB TCF strings whether ads may be requested. initConsentCheck asks the platform for a consent
 * info update and, when a form is available, passes control to loadForm, which shows the form only
 * while the status is REQUIRED. When the form is closed, AdsAreServing rereads the TCF keys from
 * the default shared preferences. If it returns true, the hosting activity is cast to
 * FolderListActivity to prepare the banner and the interstitial. The fields consinfosaved,
 * LegitimateInterests and vendorconsent hold whatever the last method to read the preferences
 * found.
 */
package com.brararix.sudokupro.constentstuff

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import com.brararix.sudokupro.gui.FolderListActivity

/**
 * Holds one ConsentInformation for the given activity. The dismiss callbacks cast that activity to
 * FolderListActivity, so it has to be one for ads to be enabled.
 */
class CheckConsent(private val mActivity: Activity) {

    private val CONSENTSTUFF = "Consentstuff"
    /**
     * Fetched once at construction, but each method reads its consentStatus fresh rather than
     * caching it.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mActivity)

    private var consentForm: ConsentForm? = null
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
    var editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Snapshot taken at construction. The "0" default is not among the accepted purpose strings,
     * so a missing key can never count as consent.
     */
    private var consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
    private var LegitimateInterests =
        preferences.getString("IABTCF_PurposeLegitimateInterests", "")
    private var vendorconsent = preferences.getString("IABTCF_VendorConsents", "")

    /**
     * Only logs the four TCF keys as they were at construction and changes no state.
     */
    init {
        val vendorLegitimateInterests =
            preferences.getString("IABTCF_VendorLegitimateInterests", "")

        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is $consinfosaved")

        Log.e(
            CONSENTSTUFF,
            " IABTCF_PurposeLegitimateInterests consinfo interests is $LegitimateInterests"
        )
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is $vendorconsent")
        Log.e(
            CONSENTSTUFF,
            " IABTCF_VendorLegitimateInterests vendor consent is $vendorLegitimateInterests"
        )
    }

    fun resetConsent() {
        consentInformation.reset()
    }

    fun initConsentCheck() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentType = consentInformation.consentStatus

        Log.e(CONSENTSTUFF, " Consent Status is $consentType")

        // REQUIRED has no branch, so that status adds no log line here. The when is used as a
        // statement and needs no else.
        when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.OBTAINED ->
                Log.e(CONSENTSTUFF, " Consent type is obtained $consentType")
            ConsentInformation.ConsentStatus.NOT_REQUIRED ->
                Log.e(CONSENTSTUFF, " Consent type is not required $consentType")

            ConsentInformation.ConsentStatus.UNKNOWN ->
                Log.e(CONSENTSTUFF, " Consent type is unknown $consentType")
        }

        // The update is asynchronous: loadForm starts later, inside the success lambda, and only
        // if a form is available. The failure lambda is empty, so an update error ends the flow
        // without any further call.
        consentInformation.requestConsentInfoUpdate(mActivity, params, {
            if (consentInformation.isConsentFormAvailable) {
                loadForm()
            }
        }, {
        })


    }

    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            {  consentForm ->
                if (consentInformation.consentStatus === ConsentInformation.ConsentStatus.REQUIRED) {
                    // The loaded form is shown only while the status is REQUIRED. For any other
                    // status the form is dropped and the dismiss logic below never runs.
                    consentForm.show(
                        mActivity
                    ) { // When the consent form is dismissed, check whether ads may be served
                        // Called after dismissal so that the TCF strings the form has just stored
                        // in the default preferences are the ones checked.
                        if (AdsAreServing()) {
                            Log.e(
                                CONSENTSTUFF,
                                " Adserving is true after dialog closed"
                            )
                            (mActivity as FolderListActivity).prepareAdmobBanner()

                            (mActivity as FolderListActivity).prepareinterstitial()

                        }
                      else {
                              Log.e("Consentstuff", " Ads are not serving")
                        }
                        if (consentInformation.consentStatus === ConsentInformation.ConsentStatus.OBTAINED) {
                            Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                        }
                        Log.e(CONSENTSTUFF, " Consent form dissmissed callback")

                        // This local shadows the preferences field but reads the same default
                        // preferences file.
                        val preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
                        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
                        Log.e(
                            CONSENTSTUFF,
                            "The saved IABTCF_PurposeConsents is $consinfosaved"
                        )

                                    // Reloads the form after every dismissal. It is shown again
                                    // only if the status is still REQUIRED.
                                    loadForm()
                    }

                }

            }) { loadAdError: FormError ->
        }
    }

    fun isConsentRequired(): Boolean {
        return (consentInformation.consentStatus === ConsentInformation.ConsentStatus.REQUIRED)
    }

    /**
     * Returns true for REQUIRED, OBTAINED and UNKNOWN alike, so an unknown status is treated as if
     * consent applies.
     */
    fun IsUserinEurope(): Boolean {
        return (consentInformation.consentStatus !== ConsentInformation.ConsentStatus.NOT_REQUIRED)
    }

    /**
     * Only refreshes the cached vendor and purpose strings. It returns nothing and shows nothing.
     */
    fun CheckAdservingCustomDialog() {
        if (consentInformation.consentStatus !== ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }
    }

    // on start app check, für Werbebanner und AdMob
    fun AdsAreServing(): Boolean {
        var isadserving = false

        // NOT_REQUIRED returns true without reading any TCF key.
        if (consentInformation.consentStatus === ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            isadserving = true
        } else {
            // With the "" default, a missing vendor string has no index 754, so getOrNull returns
            // null and the vendor check fails instead of throwing.
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            LegitimateInterests =
                preferences.getString("IABTCF_PurposeLegitimateInterests", "")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")

            // The ads come from Google, IAB vendor 755: its consent is the 755th character.
            if (vendorconsent!!.getOrNull(754) == '1' &&
                (consinfosaved == "1" || consinfosaved == "11" ||
                        consinfosaved == "1011" || consinfosaved == "1100001011"
                        || consinfosaved == "1000001011" || consinfosaved == "1111001001" ||
                        consinfosaved == "1111001011" ||
                        consinfosaved == "1111111011" || consinfosaved == "1111111111")
                && (LegitimateInterests == "0100111011" ||
                        LegitimateInterests == "0100001011" || LegitimateInterests == "0100111111")
            ) {
                // Reached only when all three tests pass: the vendor character is '1', the purpose
                // string equals one of the nine listed values, and the legitimate-interest string
                // equals one of the three. Matching compares whole strings, so a purpose string of
                // "11111111111" fails even though it begins with "1111111111".
                isadserving = true
            }
        }
        return isadserving
    }

    // Shows the consent form again on user request
    fun loadFormoptionsfromUserlink() {
        // Does nothing under NOT_REQUIRED. Otherwise the form is shown for REQUIRED, OBTAINED or
        // UNKNOWN, unlike loadForm, which checks for REQUIRED first.
        if (consentInformation.consentStatus !== ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            UserMessagingPlatform.loadConsentForm(mActivity, {  consentForm ->
                consentForm.show(mActivity) {
                    if (AdsAreServing()) {
                        (mActivity as FolderListActivity).prepareAdmobBanner()
                        (mActivity as FolderListActivity).prepareinterstitial()
                    }
                    if (consentInformation.consentStatus === ConsentInformation.ConsentStatus.OBTAINED) {
                        Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                    }
                    Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")
                    // Hands over to loadForm, which shows the form again only while the status is
                    // REQUIRED.
                    loadForm()
                }
            }) { loadAdError: FormError ->
            }
        }
    }
}
