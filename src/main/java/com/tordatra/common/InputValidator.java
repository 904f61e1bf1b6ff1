/*
 * Checks text typed into EditText fields before the app uses it, with one static method per kind
 * of field. Most methods trim the field's text and compare its length with a minimum read from an
 * integer resource. On failure they show a short toast, raise the field with bringToFront and
 * return null; on success they return the trimmed text. The two amount methods instead parse the
 * text as BigDecimal, round up to two decimal places, reject zero or less, and return the number
 * as a string. Null is the only failure signal, and the class holds no state, so the methods can
 * be called in any order.
 */
package com.tordatra.common;

import android.widget.EditText;
import android.widget.Toast;

import com.tordatra.etisalat.ecash.afghanistan.R;

import java.math.BigDecimal;

public final class InputValidator{
  /**
   * The trimmed text fails when it is shorter than R.integer.minTransId. Whitespace-only text
   * trims to length 0, so it fails whenever that minimum is at least 1.
   */
  private static String validateTransId(EditText transid){
    // Trimming strips leading and trailing whitespace, so both the length test and the returned
    // value ignore it; for example "  ab " is measured and returned as "ab".
    String transId = transid.getText().toString().trim();

    // The minimum is read from resources on every call, so changing the resource changes the rule.
    // The test is strict: text exactly at the minimum length passes.
    if(transId.length() < transid.getContext().getResources().getInteger(R.integer.minTransId)){
       Toast.makeText(transid.getContext(), transid.getResources().getString(R.string.transidrequired), Toast.LENGTH_SHORT).show();
       // bringToFront only raises the field in its parent's drawing order; it does not give the
       // field focus or scroll to it.
       transid.bringToFront();
       // Null is the failure result; a passing field returns the non-null trimmed string.
       transId = null;
    }
    return transId;
  }

  /**
   * Only the length of the day text is checked, against R.integer.minDay. The text is not parsed,
   * so a value such as "99" or "ab" passes when it is long enough.
   */
  private static String validateDay(EditText day){
    String dayarg = day.getText().toString().trim();

    if(dayarg.length() < day.getContext().getResources().getInteger(R.integer.minDay)){
       Toast.makeText(day.getContext(), day.getResources().getString(R.string.dayrequired), Toast.LENGTH_SHORT).show();
       day.bringToFront();
       dayarg = null;
    }
    return dayarg;
  }

  /**
   * Like validateDay, this checks length only, against R.integer.minMonth; the month is never
   * parsed or range-checked.
   */
  private static String validateMonth(EditText month){
    String monthArg = month.getText().toString().trim();

    if(monthArg.length() < month.getContext().getResources().getInteger(R.integer.minMonth)){
       Toast.makeText(month.getContext(), month.getResources().getString(R.string.monthrequired), Toast.LENGTH_SHORT).show();
       month.bringToFront();
       monthArg = null;
    }
    return monthArg;
  }

  /**
   * This checks length only, against R.integer.minYear, so any characters of sufficient length
   * pass as a year.
   */
  private static String validateYear(EditText year){
    String yearArg = year.getText().toString().trim();

    if(yearArg.length() < year.getContext().getResources().getInteger(R.integer.minYear)){
       Toast.makeText(year.getContext(), year.getResources().getString(R.string.yearrequired), Toast.LENGTH_SHORT).show();
       year.bringToFront();
       yearArg = null;
    }
    return yearArg;
  }

  /**
   * The provider text passes on length alone, measured against R.integer.minProvider.
   */
  private static String validateProvider(EditText providerid){
    String provider = providerid.getText().toString().trim();

    if(provider.length() < providerid.getContext().getResources().getInteger(R.integer.minProvider)){
       Toast.makeText(providerid.getContext(), providerid.getResources().getString(R.string.providerrequired), Toast.LENGTH_SHORT).show();
       providerid.bringToFront();
       provider = null;
    }
    return provider;
  }

  /**
   * This is the same length check as validateDPlateNumber, but it reads R.integer.minADPlate and
   * shows its own adplatenumberrequired message.
   */
  private static String validateAdPlateNumber(EditText adplateNumber){
    String plateNumber = adplateNumber.getText().toString().trim();

    if(plateNumber.length() < adplateNumber.getContext().getResources().getInteger(R.integer.minADPlate)){
       Toast.makeText(adplateNumber.getContext(), adplateNumber.getResources().getString(R.string.adplatenumberrequired), Toast.LENGTH_SHORT).show();
       adplateNumber.bringToFront();
       plateNumber = null;
    }

    return plateNumber;
  }

