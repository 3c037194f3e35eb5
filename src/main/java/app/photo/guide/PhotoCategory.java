/*
 * Base for photo upload categories: it holds the category string and gives a default title. By
 * default a click opens the photo upload screen through the Router, passing the tapped position
 * and this category. Subclasses supply icons and hints.
 */
package app.photo.guide;

import android.view.View;

import router.Router;

public abstract class PhotoCategory implements PhotoCategoryProvider {
    
  public String category;
  public PhotoCategory(String category) {
    this.category = category;
  }

  public static String categoryOf(PhotoCategory photoUpload) {
    return photoUpload.category;
  }

  @Override
  public View.OnClickListener getClickListener(final int position) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          Router.getInstance().openPhotoUpload(position, categoryOf(PhotoCategory.this));
      }
    };
  }

  public String getCategory() {
    return category;
  }

  @Override
  public String getTitle() {
    return "拍照上传";
  }
}
