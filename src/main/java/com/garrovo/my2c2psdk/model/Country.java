/*
 * Holds country records (name, two-letter code, three-digit numeric id), a static table of
 * countries, and a lookup from numeric to alphabetic currency codes. The country table lives in
 * the shared static list countryArr, which getCountryList and both map builders fill on first use
 * through initCountryList. findCountryById and findCountryByCode build a fresh keyed map from that
 * list on every call, and return an empty Country when no key matches. getcurrency builds its own
 * static map on its first call and answers from it afterwards. Country instances pass between
 * Android components as Parcelables, written and read as a three-string array in the fixed order
 * code, name, id.
 */
package com.garrovo.my2c2psdk.model;

import sdk.common.input.text.InputTextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A single country entry, plus class-wide static state that every instance and static lookup
 * shares. The static lists and maps are not tied to any instance, so changes made through one
 * caller are seen by all others in the same process.
 */
public class Country implements Parcelable {
	/**
	 * All three fields start as empty strings rather than null, so a Country made with the
	 * no-argument constructor returns "" from every getter. The lookup methods rely on this when
	 * they hand back such an object for an unknown key.
	 */
	private String id = "";
	private String code = "";
	private String name = "";
	/**
	 * The shared country table. It stays null until initCountryList runs, and getCountryList and
	 * both map builders check for null first, so any of them can be the first call. The field is
	 * public and is returned by reference, so outside code that adds, removes or replaces entries
	 * changes what every later lookup sees.
	 */
	public static ArrayList<Country> countryArr;
	/**
	 * A lazily built table that only getcurrency fills, keyed by a three-character numeric string.
	 * The field is public: if other code assigns a non-null map before the first getcurrency call,
	 * the built-in entries are never added and lookups use that map instead.
	 */
	public static HashMap<String, String> currencyMap;
	
	/**
	 * Leaves id, code and name at their "" defaults. The find methods return this shape as their
	 * "not found" result instead of null, so callers can tell a miss apart by checking for empty
	 * fields.
	 */
	public Country(){
		
	}
	