  /**
   * This reads R.integer.minDPlate. The plate's characters are not inspected, only their count
   * after trimming.
   */
  private static String validateDPlateNumber(EditText dplateNumber){
    String plateNumber = dplateNumber.getText().toString().trim();

    if(plateNumber.length() < dplateNumber.getContext().getResources().getInteger(R.integer.minDPlate)){
       Toast.makeText(dplateNumber.getContext(), dplateNumber.getResources().getString(R.string.dplatenumberrequired), Toast.LENGTH_SHORT).show();
       dplateNumber.bringToFront();
       plateNumber = null;
    }

    return plateNumber;
  }

  /**
   * The duration is not parsed as a number, so "0" passes if R.integer.minDuration allows a
   * one-character value.
   */
  private static String validateDuration(EditText duration){
    String durationArg = duration.getText().toString().trim();

    if(durationArg.length() < duration.getContext().getResources().getInteger(R.integer.minDuration)){
       Toast.makeText(duration.getContext(), duration.getResources().getString(R.string.durationrequired), Toast.LENGTH_SHORT).show();
       duration.bringToFront();
       durationArg = null;
    }

    return durationArg;
  }

  /**
   * validateAdNickname and validateDNickname show the same nicknamerequired message but read
   * separate minimums, minADNickname and minDNickname.
   */
  private static String validateAdNickname(EditText nickname){
    String nickArg = nickname.getText().toString().trim();

    if(nickArg.length() < nickname.getContext().getResources().getInteger(R.integer.minADNickname)){
       Toast.makeText(nickname.getContext(), nickname.getResources().getString(R.string.nicknamerequired), Toast.LENGTH_SHORT).show();
       nickname.bringToFront();
       nickArg = null;
    }

    return nickArg;
  }

  /**
   * This reads R.integer.minDNickname; changing minADNickname does not affect it.
   */
  private static String validateDNickname(EditText nickname){
    String nickArg = nickname.getText().toString().trim();

    if(nickArg.length() < nickname.getContext().getResources().getInteger(R.integer.minDNickname)){
       Toast.makeText(nickname.getContext(), nickname.getResources().getString(R.string.nicknamerequired), Toast.LENGTH_SHORT).show();
       nickname.bringToFront();
       nickArg = null;
    }

    return nickArg;
  }

  /**
   * The zone text is checked only for length, against R.integer.minZone.
   */
  private static String validateZone(EditText zone) {
    String zoneArg = zone.getText().toString().trim();

    if(zoneArg.length() < zone.getContext().getResources().getInteger(R.integer.minZone)){
       Toast.makeText(zone.getContext(), zone.getResources().getString(R.string.zonerequired), Toast.LENGTH_SHORT).show();
       zone.bringToFront();
       zoneArg = null;
    }

    return zoneArg;
  }

  /**
   * This reads R.integer.minRegIDNumber, while validateBIdNumber shows the same idnumberrequired
   * message against minBIDNumber.
   */
  private static String validateIdNumber(EditText idNumber) {
    String idNo = idNumber.getText().toString().trim();

    if(idNo.length() < idNumber.getContext().getResources().getInteger(R.integer.minRegIDNumber)){
       Toast.makeText(idNumber.getContext(), idNumber.getResources().getString(R.string.idnumberrequired), Toast.LENGTH_SHORT).show();
       idNumber.bringToFront();
       idNo = null;
    }

    return idNo;
  }

  /**
   * The state code passes on length alone, measured against R.integer.minStatecode.
   */
  private static String validateStateCode(EditText stateCode) {
    String stateCodeArg = stateCode.getText().toString().trim();

    if(stateCodeArg.length() < stateCode.getContext().getResources().getInteger(R.integer.minStatecode)){
       Toast.makeText(stateCode.getContext(), stateCode.getResources().getString(R.string.statecoderequired), Toast.LENGTH_SHORT).show();
       stateCode.bringToFront();
       stateCodeArg = null;
    }

    return stateCodeArg;
  }

