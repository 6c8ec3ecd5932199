/*
 * Renders a user profile card from a ViewProfileModel in one of two modes, chosen by the isP24
 * flag. newInstance stores the model and flag under "profile" and "isP24", and onCreate reads them
 * back from saved state or else from arguments. onCreateView inflates the layout and finds every
 * view. onViewCreated then applies setP24Display or setOLXDisplay, so the views must already be
 * found before either runs. onSaveInstanceState writes the same two keys, so the mode and the data
 * survive recreation. The user-ads and contact-seller controls are exposed through getters so a
 * host can attach behavior to them.
 */
package olx.modules.userprofile.presentation.views.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import olx.modules.userprofile.R;
import olx.modules.userprofile.data.models.response.ViewProfileModel;
import olx.presentation.BaseFragment;

public class UserCardFragment extends BaseFragment {

 private View inflatedView;

 private ViewProfileModel viewProfileModel;
 private ImageView userPhoto, p24logo;
 private TextView userName, userOnline, userRegistrationDate, userLocation, starRating, starRatingVertical;
 private View btnUserAds;
 private Button btnContactSeller;
 private View verifiedLabel;

 /**
  * A Boolean wrapper: null until onCreate finds arguments or saved state, and null is treated as
  * the non-P24 mode.
  */
 private Boolean isP24;

 public UserCardFragment() {

 }

 /**
  * isP24 is unboxed by putBoolean, so passing null throws a NullPointerException here.
  */
 public static UserCardFragment newInstance(final ViewProfileModel viewProfileModel, Boolean isP24) {
  UserCardFragment fragment = new UserCardFragment();
  Bundle arguments = new Bundle();
  arguments.putParcelable("profile", viewProfileModel);
  arguments.putBoolean("isP24", isP24);
  fragment.setArguments(arguments);
  return fragment;
 }

