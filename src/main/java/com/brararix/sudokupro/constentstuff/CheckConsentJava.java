/*
 * Decides whether ads may be shown under the User Messaging Platform consent flow, and shows the
 * consent form when it is needed. The activity passed in supplies both the consent state and the
 * default SharedPreferences that hold the IABTCF_ strings. initConsentCheck requests a status
 * update and then calls loadForm. On each dismissal, loadForm checks AdsAreServing, asks a
 * FolderListActivity host to prepare banner and interstitial ads, and reloads the form.
 * loadFormoptionsfromUserlink reopens the form on demand and joins the same dismissal path.
 */
package com.brararix.sudokupro.constentstuff;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.brararix.sudokupro.constants.FileDirectories;
import com.brararix.sudokupro.gui.FolderListActivity;

public class CheckConsentJava {

    SharedPreferences.Editor editor;
    private String CONSENTSTUFF="Consentstuff";
    private Activity mActivity;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private SharedPreferences preferences;
    private String consinfosaved;
    private String vendorconsent;
    private String LegitimateInterests;


    /**
     * Reads the four TCF strings once and logs them; a missing purpose-consent key reads as "0",
     * the others as empty. The vendor legitimate-interest value is used only for the log.
     */
    public CheckConsentJava(Activity activity) {
        mActivity=activity;
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        editor = preferences.edit();
        consinfosaved=preferences.getString("IABTCF_PurposeConsents","0");
        LegitimateInterests=preferences.getString("IABTCF_PurposeLegitimateInterests","");
        vendorconsent=preferences.getString("IABTCF_VendorConsents","");
        String vendorinterests=preferences.getString("IABTCF_VendorLegitimateInterests","");

        Log.e(CONSENTSTUFF," IABTCF_PurposeConsents"+" consinfo is " + consinfosaved);
        Log.e(CONSENTSTUFF," IABTCF_PurposeLegitimateInterests"+" consinfo interests is " + LegitimateInterests);
        Log.e(CONSENTSTUFF," IABTCF_VendorConsents"+" vendor consent is "+vendorconsent);
        Log.e(CONSENTSTUFF," IABTCF_VendorLegitimateInterests"+" vendor consent is "+vendorinterests);

    }

    /**
     * The status is logged before any update, so the value is whatever the SDK holds at call time;
     * the switch has no REQUIRED case and only logs.
     */
    public void initConsentCheck(){

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        int consentinfo=consentInformation.getConsentStatus();
        Log.e(CONSENTSTUFF," Consent Status is "+ consentinfo);
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                Log.e(CONSENTSTUFF," Consent type is unknown and cons nr is "+consentinfo);
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                Log.e(CONSENTSTUFF," Consent type is not required "+consentinfo);
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                Log.e(CONSENTSTUFF," Consent type is obtained and cons nr is "+consentinfo);
                break;
        }
        // Request an update for the consent information with the new params.
        consentInformation.requestConsentInfoUpdate(
                mActivity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    // loadForm is called only when a form is available, and loadForm itself shows
                    // the form only while the status is REQUIRED.
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // A failed update ends the flow here: no form is loaded and no ads are
                    // prepared from this path.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });


    }