  /**
   * The only rule here is IbanValidator.isValidIban on the trimmed text; no length resource is
   * read, and any text that method accepts is returned as typed after trimming.
   */
  private static String validateIban(EditText iban) {
    String ibanArg = iban.getText().toString().trim();

    if(!IbanValidator.isValidIban(ibanArg)){
       Toast.makeText(iban.getContext(), iban.getResources().getString(R.string.ibannumberrequired), Toast.LENGTH_SHORT).show();
       iban.bringToFront();
       ibanArg = null;
    }

    return ibanArg;
  }

  /**
   * On failure this shows accountnumberrequired, the same message validateBAccountNumber shows,
   * but it measures against R.integer.minCardNumber.
   */
  private static String validateCardNumber(EditText cardNumber) {
    String cardNumArg = cardNumber.getText().toString().trim();

    if(cardNumArg.length() < cardNumber.getContext().getResources().getInteger(R.integer.minCardNumber)){
       Toast.makeText(cardNumber.getContext(), cardNumber.getResources().getString(R.string.accountnumberrequired), Toast.LENGTH_SHORT).show();
       cardNumber.bringToFront();
       cardNumArg = null;
    }

    return cardNumArg;
  }

  /**
   * The country code is measured after trimming against R.integer.minCountryCode; its characters
   * are not checked.
   */
  private static String validateCountryCode(EditText countryCode) {
    String countryCodeArg = countryCode.getText().toString().trim();

    if(countryCodeArg.length() < countryCode.getContext().getResources().getInteger(R.integer.minCountryCode)){
       Toast.makeText(countryCode.getContext(), countryCode.getResources().getString(R.string.countrycoderequired), Toast.LENGTH_SHORT).show();
       countryCode.bringToFront();
       countryCodeArg = null;
    }

    return countryCodeArg;
  }

  /**
   * The machine number is checked for length only, against R.integer.minMachineNo.
   */
  private static String validateMachineNo(EditText machineNo){
    String machineNoArg = machineNo.getText().toString().trim();

    if(machineNoArg.length() < machineNo.getContext().getResources().getInteger(R.integer.minMachineNo)){
       Toast.makeText(machineNo.getContext(), machineNo.getResources().getString(R.string.machinenorequired), Toast.LENGTH_SHORT).show();
       machineNo.bringToFront();
       machineNoArg = null;
    }

    return machineNoArg;
  }

  /**
   * The pump number is checked for length only, against R.integer.minPumpNo.
   */
  private static String validatePumpNo(EditText pumpNo){
    String pumpNoArg = pumpNo.getText().toString().trim();

    if(pumpNoArg.length() < pumpNo.getContext().getResources().getInteger(R.integer.minPumpNo)){
       Toast.makeText(pumpNo.getContext(), pumpNo.getResources().getString(R.string.pumpnorequired), Toast.LENGTH_SHORT).show();
       pumpNo.bringToFront();
       pumpNoArg = null;
    }

    return pumpNoArg;
  }

  /**
   * The station number is checked for length only, against R.integer.minStationNo.
   */
  private static String validateStationNo(EditText stationNo){
    String stationNoArg = stationNo.getText().toString().trim();

    if(stationNoArg.length() < stationNo.getContext().getResources().getInteger(R.integer.minStationNo)){
       Toast.makeText(stationNo.getContext(), stationNo.getResources().getString(R.string.stationnorequired), Toast.LENGTH_SHORT).show();
       stationNo.bringToFront();
       stationNoArg = null;
    }

    return stationNoArg;
  }

  /**
   * This fails with the invalidmerchantid message, the same text validateMerchantId shows, though
   * its minimum comes from R.integer.minBillCode.
   */
  private static String validateBillCode(EditText billCode){
    String billCodeArg = billCode.getText().toString().trim();

    if(billCodeArg.length() < billCode.getContext().getResources().getInteger(R.integer.minBillCode)){
       Toast.makeText(billCode.getContext(), billCode.getResources().getString(R.string.invalidmerchantid), Toast.LENGTH_SHORT).show();
       billCode.bringToFront();
       billCodeArg = null;
    }

    return billCodeArg;
  }