 @Override
 public void onStart() {
  super.onStart();
 }

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  Bundle args = getArguments();
  // Saved state wins over arguments; the restored flag is never null because getBoolean returns a
  // primitive.
  if (savedInstanceState != null) {
   restoreState(savedInstanceState);
  } else if (args != null) {
   this.viewProfileModel = args.getParcelable("profile");
   this.isP24 = args.getBoolean("isP24");
  }
 }

 @Override
 public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  // The null check covers a fragment created with neither arguments nor saved state.
  if (isP24 != null && isP24.booleanValue()) {
   setP24Display();
  } else {
   setOLXDisplay();
  }
 }

 @Nullable
 @Override
 public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  inflatedView = inflater.inflate(R.layout.fragment_user_card, container, false);

  btnUserAds = inflatedView.findViewById(R.id.btnUserAds);
  userPhoto = (ImageView) inflatedView.findViewById(R.id.userPhoto);
  userName = (TextView) inflatedView.findViewById(R.id.userName);
  userOnline = (TextView) inflatedView.findViewById(R.id.user_online);
  userRegistrationDate = (TextView) inflatedView.findViewById(R.id.userRegistrationDate);
  userLocation = (TextView) inflatedView.findViewById(R.id.userLocation);
  starRating = (TextView) inflatedView.findViewById(R.id.starRating);
  p24logo = (ImageView) inflatedView.findViewById(R.id.p24logo);
  btnContactSeller = (Button) inflatedView.findViewById(R.id.btnContactSeller);
  verifiedLabel = inflatedView.findViewById(R.id.verifiedLabel);
  starRatingVertical = (TextView) inflatedView.findViewById(R.id.starRatingVertical);

  return inflatedView;
 }

 @Override
 protected void performInjection() {

 }

 @Override
 protected void initialize() {

 }

 /**
  * Needs a non-null viewProfileModel. Shows the generic avatar and the P24 logo, and hides the
  * online, registration, location, rating and verified views. btnContactSeller is left at its
  * layout visibility here.
  */
 private void setP24Display(){

  userPhoto.setImageResource(R.drawable.ic_user_profile);

  // A null or empty default_person leaves userName with its layout text.
  if (viewProfileModel.default_person != null && !viewProfileModel.default_person.isEmpty()){
   userName.setText(viewProfileModel.default_person);
  }

  p24logo.setVisibility(View.VISIBLE);
  userOnline.setVisibility(View.GONE);
  userRegistrationDate.setVisibility(View.GONE);
  userLocation.setVisibility(View.GONE);
  starRating.setVisibility(View.GONE);
  verifiedLabel.setVisibility(View.GONE);
 }

 /**
  * Any exception while filling the card, such as a null location or onlineStatus, only resets the
  * photo to the generic icon. Views set before the failure keep their new state.
  */
 private void setOLXDisplay(){
  ViewProfileModel item = this.viewProfileModel;

  try{
   if (item != null) {

    // The Facebook photo and the verified label need both links; if either is missing, the generic
    // icon shows and the label is hidden.
    if (this.viewProfileModel.facebook_photo_link != null && this.viewProfileModel.facebook_link != null){
     Picasso.with(getContext())
       .load(this.viewProfileModel.facebook_photo_link)
       .into(userPhoto);
     verifiedLabel.setVisibility(View.VISIBLE);
    }
    else{
     userPhoto.setImageResource(R.drawable.ic_user_profile);
     verifiedLabel.setVisibility(View.GONE);
    }

    // location must not be null; a null value throws into the catch below.
    if (this.viewProfileModel.location.isEmpty()){
     userLocation.setVisibility(View.GONE);

     // With the location row hidden, the rating always goes to the inline starRating view.
     if (this.viewProfileModel.rating != null){
      starRating.setText(this.viewProfileModel.rating.label);
      starRatingVertical.setVisibility(View.GONE);
     }
    }
    else{
     userLocation.setText(this.viewProfileModel.location);

     if (this.viewProfileModel.rating != null) {
      // Under 15 characters the rating sits inline next to the location; at 15 or more it moves to
      // the vertical view. For example, a 20-character location shows starRatingVertical and hides
      // starRating.
      if (this.viewProfileModel.location.length() < 15) {
       starRating.setText(this.viewProfileModel.rating.label);
       starRatingVertical.setVisibility(View.GONE);
      } else {
       starRatingVertical.setText(this.viewProfileModel.rating.label);
       starRating.setVisibility(View.GONE);
       starRatingVertical.setVisibility(View.VISIBLE);
      }
     }
     else{
      // With no rating, both rating views are hidden.
      starRating.setVisibility(View.GONE);
      starRatingVertical.setVisibility(View.GONE);
     }
    }

    //hide p24 logo
    p24logo.setVisibility(View.GONE);

    //show contact seller button
    btnContactSeller.setVisibility(View.VISIBLE);

    if (this.viewProfileModel.default_person != null && !this.viewProfileModel.default_person
      .isEmpty()) {
     userName.setText(this.viewProfileModel.default_person);
    }

    // A null onlineStatus throws here and lands in the catch.
    if (this.viewProfileModel.onlineStatus.isOnline) {

     // Resources.getDrawable(int, Theme) exists from API 21; older versions use the one-argument
     // overload. Both branches produce the same 16 by 16 pixel dot.
     if (Build.VERSION.SDK_INT >= 21) {
      Drawable green_dot = getContext().getResources()
        .getDrawable(R.drawable.online_icon_green, getContext().getTheme());
      // setCompoundDrawables draws with the bounds already set, so without setBounds the dot would
      // have zero size.
      green_dot.setBounds(0, 0, 16, 16);
      userOnline.setCompoundDrawables(green_dot, null, null, null);
     }
     else {
      Drawable green_dot = getContext().getResources().getDrawable(R.drawable.online_icon_green);
      green_dot.setBounds(0, 0, 16, 16);
      userOnline.setCompoundDrawables(green_dot, null, null, null);
     }
    }
    else {
     if (Build.VERSION.SDK_INT >= 21) {
      Drawable grey_dot = getContext().getResources()
        .getDrawable(R.drawable.offline_icon_grey, getContext().getTheme());
      grey_dot.setBounds(0, 0, 16, 16);
      userOnline.setCompoundDrawables(grey_dot, null, null, null);
     }
     else {
      Drawable grey_dot = getContext().getResources().getDrawable(R.drawable.offline_icon_grey);
      grey_dot.setBounds(0, 0, 16, 16);
      userOnline.setCompoundDrawables(grey_dot, null, null, null);
     }
    }

    // Sets the status text after the dot, in both the online and the offline case.
    userOnline.setText(this.viewProfileModel.onlineStatus.user_online_msg);
    userRegistrationDate.setText(this.viewProfileModel.registration_date_label);
   }
  }catch(Exception e){
   // Fallback for any failure above: only the avatar is reset.
   userPhoto.setImageResource(R.drawable.ic_user_profile);
  }
 }

 /**
  * Returns null until onCreateView has run.
  */
 public View getBtnUserAds() {
  return btnUserAds;
 }

 public Button getBtnContactSeller() {
  return btnContactSeller;
 }

 /**
  * getBoolean yields false when the key is absent, so isP24 is non-null after a restore.
  */
 protected void restoreState(Bundle savedInstanceState) {
  if (savedInstanceState != null) {
   this.viewProfileModel = savedInstanceState.getParcelable("profile");
   this.isP24 = savedInstanceState.getBoolean("isP24");
  }
 }

 @Override
 public void onSaveInstanceState(Bundle outState) {
  super.onSaveInstanceState(outState);
  outState.putParcelable("profile", viewProfileModel);
  // A null flag is saved as false, matching how onViewCreated treats null.
  outState.putBoolean("isP24", isP24 != null && isP24.booleanValue());
 }
}
