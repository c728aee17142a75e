/*
 * Gives typed access to the views of the file manager layout, so callers don't have to look each
 * one up. Both inflate methods build the layout from R.layout.filemanager_layout and pass its root
 * to bind. bind finds each of the sixteen child views by ID and builds the binding only when every
 * one of them is found; otherwise it throws with the name of the first missing ID. getRoot returns
 * the root view for the caller to place or attach.
 */
package com.app.realtimetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.realtimetracker.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FilemanagerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RelativeLayout deleteButton;

  @NonNull
  public final View devider;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final CardView folderCard;

  @NonNull
  public final TextInputEditText folderEdit;

  @NonNull
  public final TextInputLayout folderLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageView selectButton;

  @NonNull
  public final RelativeLayout shareButton;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded;
   * none of the fields is ever null.
   */
  private FilemanagerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView cancelButton, @NonNull RelativeLayout deleteButton, @NonNull View devider,
      @NonNull RecyclerView fileList, @NonNull CardView folderCard,
      @NonNull TextInputEditText folderEdit, @NonNull TextInputLayout folderLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull LinearLayout navigation, @NonNull TextView pathText, @NonNull TextView saveButton,
      @NonNull ImageView selectButton, @NonNull RelativeLayout shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.devider = devider;
    this.fileList = fileList;
    this.folderCard = folderCard;
    this.folderEdit = folderEdit;
    this.folderLayout = folderLayout;
    this.headerLayout = headerLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.navigation = navigation;
    this.pathText = pathText;
    this.saveButton = saveButton;
    this.selectButton = selectButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilemanagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilemanagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the inflated root itself
    // rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.filemanager_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilemanagerLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID tried most recently, so the code after the labeled block can report which view
    // was missing.
    int id;
    // Every failed lookup breaks out of this block and skips the return inside it, so control only
    // reaches the throw below when some view is missing.
    missingId: {
      id = R.id.back_button;
      // Searches the root's descendants for the ID and returns null when nothing matches, which is
      // what each null check tests.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      RelativeLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.devider;
      View devider = ViewBindings.findChildViewById(rootView, id);
      if (devider == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.folder_card;
      CardView folderCard = ViewBindings.findChildViewById(rootView, id);
      if (folderCard == null) {
        break missingId;
      }

      id = R.id.folder_edit;
      TextInputEditText folderEdit = ViewBindings.findChildViewById(rootView, id);
      if (folderEdit == null) {
        break missingId;
      }

      id = R.id.folder_layout;
      TextInputLayout folderLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.navigation;
      LinearLayout navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.path_text;
      TextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_button;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      RelativeLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FilemanagerLayoutBinding((RelativeLayout) rootView, backButton, cancelButton,
          deleteButton, devider, fileList, folderCard, folderEdit, folderLayout, headerLayout,
          icon1, icon2, navigation, pathText, saveButton, selectButton, shareButton);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.app.realtimetracker:id/save_button" when the save button is absent, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