  /**
   * The bill account is checked for length only, against R.integer.minBillAccount, with the
   * invalidbillaccount message.
   */
  private static String validateBillAccount(EditText billAccount){
    String billAccountArg = billAccount.getText().toString().trim();

    if(billAccountArg.length() < billAccount.getContext().getResources().getInteger(R.integer.minBillAccount)){
       Toast.makeText(billAccount.getContext(), billAccount.getResources().getString(R.string.invalidbillaccount), Toast.LENGTH_SHORT).show();
       billAccount.bringToFront();
       billAccountArg = null;
    }

    return billAccountArg;
  }

  /**
   * This reads R.integer.minMerchantId; editing the invalidmerchantid string also changes what
   * validateBillCode shows.
   */
  private static String validateMerchantId(EditText merchantId){
    String merchantIdArg = merchantId.getText().toString().trim();

    if(merchantIdArg.length() < merchantId.getContext().getResources().getInteger(R.integer.minMerchantId)){
       Toast.makeText(merchantId.getContext(), merchantId.getResources().getString(R.string.invalidmerchantid), Toast.LENGTH_SHORT).show();
       merchantId.bringToFront();
       merchantIdArg = null;
    }

    return merchantIdArg;
  }

  /**
   * The order number is checked for length only, against R.integer.minOrderNo.
   */
  private static String validateOrderNo(EditText orderNo){
    String orderNoArg = orderNo.getText().toString().trim();

    if(orderNoArg.length() < orderNo.getContext().getResources().getInteger(R.integer.minOrderNo)){
       Toast.makeText(orderNo.getContext(), orderNo.getResources().getString(R.string.invalidorderno), Toast.LENGTH_SHORT).show();
       orderNo.bringToFront();
       orderNoArg = null;
    }

    return orderNoArg;
  }

  /**
   * The account text is checked for length only, against R.integer.minAccount.
   */
  private static String validateAccount(EditText account){
    String accountArg = account.getText().toString().trim();

    if(accountArg.length() < account.getContext().getResources().getInteger(R.integer.minAccount)){
       Toast.makeText(account.getContext(), account.getResources().getString(R.string.invalidaccountno), Toast.LENGTH_SHORT).show();
       account.bringToFront();
       accountArg = null;
    }

    return accountArg;
  }

  /**
   * The alias is checked against R.integer.minAlias, which validateListAccount also reads.
   */
  private static String validateAlias(EditText alias){
    String aliasArg = alias.getText().toString().trim();

    if(aliasArg.length() < alias.getContext().getResources().getInteger(R.integer.minAlias)){
       Toast.makeText(alias.getContext(), alias.getResources().getString(R.string.invalidalias), Toast.LENGTH_SHORT).show();
       alias.bringToFront();
       aliasArg = null;
    }

    return aliasArg;
  }

  /**
   * This reads R.integer.minAlias, the minimum validateAlias uses, so changing that resource
   * changes both rules; only the message, invalidlistaccount, differs.
   */
  private static String validateListAccount(EditText account){
    String accountArg = account.getText().toString().trim();

    if(accountArg.length() < account.getContext().getResources().getInteger(R.integer.minAlias)){
       Toast.makeText(account.getContext(), account.getResources().getString(R.string.invalidlistaccount), Toast.LENGTH_SHORT).show();
       account.bringToFront();
       accountArg = null;
    }

    return accountArg;
  }

  /**
   * Accepts only an amount greater than zero after rounding up to cents. It returns the amount as
   * a decimal string with two places, or null after showing a toast.
   */
  public static String validateAmount(EditText amountInput){
    BigDecimal amount;
    try{
      // The text is not trimmed, and the BigDecimal string constructor rejects spaces, so " 5"
      // fails to parse. Rounding goes toward positive infinity: "10.001" becomes 10.01 and
      // "-0.001" becomes 0.00.
      amount = new BigDecimal(amountInput.getText().toString()).setScale(2, BigDecimal.ROUND_CEILING);
    }catch(Exception e){
      // Any parse failure, including an empty field or text such as "abc", becomes zero, so it
      // falls into the rejection branch below instead of throwing.
      amount = BigDecimal.ZERO;
    }
    String amt = "";
    // compareTo ignores scale, so 0.00 counts as zero and is rejected, along with every negative
    // amount.
    if(amount.compareTo(BigDecimal.ZERO) <= 0){
       Toast.makeText(amountInput.getContext(), amountInput.getResources().getString(R.string.amountrequired), Toast.LENGTH_SHORT).show();
       amountInput.bringToFront();
       amt = null;
    }else{
    	// Concatenation uses BigDecimal.toString, and the scale is fixed at 2: "7" becomes "7.00"
    	// and "1E+3" becomes "1000.00".
    	amt += amount;
    }

    return amt;
  }

