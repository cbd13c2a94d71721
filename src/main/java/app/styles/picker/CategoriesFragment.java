package app.styles.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.styles.adapter.FaceAdapter;

import java.util.HashMap;

/**
 * Shows a horizontal face list for one tab. The tab index travels under the TAB_POSITION key,
 * which newInstance writes and onCreateView reads back, so both must use the same string.
 */
public final class CategoriesFragment extends Fragment {
  public RecyclerView mRvFaces;
  public OnPositionChangedListener listener;
  public HashMap viewCache;

  @Override
  public void onDestroy() {
    // Releases the adapter and the listener; failures are only logged.
    try {
      // If onCreateView never ran, mRvFaces is null and this throws. The catch logs it, and
      // listener is then left set.
      mRvFaces.setAdapter(null);
      listener = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Placed after the try so it runs even when releasing fails.
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nothing in this class assigns viewCache, so the null check keeps this from throwing.
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates with the fragment's own layout inflater, not the one passed in.
    LayoutInflater layoutInflater = getLayoutInflater();
    // Passing false returns the view without adding it to container.
    View view = layoutInflater
        .inflate(com.telrania.lipsy.R.layout.fragment_categories, container, false);
    // The cast requires rv_categories to be a RecyclerView in fragment_categories, otherwise it
    // throws ClassCastException.
    mRvFaces = (RecyclerView) view.findViewById(com.telrania.lipsy.R.id.rv_categories);
    FragmentActivity context = getActivity();
    mRvFaces.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    Bundle args = getArguments();
    // With no arguments, no adapter is set and the list stays empty.
    if (args != null) {
      // A missing key falls back to tab 0.
      int tabPosition = args.getInt("android.intent.extra.TAB_POSITION", 0);
      // When getActivity() returns null, no adapter is set either.
      if (getActivity() != null) {
        FragmentActivity activity = getActivity();
        LayoutInflater adapterInflater = getLayoutInflater();
        // The handler keeps a strong reference to this fragment.
        CategoryItemHandler handler = new CategoryItemHandler(this);
        mRvFaces.setAdapter(new FaceAdapter(activity, adapterInflater, tabPosition, handler));
      }
    }
    return view;
  }

  // Static accessor for the listener field.
  public static final OnPositionChangedListener getListener(final CategoriesFragment fragment) {
    // Returns null once onDestroy() has completed without throwing.
    return fragment.listener;
  }

  public static final CategoriesFragment newInstance(int tabPosition) {
    final CategoriesFragment fragment = new CategoriesFragment();
    final Bundle args = new Bundle();
    args.putInt("android.intent.extra.TAB_POSITION", tabPosition);
    fragment.setArguments(args);
    return fragment;
  }

  public interface OnPositionChangedListener {
    void onPositionChanged(int resId, int faceType);
  }
}
