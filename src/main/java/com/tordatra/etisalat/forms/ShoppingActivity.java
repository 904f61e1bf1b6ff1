/*
 * Pays a merchant either from typed merchant, amount and optional reference fields, or from a
 * scanned QR payload. The scan button starts an external scanner through the SCAN intent with
 * SCAN_REQUEST_CODE. onActivityResult parses the returned text into fields, checks vendor, amount
 * and transaction number, and fills messageBuffer and dialogMessage the same way the typed path in
 * onClick does; both paths then show dialog 1. When no activity answers the intent, the scanner
 * package is recorded and dialog 3 offers a download instead.
 */
package com.tordatra.etisalat.forms;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tordatra.common.Base64Codec;
import com.tordatra.common.FormsActivity;
import com.tordatra.common.InputValidator;
import com.tordatra.etisalat.ecash.afghanistan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShoppingActivity extends FormsActivity
  implements View.OnClickListener
{
  static final Pattern TILDE_QR_PATTERN = Pattern.compile("^([^~]+)~(\\d+|\\d*\\.(\\d{1,2})?)~(.*)");
  // Matches "key": "value" pairs of the scanned QR payload
  static final Pattern QR_FIELD_PATTERN = Pattern.compile("\"(transno|vendor|amountdue)\"\\:\\s*\"([^\"]+)\"");
  /**
   * Accepts digits alone, or an optional integer part, a dot and at most two decimals: "12",
   * "12.5", ".50" and "12." match, while "12.345", "-1" and "1e2" do not.
   */
  static final Pattern AMOUNT_PATTERN = Pattern.compile("^(\\d+|\\d*\\.(\\d{1,2})?)$");
  /**
   * Passed to startActivityForResult and matched in onActivityResult.
   */
  private static final int SCAN_REQUEST_CODE = 1000;
  private EditText merchantField;
  private EditText amountField;
  private EditText referenceField;
  private boolean scanRequested = false;

  private void startScan()
  {
    try
    {
      Intent intent = new Intent("com.google.zxing.client.android.SCAN");
      intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
      startActivityForResult(intent, SCAN_REQUEST_CODE);
    }
    catch (Exception e)
    {
      // No scanner installed: offer to download it
      scannerPackage = "com.google.zxing.client.android";
      clearBuffers();
      dialogMessage.append(getResources().getString(R.string.confirmdownload));
      showDialog(3);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    // Result codes other than OK and CANCELED are ignored.
    case SCAN_REQUEST_CODE:
      if (resultCode == RESULT_OK)
      {
        String scanResult = data.getStringExtra("SCAN_RESULT");
        // Any format other than QR_CODE is rejected before the text is parsed.
        if (!data.getStringExtra("SCAN_RESULT_FORMAT").equals("QR_CODE"))
        {
          showToast("Unrecognizable QR Code!");
          break;
        }
        Matcher matcher = QR_FIELD_PATTERN.matcher(scanResult);
        HashMap<String, String> fields = new HashMap<>();
        // Each match is stored, so a key that appears twice keeps its last value; keys other than
        // the three named ones are never captured.
        while (matcher.find())
          fields.put(matcher.group(1), matcher.group(2));
        // A payload with none of the three keys is rejected here. One with only some of them falls
        // through to the checks below.
        if (fields.size() == 0)
        {
          showToast("Unrecognizable QR Code!");
          break;
        }
        String vendor = fields.get("vendor");
        String amountDue = fields.get("amountdue");
        String transNo = fields.get("transno");
        // The vendor is required. It and a present transno must each stay one token of the command.
        if (!PayToOthersActivity.isCommandToken(vendor) || (!Base64Codec.isEmpty(transNo) && !PayToOthersActivity.isCommandToken(transNo)))
        {
          showToast("Unrecognizable QR Code!");
          break;
        }
        BigDecimal amountValue;
        try
        {
          // The rounded value only gates positivity, and the command still sends the original
          // amountdue text. A missing or unparseable amount becomes zero and is rejected, as is
          // one that AMOUNT_PATTERN refuses (more than two decimals, a sign or an exponent).
          amountValue = new BigDecimal(amountDue).setScale(2, BigDecimal.ROUND_CEILING);
        }
        catch (Exception e)
        {
          amountValue = BigDecimal.ZERO;
        }
        // Example: "0.001" rounds up to 0.01 and passes the sign test but fails AMOUNT_PATTERN.
        // "0.00" becomes zero and fails the sign test. "15.5" passes both.
        if (amountValue.compareTo(BigDecimal.ZERO) <= 0 || !AMOUNT_PATTERN.matcher(amountDue).matches())
        {
          showToast("Unrecognizable QR Code!");
          break;
        }
        // Without a transaction number, the shorter confirmation with no reference is used.
        String confirmText = Base64Codec.isEmpty(transNo)
            ? getResources().getString(R.string.confirmshopping).replace("<amount>", amountDue).replace("<merchant>", vendor)
            : getResources().getString(R.string.confirmshoppingreference).replace("<amount>", amountDue).replace("<reference>", transNo).replace("<merchant>", vendor);
        clearBuffers();
        dialogMessage.append(confirmText);
        // Unlike the typed purchase form, the vendor is not upper-cased. The transaction number
        // follows the password placeholder; without one, two spaces precede the suffix, as in the
        // typed form.
        messageBuffer.append("MRCH ").append(vendor).append(' ').append(amountDue).append(' ').append("<password/> ").append(transNo == null ? "" : transNo).append(' ').append(getLanguage());
        showDialog(1);
        // This break leaves the switch, so the CANCELED check below runs only when the result was
        // not OK.
        break;
      }
      if (resultCode == RESULT_CANCELED)
      {
        showToast(getString(R.string.scanbarcode_failed));
      }
      break;
    default:
      break;
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.button1:
      {
        String merchant = InputValidator.validateNickname(this.merchantField);
        if (merchant != null)
        {
          String amount = InputValidator.validateAmount(this.amountField);
          if (amount != null)
          {
            String reference = this.referenceField.getText().toString().trim();
            clearBuffers();
            // Example: merchant "shop", amount "20" and an empty reference give "MRCH shop 20
            // <password/>  " plus getLanguage(), with two spaces before the language. The
            // reference is only trimmed, not validated.
            messageBuffer.append("MRCH ").append(merchant).append(' ').append(amount).append(' ').append("<password/> ").append(reference).append(' ').append(getLanguage());
            String confirmText = Base64Codec.isEmpty(reference)
                ? getResources().getString(R.string.confirmshopping).replace("<amount>", amount).replace("<merchant>", merchant)
                : getResources().getString(R.string.confirmshoppingreference).replace("<amount>", amount).replace("<reference>", reference).replace("<merchant>", merchant);
            dialogMessage.append(confirmText);
            showDialog(1);
          }
        }
        break;
      }
    case R.id.imageButton1:
      // Same scan launch as startScan: if no activity handles the intent, the catch records
      // scannerPackage and shows dialog 3 with the download prompt.
      try
      {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        startActivityForResult(intent, SCAN_REQUEST_CODE);
        break;
      }
      catch (Exception e)
      {
        scannerPackage = "com.google.zxing.client.android";
        clearBuffers();
        dialogMessage.append(getResources().getString(R.string.confirmdownload));
        showDialog(3);
        break;
      }
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.shoppinglayout);
    findViewById(R.id.button1).setOnClickListener(this);
    ImageButton scanButton = (ImageButton)findViewById(R.id.imageButton1);
    // Tints the scan icon by multiplying it with the textcolor resource; the strobe animation then
    // runs on the button.
    scanButton.getDrawable().setColorFilter(getResources().getColor(R.color.textcolor), PorterDuff.Mode.MULTIPLY);
    scanButton.setOnClickListener(this);
    scanButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.strobe));
    this.merchantField = ((EditText)findViewById(R.id.editText1));
    this.merchantField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxNickname)) });
    this.amountField = ((EditText)findViewById(R.id.editText2));
    this.referenceField = ((EditText)findViewById(R.id.editText3));
    this.referenceField.setFilters(new InputFilter[] { anyTextFilter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.maxReference)) });
  }
}