  // The second field holds hundredths of the first field's unit.
  private static String validateTotalAmount(EditText amtDollar, EditText amtAfghan){
		 // Each field is parsed on its own, without trimming. An empty, spaced or unparsable field
		 // counts as zero, so a total can come from one field alone.
		 BigDecimal amtAf;
		 BigDecimal amtD;
		 try{
			 amtD = new BigDecimal(amtDollar.getText().toString());
		 }catch(Exception e){
			 amtD = BigDecimal.ZERO;
		 }
	    try{
	    	amtAf = new BigDecimal(amtAfghan.getText().toString());
		 }catch(Exception e){
			 amtAf = BigDecimal.ZERO;
		 }
	    
	    // Dividing by 100 always has an exact result, so divide cannot throw here. The quotient is
	    // rounded up to two places before the add: 3 and 150 give 3 + 1.50 = 4.50, and 0 and 1.5
	    // give 0.015, rounded up to 0.02.
	    BigDecimal amount = amtD.add(amtAf.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_CEILING));
	    
	    String amt = "";
	    // Both parts are signed, so a negative first field can cancel the second: -1 and 100 sum
	    // to 0.00 and are rejected.
	    if(amount.compareTo(BigDecimal.ZERO) <= 0){
	       // The toast and bringToFront always target the first field, even when only the second
	       // one holds the bad input.
	       Toast.makeText(amtDollar.getContext(), amtDollar.getResources().getString(R.string.amountrequired), Toast.LENGTH_SHORT).show();
	       amtDollar.bringToFront();
	       amt = null;
	    }else{
	    	// The sum keeps the first field's scale when that exceeds two, so this second rounding
	    	// is needed: 1.234 and 0 give 1.234, which is returned as "1.24".
	    	amt += amount.setScale(2, BigDecimal.ROUND_CEILING);
	    }

