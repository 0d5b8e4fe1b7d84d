/*
 * Answers two consent questions from a plain Context without showing any form: whether the
 * platform says consent applies, and whether the stored IAB TCF strings permit ads. Both read the
 * status from the ConsentInformation, and AdsAreServing rereads the TCF keys from the default
 * shared preferences on each call, keeping them in the nullable fields.
 */
package com.brararix.sudokupro.constentstuff

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentFunctionsKotlin(private val mContext: Context) {

    private val CONSENTSTUFF = "Consentinfos"
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    var editor: SharedPreferences.Editor = preferences.edit()

    /**
     * These three stay null until AdsAreServing runs and afterwards hold the values from its most
     * recent read.
     */
    private var consinfosaved: String? = null
    private var LegitimateInterests: String? = null
    private var vendorconsent: String? = null
    private var consentForm: ConsentForm? = null

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(mContext)


   // True unless the consent status says no consent is required
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus !== ConsentInformation.ConsentStatus.NOT_REQUIRED
    }


    /**
     *  Checks the stored TCF consent strings to decide whether ads may be served
     */
    fun AdsAreServing(): Boolean {
        var isadserving = false

        // NOT_REQUIRED allows ads directly, while UNKNOWN, REQUIRED and OBTAINED all go on to the
        // string checks.
        if (consentInformation.consentStatus === ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            isadserving = true
        } else {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            LegitimateInterests =
                preferences.getString("IABTCF_PurposeLegitimateInterests", "")
            // The "0" default matches none of the accepted purpose strings, so a missing key leads
            // to false.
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
                // This is the same test as in CheckConsent. For example, vendor character '1' with
                // purpose "1011" and interests "0100001011" passes. Purpose "1011" with interests
                // "0100111110" fails, because that interest string is not in the list.
                isadserving = true

            }
        }

        return isadserving
    }
}
