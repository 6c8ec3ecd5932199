/*
 * Extends the base parameter definition with a name, a suffix, an offer or seek marker, a map of
 * validator settings and a numeric flag, all held and returned exactly as set.
 */
package olx.presentation.data.parameters;

import java.io.Serializable;
import java.util.HashMap;

public class ParameterDefinitionModel extends BaseParameterDefinitionModel implements Serializable {
  private String mName;
  private String mSuffix;
  private String mOfferSeek;
  /**
   * The map is stored by reference, so a later change to the caller's map shows up here.
   */
  private HashMap<String, String> mValidators;
  private boolean mIsNumeric;

  public String getName() {
    return mName;
  }

  public void setName(String pName) {
    this.mName = pName;
  }

  public String getSuffix() {
    return mSuffix;
  }

  public void setSuffix(String pSuffix) {
    this.mSuffix = pSuffix;
  }

  public String getOfferSeek() {
    return mOfferSeek;
  }

  public void setOfferSeek(String pOfferSeek) {
    this.mOfferSeek = pOfferSeek;
  }

  public HashMap<String, String> getValidators() {
    return mValidators;
  }

  public void setValidators(HashMap<String, String> pValidators) {
    this.mValidators = pValidators;
  }

  public boolean isNumeric() {
    return mIsNumeric;
  }

  public void setIsNumeric(boolean pIsNumeric) {
    this.mIsNumeric = pIsNumeric;
  }

  @Override
  public String toString() {
    // Prints only the fields declared here, not those inherited from the base model.
    return "ParameterDefinitionModel{" +
        "mName='" + mName + '\'' +
        ", mSuffix='" + mSuffix + '\'' +
        ", mOfferSeek='" + mOfferSeek + '\'' +
        ", mValidators=" + mValidators +
        ", mIsNumeric=" + mIsNumeric +
        '}';
  }
}