	    return amt;
	}

  /**
   * Rejects a name that is too short. It also rejects a name for which DatabaseHelper returns a
   * non-empty array whose first element differs from beneficiaryKey. A null or empty lookup result
   * means no conflict. beneficiaryKey must be non-null whenever a match can be found.
   */
  public static String validateDisplayName(EditText displayName, String beneficiaryKey){
    // The trimmed name is used both for the lookup and as the returned value.
    String name = displayName.getText().toString().trim();

    // The database lookup runs on every call, before the length test, so even a name that is too
    // short causes a query.
    String[] existing = DatabaseHelper.getBeneficiary(displayName.getContext(), name);

    // Because || short-circuits, a name that is too short never reaches beneficiaryKey.equals. For
    // a lookup whose first element is "k1", key "k1" passes and key "k2" fails.
    if(name.length() < displayName.getContext().getResources().getInteger(R.integer.minBDisplayName)
        || (existing != null && existing.length > 0 && !beneficiaryKey.equals(existing[0]))){
       Toast.makeText(displayName.getContext(), displayName.getResources().getString(R.string.displaynamerequired), Toast.LENGTH_SHORT).show();
       displayName.bringToFront();
       name = null;
    }

    return name;
  }

  /**
   * Only the length is checked, against R.integer.minMsisdn; the digits and the number's format
   * are not examined.
   */
  public static String validateMsisdn(EditText msisdn){
    String phoneNumber = msisdn.getText().toString().trim();

    if(phoneNumber.length() < msisdn.getContext().getResources().getInteger(R.integer.minMsisdn)){
       Toast.makeText(msisdn.getContext(), msisdn.getResources().getString(R.string.destinationrequired), Toast.LENGTH_SHORT).show();
       msisdn.bringToFront();
       phoneNumber = null;
    }

    return phoneNumber;
  }

  /**
   * The nickname is measured after trimming against R.integer.minNickname.
   */
  public static String validateNickname(EditText nickname){
    String nickArg = nickname.getText().toString().trim();

    if(nickArg.length() < nickname.getContext().getResources().getInteger(R.integer.minNickname)){
       Toast.makeText(nickname.getContext(), nickname.getResources().getString(R.string.nicknamerequired), Toast.LENGTH_SHORT).show();
       nickname.bringToFront();
       nickArg = null;
    }

    return nickArg;
  }

  /**
   * First and last names share R.integer.minName and differ only in their messages.
   */
  public static String validateFirstName(EditText firstname){
    String name = firstname.getText().toString().trim();

    if(name.length() < firstname.getContext().getResources().getInteger(R.integer.minName)){
       Toast.makeText(firstname.getContext(), firstname.getResources().getString(R.string.firstnamerequired), Toast.LENGTH_SHORT).show();
       firstname.bringToFront();
       name = null;
    }

    return name;
  }

  /**
   * This uses the same minimum, minName, as validateFirstName, so changing that resource changes
   * both.
   */
  public static String validateLastName(EditText lastname){
    String name = lastname.getText().toString().trim();

    if(name.length() < lastname.getContext().getResources().getInteger(R.integer.minName)){
       Toast.makeText(lastname.getContext(), lastname.getResources().getString(R.string.lastnamerequired), Toast.LENGTH_SHORT).show();
       lastname.bringToFront();
       name = null;
    }

    return name;
  }

  /**
   * The secret code is trimmed before it is measured and returned, so surrounding spaces typed by
   * the user are dropped.
   */
  public static String validateSecretCode(EditText secretCode){
    String code = secretCode.getText().toString().trim();

    if(code.length() < secretCode.getContext().getResources().getInteger(R.integer.minSecretCode)){
       Toast.makeText(secretCode.getContext(), secretCode.getResources().getString(R.string.secretcoderequired), Toast.LENGTH_SHORT).show();
       secretCode.bringToFront();
       code = null;
    }

    return code;
  }

  /**
   * This shows the firstnamerequired message that validateFirstName shows, but it reads its own
   * minimum, minBFirstname.
   */
  public static String validateBFirstName(EditText bfirstname){
    String name = bfirstname.getText().toString().trim();

    if(name.length() < bfirstname.getContext().getResources().getInteger(R.integer.minBFirstname)){
       Toast.makeText(bfirstname.getContext(), bfirstname.getResources().getString(R.string.firstnamerequired), Toast.LENGTH_SHORT).show();
       bfirstname.bringToFront();
       name = null;
    }

    return name;
  }

  /**
   * This shows the lastnamerequired message but reads R.integer.minBLastname instead of minName.
   */
  public static String validateBLastName(EditText blastname){
    String name = blastname.getText().toString().trim();

    if(name.length() < blastname.getContext().getResources().getInteger(R.integer.minBLastname)){
       Toast.makeText(blastname.getContext(), blastname.getResources().getString(R.string.lastnamerequired), Toast.LENGTH_SHORT).show();
       blastname.bringToFront();
       name = null;
    }

    return name;
  }

  /**
   * This measures against R.integer.minBIDNumber; validateIdNumber shares the message but not the
   * minimum.
   */
  public static String validateBIdNumber(EditText bidNumber) {
    String idNo = bidNumber.getText().toString().trim();

    if(idNo.length() < bidNumber.getContext().getResources().getInteger(R.integer.minBIDNumber)){
       Toast.makeText(bidNumber.getContext(), bidNumber.getResources().getString(R.string.idnumberrequired), Toast.LENGTH_SHORT).show();
       bidNumber.bringToFront();
       idNo = null;
    }

    return idNo;
  }

  /**
   * The city is checked for length only, against R.integer.minBCity.
   */
  public static String validateBCity(EditText bcity) {
    String city = bcity.getText().toString().trim();

    if(city.length() < bcity.getContext().getResources().getInteger(R.integer.minBCity)){
       Toast.makeText(bcity.getContext(), bcity.getResources().getString(R.string.cityrequired), Toast.LENGTH_SHORT).show();
       bcity.bringToFront();
       city = null;
    }

    return city;
  }

  /**
   * The address is checked for length only, against R.integer.minBAddress; inner spaces count
   * toward the length.
   */
  public static String validateBAddress(EditText baddress) {
    String address = baddress.getText().toString().trim();

    if(address.length() < baddress.getContext().getResources().getInteger(R.integer.minBAddress)){
       Toast.makeText(baddress.getContext(), baddress.getResources().getString(R.string.addressrequired), Toast.LENGTH_SHORT).show();
       baddress.bringToFront();
       address = null;
    }

    return address;
  }

  /**
   * The bank name is checked for length only, against R.integer.minBBankname.
   */
  public static String validateBBankName(EditText bbankName){
    String name = bbankName.getText().toString().trim();

    if(name.length() < bbankName.getContext().getResources().getInteger(R.integer.minBBankname)){
       Toast.makeText(bbankName.getContext(), bbankName.getResources().getString(R.string.banknamerequired), Toast.LENGTH_SHORT).show();
       bbankName.bringToFront();
       name = null;
    }

    return name;
  }

  /**
   * The bank branch is checked for length only, against R.integer.minBBankBranch.
   */
  public static String validateBBankBranch(EditText bbankBranch){
    String branch = bbankBranch.getText().toString().trim();

    if(branch.length() < bbankBranch.getContext().getResources().getInteger(R.integer.minBBankBranch)){
       Toast.makeText(bbankBranch.getContext(), bbankBranch.getResources().getString(R.string.bankbranchrequired), Toast.LENGTH_SHORT).show();
       bbankBranch.bringToFront();
       branch = null;
    }

    return branch;
  }

  /**
   * This shares the accountnumberrequired message with validateCardNumber but reads
   * R.integer.minBAccountNumber.
   */
  public static String validateBAccountNumber(EditText baccountNumber){
    String accountNumber = baccountNumber.getText().toString().trim();

    if(accountNumber.length() < baccountNumber.getContext().getResources().getInteger(R.integer.minBAccountNumber)){
       Toast.makeText(baccountNumber.getContext(), baccountNumber.getResources().getString(R.string.accountnumberrequired), Toast.LENGTH_SHORT).show();
       baccountNumber.bringToFront();
       accountNumber = null;
    }

    return accountNumber;
  }

  /**
   * The contact number is checked for length only; its digits are not examined.
   */
  public static String validateBContactNumber(EditText bcontactNumber){
    String contactNumber = bcontactNumber.getText().toString().trim();

    if(contactNumber.length() < bcontactNumber.getContext().getResources().getInteger(R.integer.minBContactNumber)){
       Toast.makeText(bcontactNumber.getContext(), bcontactNumber.getResources().getString(R.string.contactnumberrequired), Toast.LENGTH_SHORT).show();
       bcontactNumber.bringToFront();
       contactNumber = null;
    }

    return contactNumber;
  }

  /**
   * Password text is trimmed before it is measured and returned, so leading or trailing spaces
   * never reach the caller. validateNewPassword and validateConfirmPassword use the same rule and
   * the same minimum.
   */
  private static String validatePassword(EditText password){
    String pwd = password.getText().toString().trim();

    if(pwd.length() < password.getContext().getResources().getInteger(R.integer.minPassword)){
       Toast.makeText(password.getContext(), password.getResources().getString(R.string.passwordrequired), Toast.LENGTH_SHORT).show();
       password.bringToFront();
       pwd = null;
    }

    return pwd;
  }

  /**
   * This uses the same minPassword rule as validatePassword, with the newpasswordrequired message.
   */
  private static String validateNewPassword(EditText newPassword){
    String pwd = newPassword.getText().toString().trim();

    if(pwd.length() < newPassword.getContext().getResources().getInteger(R.integer.minPassword)){
       Toast.makeText(newPassword.getContext(), newPassword.getResources().getString(R.string.newpasswordrequired), Toast.LENGTH_SHORT).show();
       newPassword.bringToFront();
       pwd = null;
    }

    return pwd;
  }

  /**
   * This checks length only; it is not compared with any other field here.
   */
  private static String validateConfirmPassword(EditText confirmPassword){
    String pwd = confirmPassword.getText().toString().trim();

    if(pwd.length() < confirmPassword.getContext().getResources().getInteger(R.integer.minPassword)){
       Toast.makeText(confirmPassword.getContext(), confirmPassword.getResources().getString(R.string.confirmpasswordrequired), Toast.LENGTH_SHORT).show();
       confirmPassword.bringToFront();
       pwd = null;
    }

    return pwd;
  }

  private static String validateOldPassword(EditText oldPassword){
    // Unlike the other password checks, this text is not trimmed, so surrounding spaces count
    // toward R.integer.minPassword and are kept in the returned value.
    String pwd = oldPassword.getText().toString();

    if(pwd.length() < oldPassword.getContext().getResources().getInteger(R.integer.minPassword)){
       Toast.makeText(oldPassword.getContext(), oldPassword.getResources().getString(R.string.oldpasswordrequired), Toast.LENGTH_SHORT).show();
       oldPassword.bringToFront();
       pwd = null;
    }

    return pwd;
  }

   /**
    * Reads no resource: any non-empty trimmed text passes, so one character is enough, while
    * validateMsisdn shows the same message against minMsisdn.
    */
   private static String validateDestination(EditText msisdn){
    String phoneNumber = msisdn.getText().toString().trim();

    if(phoneNumber.length() <= 0){
       Toast.makeText(msisdn.getContext(), msisdn.getResources().getString(R.string.destinationrequired), Toast.LENGTH_SHORT).show();
       msisdn.bringToFront();
       phoneNumber = null;
    }

    return phoneNumber;
  }

  /**
   * validateNicknameChange and validateNewNickname both read R.integer.minNicknameChange and
   * differ only in their messages.
   */
  private static String validateNicknameChange(EditText nickname){
    String nickArg = nickname.getText().toString().trim();

    if(nickArg.length() < nickname.getContext().getResources().getInteger(R.integer.minNicknameChange)){
       Toast.makeText(nickname.getContext(), nickname.getResources().getString(R.string.nicknamerequired), Toast.LENGTH_SHORT).show();
       nickname.bringToFront();
       nickArg = null;
    }

    return nickArg;
  }

  /**
   * This shows newnicknamerequired; otherwise it is the same as validateNicknameChange.
   */
  private static String validateNewNickname(EditText nickname){
    String nickArg = nickname.getText().toString().trim();

    if(nickArg.length() < nickname.getContext().getResources().getInteger(R.integer.minNicknameChange)){
       Toast.makeText(nickname.getContext(), nickname.getResources().getString(R.string.newnicknamerequired), Toast.LENGTH_SHORT).show();
       nickname.bringToFront();
       nickArg = null;
    }

    return nickArg;
  }

  /**
   * validateBankAccount and validateBankAccountNumber apply the same minimum, minAccountNo, and
   * show the same message.
   */
  private static String validateBankAccount(EditText bankAccountNo) {
    String accountNoArg = bankAccountNo.getText().toString().trim();

    if(accountNoArg.length() < bankAccountNo.getContext().getResources().getInteger(R.integer.minAccountNo)){
       Toast.makeText(bankAccountNo.getContext(),
    		   bankAccountNo.getResources().getString(R.string.bankaccountrequired), Toast.LENGTH_SHORT).show();
       bankAccountNo.bringToFront();
       accountNoArg = null;
    }

    return accountNoArg;
  }

  /**
   * This reads minAccountNo, so a change to that resource affects validateBankAccount too.
   */
  private static String validateBankAccountNumber(EditText bankAccountNo) {
    String accountNoArg = bankAccountNo.getText().toString().trim();

    if(accountNoArg.length() < bankAccountNo.getContext().getResources().getInteger(R.integer.minAccountNo)){
       Toast.makeText(bankAccountNo.getContext(),
    		   bankAccountNo.getResources().getString(R.string.bankaccountrequired), Toast.LENGTH_SHORT).show();
       bankAccountNo.bringToFront();
       accountNoArg = null;
    }

    return accountNoArg;
  }

   /**
    * The branch code is checked for length only, against R.integer.minBranch.
    */
   private static String validateBranchCode(EditText branchCode) {
    String branchCodeArg = branchCode.getText().toString().trim();

    if(branchCodeArg.length() < branchCode.getContext().getResources().getInteger(R.integer.minBranch)){
       Toast.makeText(branchCode.getContext(), branchCode.getResources().getString(R.string.branchcoderequired), Toast.LENGTH_SHORT).show();
       branchCode.bringToFront();
       branchCodeArg = null;
    }

    return branchCodeArg;
  }

  /**
   * The text is not matched against any address pattern, so "abcdef" passes whenever it has at
   * least R.integer.minEmail characters.
   */
  private static String validateEmail(EditText email) {
    String emailArg = email.getText().toString().trim();

    if(emailArg.length() < email.getContext().getResources().getInteger(R.integer.minEmail)){
       Toast.makeText(email.getContext(), email.getResources().getString(R.string.emailrequired), Toast.LENGTH_SHORT).show();
       email.bringToFront();
       emailArg = null;
    }

    return emailArg;
  }

}