    /**
     * Each dismissal calls loadForm again, so the form keeps returning until the status is no
     * longer REQUIRED; after that the load still succeeds but nothing is shown. A failed load
     * stops the cycle silently.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                mActivity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Handle dismissal by reloading form
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(mActivity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(@Nullable FormError formError) {
                                    // The host must be a FolderListActivity, or the cast throws.
                                    // Ads are prepared only when AdsAreServing accepts the stored
                                    // strings, and this runs on every dismissal, so repeated
                                    // dismissals call the prepare methods again.
                                    if (AdsAreServing()) {
                                        ((FolderListActivity) mActivity).prepareAdmobBanner();
                                        ((FolderListActivity) mActivity).prepareinterstitial();
                                    }
                                    if (consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.OBTAINED){
                                        Log.e(FileDirectories.INSTANCE.getMAINTAG(), "Consentstatus is obtained ");

                                    }
                                    Log.e(CONSENTSTUFF," Consent form dissmissed callback");
                                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                                    // Re-reads the purpose string after the form has closed; the
                                    // value is only logged, because AdsAreServing above reads
                                    // preferences itself.
                                    consinfosaved=defaultSharedPreferences.getString("IABTCF_PurposeConsents","0");
                                    Log.e(CONSENTSTUFF,"The saved IABTCF_PurposeConsents is "+consinfosaved);
                                    loadForm();
                                }
                            });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    /**
     * Every status except NOT_REQUIRED counts as true, including UNKNOWN.
     */
    public Boolean IsUserinEurope(){
        if (consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.NOT_REQUIRED){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Refreshes only the cached vendor and purpose strings, and only when consent may be required;
     * it returns nothing, and AdsAreServing re-reads both strings itself.
     */
    public void CheckAdservingCustomDialog(){
        if (consentInformation.getConsentStatus()!=ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            vendorconsent=preferences.getString("IABTCF_VendorConsents","");
            consinfosaved=preferences.getString("IABTCF_PurposeConsents","0");

        }
    }

    /**
     * NOT_REQUIRED returns true without reading any string. Otherwise three checks must all pass:
     * the vendor string must be longer than 754 characters with '1' at index 754, so an empty or
     * short string fails instead of throwing; the purpose string must equal a listed value
     * exactly; and the legitimate-interest string must equal one of three values.
     */
    public Boolean AdsAreServing(){
        vendorconsent=preferences.getString("IABTCF_VendorConsents","");
        LegitimateInterests=preferences.getString("IABTCF_PurposeLegitimateInterests","");
        //vendor consent for our company
        if (consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.NOT_REQUIRED){
            return true;
        }
        // The ads come from Google, IAB vendor 755: its consent is the 755th character.
        Boolean vendorallowed=vendorconsent.length()>754 && vendorconsent.charAt(754)=='1';


        //Purpose consent the users has given
        consinfosaved=preferences.getString("IABTCF_PurposeConsents","0");
        // Matching is on the whole string, and a missing key's default "0" falls to the default
        // branch. Example: "1111111111", with '1' at vendor index 754 and interests "0100111011",
        // returns true; the same pair with empty interests returns false.
        switch (consinfosaved){
            case "1100001011":
            case "1111111111":
            case "1000001011":
            case "11":
            case "1111111011":
            case "1111001011":
            case "1111001001":
            case "1011":
            case "1":
                if (vendorallowed){
                  if (LegitimateInterests.equals("0100111011")||LegitimateInterests.equals("0100001011")||
                          LegitimateInterests.equals("0100111111")){
                      return true;
                  }else {
                      return false;
                  }
                }else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * The form is shown whenever consent is not NOT_REQUIRED, even if it was already obtained.
     * After dismissal it re-checks ads as loadForm does, then hands over to loadForm, which shows
     * the form again only while the status is REQUIRED. With NOT_REQUIRED nothing happens.
     */
    public void loadFormoptionsfromUserlink() {
        if (consentInformation.getConsentStatus()!=ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            UserMessagingPlatform.loadConsentForm(
                    mActivity,
                    new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                            // Handle dismissal by reloading form
                            consentForm.show(mActivity, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(@Nullable FormError formError) {
                                    if (AdsAreServing()) {
                                        ((FolderListActivity) mActivity).prepareAdmobBanner();
                                        ((FolderListActivity) mActivity).prepareinterstitial();
                                    }
                                    if (consentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.OBTAINED){
                                        Log.e(FileDirectories.INSTANCE.getMAINTAG(), "Consentstatus is obtained ");

                                    }
                                    Log.e(CONSENTSTUFF," Consent form user reload dissmissed callback");
                                    loadForm();
                                }
                            });

                        }
                    },
                    new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                        @Override
                        public void onConsentFormLoadFailure(FormError formError) {
                        }
                    }
            );
        }
    }
}
