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

  @Override
  public void onFaceClick(int face, int type) {
    // Forwards only when the fragment is attached and a position listener is set, passing the
    // face entry and faceType.
    if (fragment.getActivity() != null) {
      CategoriesFragment.OnPositionChangedListener positionListener = CategoriesFragment.getListener(fragment);
      if (positionListener != null) {
        positionListener.onPositionChanged(face, type);
      }
    }
  }
}