	/**
	 * The arguments come in the order name, code, id, which differs from the field order and from
	 * the parcel order. A call with the arguments swapped still compiles, because all three are
	 * Strings, but stores them in the wrong fields.
	 */
	public Country(String name, String code, String id) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
	}

	public String getId() {
		return id;
	}
	public String getCode() {
		return code;
	}	
	public String getName() {
		return name;
	}
	
	/**
	 * Rebuilds an instance from a parcel written by writeToParcel. The array has exactly three
	 * slots because writeToParcel writes three strings, and the index order (0 code, 1 name, 2 id)
	 * must stay in step with that method. Changing one without the other silently mixes up the
	 * fields after a round trip.
	 */
	public Country(Parcel parcel){
		String[] data = new String[3];
		parcel.readStringArray(data);
		this.code = data[0];
		this.name = data[1];
		this.id = data[2];
	}
	
    /**
     * Returns 0, meaning no special contents such as file descriptors. The object holds only three
     * strings.
     */
    @Override
    public int describeContents() {
            return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
            // Writes the fields as one string array in the order code, name, id. The parcel
            // constructor reads them back by index, so the two orders must change together. For
            // example, THAILAND is written as {"TH", "THAILAND", "764"}.
            out.writeStringArray(new String[] {this.code, this.name, this.id});
    }
    
    /**
     * The static CREATOR field that Android's Parcelable mechanism looks up by name to rebuild
     * Country objects from a parcel. Without it, unparceling a Country fails at runtime.
     */
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        	public Country createFromParcel(Parcel source) {
            	// Delegates to the parcel constructor, which reads the three-string array in code,
            	// name, id order.
            	return new Country(source);
        	}

        @Override
        	public Country[] newArray(int size) {
            	// Returns an array of the requested length whose elements are all null. The
            	// framework fills it when unparceling an array of Country.
            	return new Country[size];
        	}
       };
       
     /** Maps an ISO 4217 numeric currency code to its alphabetic code, or "" if unknown. */
     public static String getcurrency(String id) {
 	    // The map is built only on the first call and reused after that. Later calls go straight
 	    // to the lookup below without rebuilding.
 	    if(currencyMap == null) {
 	    	currencyMap = new HashMap<String, String>();
 	    	// Keys are exact three-character strings, leading zeros included. "020" is present,
 	    	// but "20" finds nothing and yields "". If a key were put twice, the later put would
 	    	// replace the earlier value.
 	    	currencyMap.put("020", "ADP");
 	    	currencyMap.put("008", "ALL");
 	    	currencyMap.put("032", "ARS");
 	    	currencyMap.put("051", "AMD");
 	    	currencyMap.put("040", "ATS");
 	    	currencyMap.put("048", "BHD");
 	    	currencyMap.put("052", "BBD");
 	    	currencyMap.put("064", "BTN");
 	    	currencyMap.put("072", "BWP");
 	    	currencyMap.put("986", "BRL");
 	    	currencyMap.put("096", "BND");
 	    	currencyMap.put("975", "BGN");
 	    	currencyMap.put("108", "BIF");
 	    	currencyMap.put("124", "CAD");
 	    	currencyMap.put("136", "KYD");
 	    	currencyMap.put("152", "CLP");
 	    	currencyMap.put("170", "COP");
 	    	currencyMap.put("188", "CRC");
 	    	currencyMap.put("192", "CUP");
 	    	currencyMap.put("203", "CZK");
 	    	currencyMap.put("214", "DOP");
 	    	currencyMap.put("818", "EGP");
 	    	currencyMap.put("233", "EEK");
 	    	currencyMap.put("230", "ETB");
 	    	currencyMap.put("242", "FJD");
 	    	currencyMap.put("950", "XAF");
 	    	currencyMap.put("270", "GMD");
 	    	currencyMap.put("981", "GEL");
 	    	currencyMap.put("288", "GHC");
 	    	currencyMap.put("292", "GIP");
 	    	currencyMap.put("300", "GRD");
 	    	currencyMap.put("324", "GNF");
 	    	currencyMap.put("332", "HTG");
 	    	currencyMap.put("344", "HKD");
 	    	currencyMap.put("352", "ISK");
 	    	currencyMap.put("360", "IDR");
 	    	currencyMap.put("960", "XDR");
 	    	currencyMap.put("368", "IQD");
 	    	currencyMap.put("376", "ILS");
 	    	currencyMap.put("388", "JMD");
 	    	currencyMap.put("398", "KZT");
 	    	currencyMap.put("404", "KES");
 	    	currencyMap.put("410", "KRW");
 	    	currencyMap.put("417", "KGS");
 	    	currencyMap.put("428", "LVL");
 	    	currencyMap.put("422", "LBP");
 	    	currencyMap.put("434", "LYD");
 	    	currencyMap.put("756", "CHF");
 	    	currencyMap.put("442", "LUF");
 	    	currencyMap.put("807", "MKD");
 	    	currencyMap.put("450", "MGF");
 	    	currencyMap.put("458", "MYR");
 	    	currencyMap.put("952", "XOF");
 	    	currencyMap.put("470", "MTL");
 	    	currencyMap.put("480", "MUR");
 	    	currencyMap.put("979", "MXV");
 	    	currencyMap.put("496", "MNT");
 	    	currencyMap.put("524", "NPR");
 	    	currencyMap.put("532", "ANG");
 	    	currencyMap.put("566", "NGN");
 	    	currencyMap.put("554", "NZD");
 	    	currencyMap.put("586", "PKR");
 	    	currencyMap.put("598", "PGK");
 	    	currencyMap.put("604", "PEN");
 	    	currencyMap.put("620", "PTE");
 	    	currencyMap.put("250", "FRF");
 	    	currencyMap.put("642", "ROL");
 	    	currencyMap.put("646", "RWF");
 	    	currencyMap.put("678", "STD");
 	    	currencyMap.put("690", "SCR");
 	    	currencyMap.put("702", "SGD");
 	    	currencyMap.put("706", "SOS");
 	    	currencyMap.put("736", "SDD");
 	    	currencyMap.put("748", "SZL");
 	    	currencyMap.put("834", "TZS");
 	    	currencyMap.put("764", "THB");
 	    	currencyMap.put("780", "TTD");
 	    	currencyMap.put("788", "TND");
 	    	currencyMap.put("795", "TMM");
 	    	currencyMap.put("997", "USN");
 	    	currencyMap.put("858", "UYU");
 	    	currencyMap.put("862", "VEB");
 	    	currencyMap.put("704", "VND");
 	    	currencyMap.put("504", "MAD");
 	    	currencyMap.put("886", "YER");
 	    	currencyMap.put("894", "ZMK");
 	    	currencyMap.put("716", "ZWD");
 	    	currencyMap.put("004", "AFA");
 	    	currencyMap.put("012", "DZD");
 	    	currencyMap.put("533", "AWG");
 	    	currencyMap.put("031", "AZM");
 	    	currencyMap.put("044", "BSD");
 	    	currencyMap.put("050", "BDT");
 	    	currencyMap.put("974", "BYR");
 	    	currencyMap.put("056", "BEF");
 	    	currencyMap.put("084", "BZD");
 	    	currencyMap.put("068", "BOB");
 	    	currencyMap.put("984", "BOV");
 	    	currencyMap.put("977", "BAM");
 	    	currencyMap.put("100", "BGL");
 	    	currencyMap.put("116", "KHR");
 	    	currencyMap.put("132", "CVE");
 	    	currencyMap.put("990", "CLF");
 	    	currencyMap.put("156", "CNY");
 	    	currencyMap.put("174", "KMF");
 	    	currencyMap.put("976", "CDF");
 	    	currencyMap.put("191", "HRK");
 	    	currencyMap.put("196", "CYP");
 	    	currencyMap.put("262", "DJF");
 	    	currencyMap.put("626", "TPE");
 	    	currencyMap.put("222", "SVC");
 	    	currencyMap.put("232", "ERN");
 	    	currencyMap.put("238", "FKP");
 	    	currencyMap.put("208", "DKK");
 	    	currencyMap.put("246", "FIM");
 	    	currencyMap.put("276", "DEM");
 	    	currencyMap.put("320", "GTQ");
 	    	currencyMap.put("624", "GWP");
 	    	currencyMap.put("328", "GYD");
 	    	currencyMap.put("340", "HNL");
 	    	currencyMap.put("348", "HUF");
 	    	currencyMap.put("356", "INR");
 	    	currencyMap.put("364", "IRR");
 	    	currencyMap.put("372", "IEP");
 	    	currencyMap.put("392", "JPY");
 	    	currencyMap.put("400", "JOD");
 	    	currencyMap.put("408", "KPW");
 	    	currencyMap.put("414", "KWD");
 	    	currencyMap.put("418", "LAK");
 	    	currencyMap.put("426", "LSL");
 	    	currencyMap.put("430", "LRD");
 	    	currencyMap.put("440", "LTL");
 	    	currencyMap.put("446", "MOP");
 	    	currencyMap.put("454", "MWK");
 	    	currencyMap.put("462", "MVR");
 	    	currencyMap.put("478", "MRO");
 	    	currencyMap.put("484", "MXN");
 	    	currencyMap.put("840", "USD");
 	    	currencyMap.put("498", "MDL");
 	    	currencyMap.put("508", "MZM");
 	    	currencyMap.put("104", "MMK");
 	    	currencyMap.put("710", "ZAR");
 	    	currencyMap.put("516", "NAD");
 	    	currencyMap.put("528", "NLG");
 	    	currencyMap.put("558", "NIO");
 	    	currencyMap.put("512", "OMR");
 	    	currencyMap.put("590", "PAB");
 	    	currencyMap.put("600", "PYG");
 	    	currencyMap.put("608", "PHP");
 	    	currencyMap.put("985", "PLN");
 	    	currencyMap.put("978", "EUR");
 	    	currencyMap.put("634", "QAR");
 	    	currencyMap.put("810", "RUR");
 	    	currencyMap.put("643", "RUB");
 	    	currencyMap.put("654", "SHP");
 	    	currencyMap.put("951", "XCD");
 	    	currencyMap.put("882", "WST");
 	    	currencyMap.put("380", "ITL");
 	    	currencyMap.put("682", "SAR");
 	    	currencyMap.put("694", "SLL");
 	    	currencyMap.put("703", "SKK");
 	    	currencyMap.put("705", "SIT");
 	    	currencyMap.put("090", "SBD");
 	    	currencyMap.put("724", "ESP");
 	    	currencyMap.put("144", "LKR");
 	    	currencyMap.put("740", "SRG");
 	    	currencyMap.put("578", "NOK");
 	    	currencyMap.put("752", "SEK");
 	    	currencyMap.put("760", "SYP");
 	    	currencyMap.put("901", "TWD");
 	    	currencyMap.put("972", "TJS");
 	    	currencyMap.put("776", "TOP");
 	    	currencyMap.put("792", "TRL");
 	    	currencyMap.put("036", "AUD");
 	    	currencyMap.put("800", "UGX");
 	    	currencyMap.put("980", "UAH");
 	    	currencyMap.put("784", "AED");
 	    	currencyMap.put("826", "GBP");
 	    	currencyMap.put("998", "USS");
 	    	currencyMap.put("860", "UZS");
 	    	currencyMap.put("548", "VUV");
 	    	currencyMap.put("953", "XPF");
 	    	currencyMap.put("891", "YUM");
 	    }
 	    
 	    // Starts from "" so that a missing key returns an empty string instead of null. For
 	    // example, "764" returns "THB", while "999" and null both return "", since neither is a
 	    // key in the built-in map.
 	    String value = "";
 		if(currencyMap.containsKey(id)) 
 			value = currencyMap.get(id);
 		
 		return value;
 	}
     
	/**
	 * Looks a country up by its numeric id. It calls getCountryMapByCountryNumeric, which fills
	 * countryArr if needed and then builds a new id-keyed map from it, so every call costs a full
	 * pass over the list and always reflects the list's current contents.
	 */
	public static Country findCountryById(String id) {
		HashMap<String, Country> mapCountry = getCountryMapByCountryNumeric();
		Country country = null;
		// Keys are compared with String.equals, so the id must match exactly, leading zeros
		// included. "008" matches the entry stored with id "008", but "8" does not.
		if (mapCountry != null && mapCountry.containsKey(id)) {
			country = mapCountry.get(id);
		} else {
			// A miss returns a new Country with all fields "" rather than null. Callers that need
			// to detect "not found" must check the fields, for example that getId() is empty.
			country = new Country();
		}
		return country;
	}

	/**
	 * Works the same way as findCountryById, but uses the map keyed by two-letter code from
	 * getCountryMapByCountryCode. A new map is built from countryArr on each call.
	 */
	public static Country findCountryByCode(String code) {
		HashMap<String, Country> mapCountry = getCountryMapByCountryCode();
		Country country = null;
		// The match is case-sensitive, because HashMap uses String.equals. "TH" can match an entry
		// with that code, while "th" falls through to the empty Country below.
		if (mapCountry != null && mapCountry.containsKey(code)) {
			country = mapCountry.get(code);
		} else {
			// As in findCountryById, an unmatched or null code yields a new Country whose fields
			// are all "" instead of null.
			country = new Country();
		}
		return country;
	}
    
	/**
	 * Fills countryArr on first use and returns the shared list itself, not a copy. Changes a
	 * caller makes to the returned list show up in every later lookup, and calling initCountryList
	 * again replaces the list and drops those changes.
	 */
	public static ArrayList<Country> getCountryList(){
		if(countryArr == null){
			initCountryList();
		}
		
		return countryArr;
	}
	
	/**
	 * Returns a new code-keyed map on every call, so changes to that map do not affect countryArr
	 * or other callers. The Country objects inside it are the same instances held in the list.
	 */
	public static HashMap<String, Country> getCountryMapByCountryCode(){
		HashMap<String, Country> map = new HashMap<String, Country>();
		
		if(countryArr == null){
			initCountryList();
		}
		
		// When the list is empty the loop is skipped and an empty map is returned. The find
		// methods then treat every key as a miss.
		if(countryArr.size() > 0){
			for(Country country : countryArr){
				// The Country's code is the key. If two entries share a code, the one later in
				// countryArr replaces the earlier one, so only the last of them can be found by
				// code.
				map.put(country.getCode(), country);
			}
		}
		return map;
	}
	
	/**
	 * Returns a new id-keyed map on every call, built the same way as the code-keyed map. The
	 * Country values in it are the instances held in countryArr.
	 */
	public static HashMap<String, Country> getCountryMapByCountryNumeric(){
		HashMap<String, Country> map = new HashMap<String, Country>();
		
		if(countryArr == null){
			initCountryList();
		}
		
		// An empty list produces an empty map, so findCountryById then returns the empty Country
		// for any id.
		if(countryArr.size() > 0){
			for(Country country : countryArr){
				// The numeric id is the key. Entries with equal ids collapse to the one that
				// appears last in countryArr.
				map.put(country.getId(), country);
			}
		}
		return map;
	}
	
	/**
	 * Each call assigns a brand-new list to countryArr, so earlier contents and any outside edits
	 * to the old list are discarded. Lists already returned by getCountryList keep pointing at the
	 * old instance.
	 */
	public static void initCountryList(){
		// The list is assigned to the static field before any entries are handed over. This way
		// countryArr is already non-null even while the calls below run.
		countryArr = new ArrayList<Country>();

		// Each call passes the name, the two-letter code, the three-digit id and the shared list,
		// in the same name, code, id order that the three-argument constructor uses. The list
		// order here is the order getCountryList returns and the order in which the map builders
		// resolve duplicate keys.
		InputTextHelper.addCountry("ALBANIA", "AL", "008", countryArr);
		InputTextHelper.addCountry("ALGERIA", "DZ", "012", countryArr);
		InputTextHelper.addCountry("AMERICAN SAMOA", "AS", "016", countryArr);
		InputTextHelper.addCountry("ANDORRA", "AD", "020", countryArr);
		InputTextHelper.addCountry("ANGOLA", "AO", "024", countryArr);
		InputTextHelper.addCountry("ANGUILLA", "AI", "660", countryArr);
		InputTextHelper.addCountry("ANTARCTICA", "AQ", "010", countryArr);
		InputTextHelper.addCountry("ANTIGUA AND BARBUDA", "AG", "028", countryArr);
		InputTextHelper.addCountry("ARGENTINA", "AR", "032", countryArr);
		InputTextHelper.addCountry("ARMENIA", "AM", "051", countryArr);
		InputTextHelper.addCountry("ARUBA", "AW", "533", countryArr);
		InputTextHelper.addCountry("AUSTRALIA", "AU", "036", countryArr);
		InputTextHelper.addCountry("AUSTRIA", "AT", "040", countryArr);
		InputTextHelper.addCountry("AZERBAIJAN", "AZ", "031", countryArr);
		InputTextHelper.addCountry("BAHAMAS", "BS", "044", countryArr);
		InputTextHelper.addCountry("BAHRAIN", "BH", "048", countryArr);
		InputTextHelper.addCountry("BANGLADESH", "BD", "050", countryArr);
		InputTextHelper.addCountry("BARBADOS", "BB", "052", countryArr);
		InputTextHelper.addCountry("BELARUS", "BY", "112", countryArr);
		InputTextHelper.addCountry("BELGIUM", "BE", "056", countryArr);
		InputTextHelper.addCountry("BELIZE", "BZ", "084", countryArr);
		InputTextHelper.addCountry("BENIN", "BJ", "204", countryArr);
		InputTextHelper.addCountry("BERMUDA", "BM", "060", countryArr);
		InputTextHelper.addCountry("BHUTAN", "BT", "064", countryArr);
		InputTextHelper.addCountry("BOLIVIA", "BO", "068", countryArr);
		InputTextHelper.addCountry("BOSNIA AND HERZEGOWINA", "BA", "070", countryArr);
		InputTextHelper.addCountry("BOTSWANA", "BW", "072", countryArr);
		InputTextHelper.addCountry("BOUVET ISLAND", "BV", "074", countryArr);
		InputTextHelper.addCountry("BRAZIL", "BR", "076", countryArr);
		InputTextHelper.addCountry("BRITISH INDIAN OCEAN TERRITORY", "IO", "086", countryArr);
		InputTextHelper.addCountry("BRUNEI DARUSSALAM", "BN", "096", countryArr);
		InputTextHelper.addCountry("BULGARIA", "BG", "100", countryArr);
		InputTextHelper.addCountry("BURKINA FASO", "BF", "854", countryArr);
		InputTextHelper.addCountry("BURUNDI", "BI", "108", countryArr);
		InputTextHelper.addCountry("CAMBODIA", "KH", "116", countryArr);
		InputTextHelper.addCountry("CAMEROON", "CM", "120", countryArr);
		InputTextHelper.addCountry("CANADA", "CA", "124", countryArr);
		InputTextHelper.addCountry("CAPE VERDE", "CV", "132", countryArr);
		InputTextHelper.addCountry("CAYMAN ISLANDS", "KY", "136", countryArr);
		InputTextHelper.addCountry("CENTRAL AFRICAN REPUBLIC", "CF", "140", countryArr);
		InputTextHelper.addCountry("CHAD", "TD", "148", countryArr);
		InputTextHelper.addCountry("CHILE", "CL", "152", countryArr);
		InputTextHelper.addCountry("CHINA", "CN", "156", countryArr);
		InputTextHelper.addCountry("CHRISTMAS ISLAND", "CX", "162", countryArr);
		InputTextHelper.addCountry("COCOS (KEELING) ISLANDS", "CC", "166", countryArr);
		InputTextHelper.addCountry("COLOMBIA", "CO", "170", countryArr);
		InputTextHelper.addCountry("COMOROS", "KM", "174", countryArr);
		InputTextHelper.addCountry("CONGO", "CG", "178", countryArr);
		InputTextHelper.addCountry("COOK ISLANDS", "CK", "184", countryArr);
		InputTextHelper.addCountry("COSTA RICA", "CR", "188", countryArr);
		InputTextHelper.addCountry("COTE D'IVOIRE", "CI", "384", countryArr);
		InputTextHelper.addCountry("CROATIA (local name: Hrvatska)", "HR", "191", countryArr);
		InputTextHelper.addCountry("CUBA", "CU", "192", countryArr);
		InputTextHelper.addCountry("CYPRUS", "CY", "196", countryArr);
		InputTextHelper.addCountry("CZECH REPUBLIC", "CZ", "203", countryArr);
		InputTextHelper.addCountry("DENMARK", "DK", "208", countryArr);
		InputTextHelper.addCountry("DJIBOUTI", "DJ", "262", countryArr);
		InputTextHelper.addCountry("DOMINICA", "DM", "212", countryArr);
		InputTextHelper.addCountry("DOMINICAN REPUBLIC", "DO", "214", countryArr);
		InputTextHelper.addCountry("EAST TIMOR", "TP", "626", countryArr);
		InputTextHelper.addCountry("ECUADOR", "EC", "218", countryArr);
		InputTextHelper.addCountry("EGYPT", "EG", "818", countryArr);
		InputTextHelper.addCountry("EL SALVADOR", "SV", "222", countryArr);
		InputTextHelper.addCountry("EQUATORIAL GUINEA", "GQ", "226", countryArr);
		InputTextHelper.addCountry("ERITREA", "ER", "232", countryArr);
		InputTextHelper.addCountry("ESTONIA", "EE", "233", countryArr);
		InputTextHelper.addCountry("ETHIOPIA", "ET", "231", countryArr);
		InputTextHelper.addCountry("FALKLAND ISLANDS (MALVINAS)", "FK", "238", countryArr);
		InputTextHelper.addCountry("FAROE ISLANDS", "FO", "234", countryArr);
		InputTextHelper.addCountry("FIJI", "FJ", "242", countryArr);
		InputTextHelper.addCountry("FINLAND", "FI", "246", countryArr);
		InputTextHelper.addCountry("FRANCE", "FR", "250", countryArr);
		InputTextHelper.addCountry("FRANCE, METROPOLITAN", "FX", "249", countryArr);
		InputTextHelper.addCountry("FRENCH GUIANA", "GF", "254", countryArr);
		InputTextHelper.addCountry("FRENCH POLYNESIA", "PF", "258", countryArr);
		InputTextHelper.addCountry("FRENCH SOUTHERN TERRITORIES", "TF", "260", countryArr);
		InputTextHelper.addCountry("GABON", "GA", "266", countryArr);
		InputTextHelper.addCountry("GAMBIA", "GM", "270", countryArr);
		InputTextHelper.addCountry("GEORGIA", "GE", "268", countryArr);
		InputTextHelper.addCountry("GERMANY", "DE", "276", countryArr);
		InputTextHelper.addCountry("GHANA", "GH", "288", countryArr);
		InputTextHelper.addCountry("GIBRALTAR", "GI", "292", countryArr);
		InputTextHelper.addCountry("GREECE", "GR", "300", countryArr);
		InputTextHelper.addCountry("GREENLAND", "GL", "304", countryArr);
		InputTextHelper.addCountry("GRENADA", "GD", "308", countryArr);
		InputTextHelper.addCountry("GUADELOUPE", "GP", "312", countryArr);
		InputTextHelper.addCountry("GUAM", "GU", "316", countryArr);
		InputTextHelper.addCountry("GUATEMALA", "GT", "320", countryArr);
		InputTextHelper.addCountry("GUINEA", "GN", "324", countryArr);
		InputTextHelper.addCountry("GUINEA-BISSAU", "GW", "624", countryArr);
		InputTextHelper.addCountry("GUYANA", "GY", "328", countryArr);
		InputTextHelper.addCountry("HAITI", "HT", "332", countryArr);
		InputTextHelper.addCountry("HEARD AND MC DONALD ISLANDS", "HM", "334", countryArr);
		InputTextHelper.addCountry("HOLY SEE (VATICAN CITY STATE)", "VA", "336", countryArr);
		InputTextHelper.addCountry("HONDURAS", "HN", "340", countryArr);
		InputTextHelper.addCountry("HONG KONG", "HK", "344", countryArr);
		InputTextHelper.addCountry("HUNGARY", "HU", "348", countryArr);
		InputTextHelper.addCountry("ICELAND", "IS", "352", countryArr);
		InputTextHelper.addCountry("INDIA", "IN", "356", countryArr);
		InputTextHelper.addCountry("INDONESIA", "ID", "360", countryArr);
		InputTextHelper.addCountry("IRAN (ISLAMIC REPUBLIC OF)", "IR", "364", countryArr);
		InputTextHelper.addCountry("IRAQ", "IQ", "368", countryArr);
		InputTextHelper.addCountry("IRELAND", "IE", "372", countryArr);
		InputTextHelper.addCountry("ISRAEL", "IL", "376", countryArr);
		InputTextHelper.addCountry("ITALY", "IT", "380", countryArr);
		InputTextHelper.addCountry("JAMAICA", "JM", "388", countryArr);
		InputTextHelper.addCountry("JAPAN", "JP", "392", countryArr);
		InputTextHelper.addCountry("JORDAN", "JO", "400", countryArr);
		InputTextHelper.addCountry("KAZAKHSTAN", "KZ", "398", countryArr);
		InputTextHelper.addCountry("KENYA", "KE", "404", countryArr);
		InputTextHelper.addCountry("KIRIBATI", "KI", "296", countryArr);
		InputTextHelper.addCountry("KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF", "KP", "408", countryArr);
		InputTextHelper.addCountry("KOREA, REPUBLIC OF", "KR", "410", countryArr);
		InputTextHelper.addCountry("KUWAIT", "KW", "414", countryArr);
		InputTextHelper.addCountry("KYRGYZSTAN", "KG", "417", countryArr);
		InputTextHelper.addCountry("LAO PEOPLE'S DEMOCRATIC REPUBLIC", "LA", "418", countryArr);
		InputTextHelper.addCountry("LATVIA", "LV", "428", countryArr);
		InputTextHelper.addCountry("LEBANON", "LB", "422", countryArr);
		InputTextHelper.addCountry("LESOTHO", "LS", "426", countryArr);
		InputTextHelper.addCountry("LIBERIA", "LR", "430", countryArr);
		InputTextHelper.addCountry("LIBYAN ARAB JAMAHIRIYA", "LY", "434", countryArr);
		InputTextHelper.addCountry("LIECHTENSTEIN", "LI", "438", countryArr);
		InputTextHelper.addCountry("LITHUANIA", "LT", "440", countryArr);
		InputTextHelper.addCountry("LUXEMBOURG", "LU", "442", countryArr);
		InputTextHelper.addCountry("MACAU", "MO", "446", countryArr);
		InputTextHelper.addCountry("MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF", "MK", "807", countryArr);
		InputTextHelper.addCountry("MADAGASCAR", "MG", "450", countryArr);
		InputTextHelper.addCountry("MALAWI", "MW", "454", countryArr);
		InputTextHelper.addCountry("MALAYSIA", "MY", "458", countryArr);
		InputTextHelper.addCountry("MALDIVES", "MV", "462", countryArr);
		InputTextHelper.addCountry("MALI", "ML", "466", countryArr);
		InputTextHelper.addCountry("MALTA", "MT", "470", countryArr);
		InputTextHelper.addCountry("MARSHALL ISLANDS", "MH", "584", countryArr);
		InputTextHelper.addCountry("MARTINIQUE", "MQ", "474", countryArr);
		InputTextHelper.addCountry("MAURITANIA", "MR", "478", countryArr);
		InputTextHelper.addCountry("MAURITIUS", "MU", "480", countryArr);
		InputTextHelper.addCountry("MAYOTTE", "YT", "175", countryArr);
		InputTextHelper.addCountry("MEXICO", "MX", "484", countryArr);
		InputTextHelper.addCountry("MICRONESIA, FEDERATED STATES OF", "FM", "583", countryArr);
		InputTextHelper.addCountry("MOLDOVA, REPUBLIC OF", "MD", "498", countryArr);
		InputTextHelper.addCountry("MONACO", "MC", "492", countryArr);
		InputTextHelper.addCountry("MONGOLIA", "MN", "496", countryArr);
		InputTextHelper.addCountry("MONTSERRAT", "MS", "500", countryArr);
		InputTextHelper.addCountry("MOROCCO", "MA", "504", countryArr);
		InputTextHelper.addCountry("MOZAMBIQUE", "MZ", "508", countryArr);
		InputTextHelper.addCountry("MYANMAR", "MM", "104", countryArr);
		InputTextHelper.addCountry("NAMIBIA", "NA", "516", countryArr);
		InputTextHelper.addCountry("NAURU", "NR", "520", countryArr);
		InputTextHelper.addCountry("NEPAL", "NP", "524", countryArr);
		InputTextHelper.addCountry("NETHERLANDS", "NL", "528", countryArr);
		InputTextHelper.addCountry("NETHERLANDS ANTILLES", "AN", "530", countryArr);
		InputTextHelper.addCountry("NEW CALEDONIA", "NC", "540", countryArr);
		InputTextHelper.addCountry("NEW ZEALAND", "NZ", "554", countryArr);
		InputTextHelper.addCountry("NICARAGUA", "NI", "558", countryArr);
		InputTextHelper.addCountry("NIGER", "NE", "562", countryArr);
		InputTextHelper.addCountry("NIGERIA", "NG", "566", countryArr);
		InputTextHelper.addCountry("NIUE", "NU", "570", countryArr);
		InputTextHelper.addCountry("NORFOLK ISLAND", "NF", "574", countryArr);
		InputTextHelper.addCountry("NORTHERN MARIANA ISLANDS", "MP", "580", countryArr);
		InputTextHelper.addCountry("NORWAY", "NO", "578", countryArr);
		InputTextHelper.addCountry("OMAN", "OM", "512", countryArr);
		InputTextHelper.addCountry("PAKISTAN", "PK", "586", countryArr);
		InputTextHelper.addCountry("PALAU", "PW", "585", countryArr);
		InputTextHelper.addCountry("PANAMA", "PA", "591", countryArr);
		InputTextHelper.addCountry("PAPUA NEW GUINEA", "PG", "598", countryArr);
		InputTextHelper.addCountry("PARAGUAY", "PY", "600", countryArr);
		InputTextHelper.addCountry("PERU", "PE", "604", countryArr);
		InputTextHelper.addCountry("PHILIPPINES", "PH", "608", countryArr);
		InputTextHelper.addCountry("PITCAIRN", "PN", "612", countryArr);
		InputTextHelper.addCountry("POLAND", "PL", "616", countryArr);
		InputTextHelper.addCountry("PORTUGAL", "PT", "620", countryArr);
		InputTextHelper.addCountry("PUERTO RICO", "PR", "630", countryArr);
		InputTextHelper.addCountry("QATAR", "QA", "634", countryArr);
		InputTextHelper.addCountry("REUNION", "RE", "638", countryArr);
		InputTextHelper.addCountry("ROMANIA", "RO", "642", countryArr);
		InputTextHelper.addCountry("RUSSIAN FEDERATION", "RU", "643", countryArr);
		InputTextHelper.addCountry("RWANDA", "RW", "646", countryArr);
		InputTextHelper.addCountry("SAINT KITTS AND NEVIS", "KN", "659", countryArr);
		InputTextHelper.addCountry("SAINT LUCIA", "LC", "662", countryArr);
		InputTextHelper.addCountry("SAINT VINCENT AND THE GRENADINES", "VC", "670", countryArr);
		InputTextHelper.addCountry("SAMOA", "WS", "882", countryArr);
		InputTextHelper.addCountry("SAN MARINO", "SM", "674", countryArr);
		InputTextHelper.addCountry("SAO TOME AND PRINCIPE", "ST", "678", countryArr);
		InputTextHelper.addCountry("SAUDI ARABIA", "SA", "682", countryArr);
		InputTextHelper.addCountry("SENEGAL", "SN", "686", countryArr);
		InputTextHelper.addCountry("SEYCHELLES", "SC", "690", countryArr);
		InputTextHelper.addCountry("SIERRA LEONE", "SL", "694", countryArr);
		InputTextHelper.addCountry("SINGAPORE", "SG", "702", countryArr);
		InputTextHelper.addCountry("SLOVAKIA (Slovak Republic)", "SK", "703", countryArr);
		InputTextHelper.addCountry("SLOVENIA", "SI", "705", countryArr);
		InputTextHelper.addCountry("SOLOMON ISLANDS", "SB", "090", countryArr);
		InputTextHelper.addCountry("SOMALIA", "SO", "706", countryArr);
		InputTextHelper.addCountry("SOUTH AFRICA", "ZA", "710", countryArr);
		InputTextHelper.addCountry("SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS", "GS", "239", countryArr);
		InputTextHelper.addCountry("SPAIN", "ES", "724", countryArr);
		InputTextHelper.addCountry("SRI LANKA", "LK", "144", countryArr);
		InputTextHelper.addCountry("ST. HELENA", "SH", "654", countryArr);
		InputTextHelper.addCountry("ST. PIERRE AND MIQUELON", "PM", "666", countryArr);
		InputTextHelper.addCountry("SUDAN", "SD", "736", countryArr);
		InputTextHelper.addCountry("SURINAME", "SR", "740", countryArr);
		InputTextHelper.addCountry("SVALBARD AND JAN MAYEN ISLANDS", "SJ", "744", countryArr);
		InputTextHelper.addCountry("SWAZILAND", "SZ", "748", countryArr);
		InputTextHelper.addCountry("SWEDEN", "SE", "752", countryArr);
		InputTextHelper.addCountry("SWITZERLAND", "CH", "756", countryArr);
		InputTextHelper.addCountry("SYRIAN ARAB REPUBLIC", "SY", "760", countryArr);
		InputTextHelper.addCountry("TAIWAN, PROVINCE OF CHINA", "TW", "158", countryArr);
		InputTextHelper.addCountry("TAJIKISTAN", "TJ", "762", countryArr);
		InputTextHelper.addCountry("TANZANIA, UNITED REPUBLIC OF", "TZ", "834", countryArr);
		InputTextHelper.addCountry("THAILAND", "TH", "764", countryArr);
		InputTextHelper.addCountry("TOGO", "TG", "768", countryArr);
		InputTextHelper.addCountry("TOKELAU", "TK", "772", countryArr);
		InputTextHelper.addCountry("TONGA", "TO", "776", countryArr);
		InputTextHelper.addCountry("TRINIDAD AND TOBAGO", "TT", "780", countryArr);
		InputTextHelper.addCountry("TUNISIA", "TN", "788", countryArr);
		InputTextHelper.addCountry("TURKEY", "TR", "792", countryArr);
		InputTextHelper.addCountry("TURKMENISTAN", "TM", "795", countryArr);
		InputTextHelper.addCountry("TURKS AND CAICOS ISLANDS", "TC", "796", countryArr);
		InputTextHelper.addCountry("TUVALU", "TV", "798", countryArr);
		InputTextHelper.addCountry("UGANDA", "UG", "800", countryArr);
		InputTextHelper.addCountry("UKRAINE", "UA", "804", countryArr);
		InputTextHelper.addCountry("UNITED ARAB EMIRATES", "AE", "784", countryArr);
		InputTextHelper.addCountry("UNITED KINGDOM", "GB", "826", countryArr);
		InputTextHelper.addCountry("UNITED STATES", "US", "840", countryArr);
		InputTextHelper.addCountry("UNITED STATES MINOR OUTLYING ISLANDS", "UM", "581", countryArr);
		InputTextHelper.addCountry("URUGUAY", "UY", "858", countryArr);
		InputTextHelper.addCountry("UZBEKISTAN", "UZ", "860", countryArr);
		InputTextHelper.addCountry("VANUATU", "VU", "548", countryArr);
		InputTextHelper.addCountry("VENEZUELA", "VE", "862", countryArr);
		InputTextHelper.addCountry("VIET NAM", "VN", "704", countryArr);
		InputTextHelper.addCountry("VIRGIN ISLANDS (BRITISH)", "VG", "092", countryArr);
		InputTextHelper.addCountry("VIRGIN ISLANDS (U.S.)", "VI", "850", countryArr);
		InputTextHelper.addCountry("WALLIS AND FUTUNA ISLANDS", "WF", "876", countryArr);
		InputTextHelper.addCountry("WESTERN SAHARA", "EH", "732", countryArr);
		InputTextHelper.addCountry("YEMEN", "YE", "887", countryArr);
		InputTextHelper.addCountry("YUGOSLAVIA", "YU", "891", countryArr);
		InputTextHelper.addCountry("ZAIRE", "ZR", "180", countryArr);
		InputTextHelper.addCountry("ZAMBIA", "ZM", "894", countryArr);
		// Last entry of the table. Entries added after it come later in getCountryList, and on a
		// shared key they replace earlier entries in both lookup maps.
		InputTextHelper.addCountry("ZIMBABWE", "ZW", "716", countryArr);
	}
	
}
