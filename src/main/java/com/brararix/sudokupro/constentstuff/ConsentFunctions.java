/*
 * Answers, from any Context, whether ads may be served. It reads the same stored IABTCF_ strings
 * and User Messaging Platform status that CheckConsentJava uses, but never requests an update and
 * never shows a form.
 */
package com.brararix.sudokupro.constentstuff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFunctions {

    SharedPreferences.Editor editor;
    private String CONSENTSTUFF="Consentinfos";
    private Context mContext;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private SharedPreferences preferences;
    private String consinfosaved;
    private String vendorconsent;
    private String LegitimateInterests;

    /**
     * Only reads state, so the consent status is whatever the SDK holds when AdsAreServing runs.
     */
    public ConsentFunctions(Context context) {
        mContext=context;
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }
   /**
    * NOT_REQUIRED returns true at once. Otherwise the '1' at vendor index 754 (length above 754),
    * an exact listed purpose string and one of three legitimate-interest strings must all hold, or
    * the result is false.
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
       // A bare "1" is not listed here, unlike in CheckConsentJava.AdsAreServing, so with "1"
       // stored this method returns false where that one can return true.
       switch (consinfosaved){
           case "1100001011":
           case "1111111111":
           case "1000001011":
           case "11":
           case "1111111011":
           case "1111001011":
           case "1111001001":
           case "1011":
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
}
