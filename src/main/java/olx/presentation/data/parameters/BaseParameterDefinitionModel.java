/*
 * Holds the descriptive attributes of one parameter definition as a serializable bean:
 * identifiers, keys for URLs and posting, a label, flags for adding and search forms, ordering,
 * group ids and parent references. Its getters and setters store and return values exactly as
 * given, with no validation or defaults beyond Java's own. ParameterDefinitionModel extends it
 * with further fields.
 */
package olx.presentation.data.parameters;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseParameterDefinitionModel implements Serializable {
  /**
   * String fields start as null until a setter is called.
   */
  private String mId;
  private String mKey;
  private String mType;
  private String mUrlKey;
  private String mPostKey;
  private String mLabel;
  private boolean mHasAddingForm;
  private boolean mHasSearchingForm;
  private String mParentId;
  /**
   * A float, so an order can fall between two whole positions, such as 1.5 between 1 and 2.
   */
  private float mOrder;
  /**
   * Group ids are boxed Integers, so null is possible and distinct from 0, unlike the primitive
   * boolean flags, which default to false.
   */
  private Integer mSearchGroupId;
  private Integer mAddingGroupId;
  private boolean mIsMultiselect;
  private boolean mHasRanges;
  private boolean mIsOnHomepage;
  /**
   * The list passed to setParentCode is stored as is and getParentCode returns that same object,
   * so a change made through either reference is seen by the other.
   */
  private ArrayList<String> mParentCode;

  public String getId() {
    return mId;
  }

  public void setId(String pId) {
    this.mId = pId;
  }

  public String getKey() {
    return mKey;
  }

  public void setKey(String pKey) {
    this.mKey = pKey;
  }

  public String getType() {
    return mType;
  }

  public void setType(String pType) {
    this.mType = pType;
  }

  public String getUrlKey() {
    return mUrlKey;
  }

  public void setUrlKey(String pUrlKey) {
    this.mUrlKey = pUrlKey;
  }

  public String getPostKey() {
    return mPostKey;
  }

  public void setPostKey(String pPostKey) {
    this.mPostKey = pPostKey;
  }

  public String getLabel() {
    return mLabel;
  }

  public void setLabel(String pLabel) {
    this.mLabel = pLabel;
  }

  public boolean getHasAddingForm() {
    return mHasAddingForm;
  }

  public void setHasAddingForm(boolean pHasAddingForm) {
    this.mHasAddingForm = pHasAddingForm;
  }

  public boolean getHasSearchingForm() {
    return mHasSearchingForm;
  }

  public void setHasSearchingForm(boolean pHasSearchingForm) {
    this.mHasSearchingForm = pHasSearchingForm;
  }

  public String getParentId() {
    return mParentId;
  }

  public void setParentId(String pParentId) {
    this.mParentId = pParentId;
  }

  public float getOrder() {
    return mOrder;
  }

  public void setOrder(float pOrder) {
    this.mOrder = pOrder;
  }

  public Integer getSearchGroupId() {
    return mSearchGroupId;
  }

  public void setSearchGroupId(Integer pSearchGroupId) {
    this.mSearchGroupId = pSearchGroupId;
  }

  public Integer getAddingGroupId() {
    return mAddingGroupId;
  }

  public void setAddingGroupId(Integer pAddingGroupId) {
    this.mAddingGroupId = pAddingGroupId;
  }

  /**
   * This getter and the two like it below use the "is" prefix, while the other boolean getters use
   * "get".
   */
  public boolean isMultiselect() {
    return mIsMultiselect;
  }

  public void setIsMultiselect(boolean pIsMultiselect) {
    this.mIsMultiselect = pIsMultiselect;
  }

  public boolean isHasRanges() {
    return mHasRanges;
  }

  public void setHasRanges(boolean pHasRanges) {
    this.mHasRanges = pHasRanges;
  }

  public boolean isIsOnHomepage() {
    return mIsOnHomepage;
  }

  public void setIsOnHomepage(boolean pIsOnHomepage) {
    this.mIsOnHomepage = pIsOnHomepage;
  }

  public ArrayList<String> getParentCode() {
    return mParentCode;
  }

  public void setParentCode(ArrayList<String> pParentCode) {
    this.mParentCode = pParentCode;
  }

  @Override
  public String toString() {
    // Covers every field but mParentCode; booleans and numbers are appended through string
    // concatenation.
    return "BaseParameterDefinitionModel{" +
        "mId='" + mId + '\'' +
        ", mKey='" + mKey + '\'' +
        ", mType='" + mType + '\'' +
        ", mUrlKey='" + mUrlKey + '\'' +
        ", mPostKey='" + mPostKey + '\'' +
        ", mLabel='" + mLabel + '\'' +
        ", mHasAddingForm='" + mHasAddingForm + '\'' +
        ", mHasSearchingForm='" + mHasSearchingForm + '\'' +
        ", mParentId='" + mParentId + '\'' +
        ", mOrder=" + mOrder +
        ", mSearchGroupId=" + mSearchGroupId +
        ", mAddingGroupId=" + mAddingGroupId +
        ", mIisMultiselect=" + mIsMultiselect +
        ", mHasRanges=" + mHasRanges +
        ", mIsOnHomepage=" + mIsOnHomepage +
        '}';
  }
}
