/*
 * Looks up dialing codes, country names and flag drawables in the CountryCodes, CountryCodesFull
 * and CountryCodesShortFull string arrays, whose entries are comma-separated fields. CountryCodes
 * entries are read as "code,region": the region goes into java.util.Locale for display names and
 * into a lowercase flag_ drawable name resolved by getIdentifier. Position-based methods index the
 * arrays directly, so positions must follow the same array order as the lists built by
 * getAllCountries and getAllFlags. Value-based lookups return an empty string, 0 or -1 when
 * nothing matches.
 */
package com.calrevik.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.calrevik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CountryCodeUtils {
    /**
     * Reads the SIM's country ISO in upper case, falling back to "SA" when there is no telephony
     * service or the ISO is null or empty. It then returns the dialing code of the first
     * CountryCodes entry whose region matches; an unmatched region gives an empty string.
     */
    public static String getCountryZipCode(Context c){
        String CountryID="";
        String CountryZipCode="";
        TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        if(manager != null) {
            if (manager.getSimCountryIso() != null && !manager.getSimCountryIso().isEmpty()) {
                CountryID = manager.getSimCountryIso().toUpperCase();
            } else {
                CountryID = "SA";
            }
        } else {
            CountryID = "SA";
        }

        String[] rl=c.getResources().getStringArray(R.array.CountryCodes);
        for(int i=0;i<rl.length;i++){
            // Field 0 is the dialing code and field 1 the region; both sides are trimmed before
            // comparing, so an entry like "86, CN" still matches "CN".
            String[] g=rl[i].split(",");
            if(g[1].trim().equals(CountryID.trim())){
                CountryZipCode=g[0];
                break;
            }
        }
        return CountryZipCode;
    }

    /**
     * Unlike getCountryZipCode, the fallback here is "US" and applies only when the ISO is null,
     * so an empty ISO asks for a drawable named just flag_.
     */
    public static int getCountryFlag(Context c){
        String CountryID="";
        TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        if(manager != null) {
            if (manager.getSimCountryIso() != null) {
                CountryID = manager.getSimCountryIso();
            } else {
                CountryID = "US";
            }
        } else {
            CountryID = "US";
        }
        // getIdentifier returns 0 when no drawable has that name, so callers must treat 0 as no
        // flag.
        int id = c.getResources().getIdentifier("drawable/flag_" + CountryID.toLowerCase(), null, c.getPackageName());
        return id;
    }

    /**
     * Returns English country names, one per entry in array order, so index i lines up with
     * getAllFlags and the position-based lookups.
     */
    public static String[] getAllCountries(Context c){
        String[] rl=c.getResources().getStringArray(R.array.CountryCodes);
        String[] countryNames = new String[rl.length];
        for(int i=0;i<rl.length;i++){
            String[] g=rl[i].split(",");
            Locale obj = new Locale("", g[1].trim());
            countryNames[i] = obj.getDisplayCountry(Locale.ENGLISH);
        }
        return countryNames;
    }

    public static Integer[] getAllFlags(Context c){
        String[] rl=c.getResources().getStringArray(R.array.CountryCodes);
        Integer[] flags = new Integer[rl.length];
        for(int i=0;i<rl.length;i++){
            String[] g=rl[i].split(",");
            String CountryID = g[1].trim();
            // Missing flag drawables are stored as 0 rather than skipped, which keeps this array
            // aligned with getAllCountries.
            flags[i] = c.getResources().getIdentifier("drawable/flag_" + CountryID.toLowerCase(), null, c.getPackageName());
        }
        return flags;
    }

    /**
     * position must be a valid index into CountryCodes; the code comes back untrimmed.
     */
    public static String getCountryZipCode(Context c, int position){
        String[] rl=c.getResources().getStringArray(R.array.CountryCodes);
        String[] g=rl[position].split(",");
        return g[0];
    }

    public static int getCountryFlag(Activity c, int position){
        String[] rl=c.getResources().getStringArray(R.array.CountryCodes);
        String[] g=rl[position].split(",");
        String CountryID = g[1].trim();
        int flagRID = c.getResources().getIdentifier("drawable/flag_" + CountryID.toLowerCase(), null, c.getPackageName());
        return flagRID;
    }


    /**
     * get flag from code
     * @param code with +86
     */
    public static int getCountryFlag(Context c, String code){
        // Every plus sign is removed, so "+86" is looked up as "86". The comparison with the
        // untrimmed first field is exact, and 0 is returned when nothing matches.
        code = code.replace("+", "");
        int countryFlagID = 0;
        String[] rl=c.getResources().getStringArray(R.array.CountryCodes);
        String[] countryNames = new String[rl.length];
        String CountryID = "";
        for(int i=0;i<rl.length;i++){
            String[] g=rl[i].split(",");
            if (code.equals(g[0])){
                CountryID = g[1];
                break;
            }
        }
        if (!CountryID.equals(""))
            countryFlagID = c.getResources().getIdentifier("drawable/flag_" + CountryID.trim().toLowerCase(), null, c.getPackageName());
        return countryFlagID;
    }


    public static String getCountryName(Context context, int position) {
        String[] CountryZipCode = context.getResources().getStringArray(R.array.CountryCodes);

        List<String> wordList = new ArrayList<String>(Arrays.asList(CountryZipCode));
        // Appending a "Country" placeholder makes a position equal to the array length valid: with
        // 200 entries, position 200 returns "Country", while positions 0 to 199 give real names.
        wordList.add("Country");
        CountryZipCode = wordList.toArray(new String[wordList.size()]);

        String name;
        // position is to get name of country
        if (CountryZipCode[position].contains(",")) {
            String countryCode = CountryZipCode[position];
            String[] split = countryCode.split(",");
            Locale obj = new Locale("", split[1].trim());
            name = obj.getDisplayCountry(Locale.ENGLISH);
        } else {
            name = "Country";
        }
        return name;
    }

    /**
     * Returns the trimmed second field of the CountryCodesFull entry at position, as stored rather
     * than localised.
     */
    public static String getEngCountryName(Context context, int position) {
        String[] CountryZipCode = context.getResources().getStringArray(R.array.CountryCodesFull);
        String[] g = CountryZipCode[position].split(",");
        return g[1].trim();
    }

    /**
     * Unlike the other name lookups, the display name uses the device's default locale, so it is
     * not necessarily English; an unmatched code returns an empty string.
     */
    public static String getCountryname(Context context, String countryCodeWithPlus) {
        String[] cc = context.getResources().getStringArray(R.array.CountryCodes);
        String[] countryDetail = null;
        String code = countryCodeWithPlus.replace("+", "");
        for (String s : cc) {
            // The plus sign is stripped and the dialing code must match exactly; the first match
            // wins.
            if (s.split(",")[0].trim().equals(code)) {
                countryDetail = s.split(",");
                break;
            }
        }
        if (countryDetail != null) {
            Locale obj = new Locale("", countryDetail[1].trim());
            return obj.getDisplayCountry();
        }
        return "";
    }

    public static String getEngCountryName(Context context, String countryCodeWithPlus) {
        String[] cc = context.getResources().getStringArray(R.array.CountryCodesFull);
        String[] countryDetail = null;
        for (String s : cc) {
            // Prefix match on the raw entry, using the argument as given with any plus sign
            // included. The first entry that starts with it wins, so array order decides between
            // codes that share a prefix.
            if (s.startsWith(countryCodeWithPlus)) {
                countryDetail = s.split(",");
                break;
            }
        }
        if (countryDetail != null) {
            return countryDetail[1].trim();
        }
        return "";
    }

    /**
     * Returns the trimmed first field of the matching CountryCodesFull entry, or an empty string.
     */
    public static String getCountryCodeFromCountryName(Context context, String countryName) {
        String[] cc = context.getResources().getStringArray(R.array.CountryCodesFull);
        String[] countryDetail = null;
        for (String s : cc) {
            // The country name part of the entry must match exactly; the first hit wins.
            if (s.split(",")[1].trim().equals(countryName)) {
                countryDetail = s.split(",");
                break;
            }
        }
        if (countryDetail != null) {
            return countryDetail[0].trim();
        }
        return "";
    }

    public static String getShort(Context context, String countryCodeWithPlus) {
        String[] cc = context.getResources().getStringArray(R.array.CountryCodesShortFull);
        String[] countryDetail = null;
        for (String s : cc) {
            // contains() matches the argument anywhere in the entry, not just in one field, and
            // the first such entry's trimmed first field is returned.
            if (s.contains(countryCodeWithPlus)) {
                countryDetail = s.split(",");
                break;
            }
        }
        if (countryDetail != null) {
            return countryDetail[0].trim();
        }
        return "";
    }

    /**
     * Returns the index of the entry whose country code equals the given name, or -1.
     */
    public static int getCountryIdFromName(Context context, String name) {
        String[] cc = context.getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < cc.length; i++) {
            String s = cc[i];
            String[] countryDetail = s.split(",");
            // The second field is compared without trimming, so the name must match it character
            // for character, spaces included.
            if (name.equals(countryDetail[1])) {
                return i;
            }
        }
        return -1;
    }
}
