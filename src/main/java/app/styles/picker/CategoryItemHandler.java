package app.styles.picker;

import app.styles.adapter.FaceAdapter;

/**
 * CategoriesFragment passes this to FaceAdapter. It keeps a strong reference to that fragment.
 */
public final class CategoryItemHandler implements FaceAdapter.FaceClickListener {
  public final CategoriesFragment fragment;

  public CategoryItemHandler(CategoriesFragment fragment) {
    this.fragment = fragment;
  }
}
