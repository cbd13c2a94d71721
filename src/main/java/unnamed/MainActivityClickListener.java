/*
 * Handles four buttons on the main screen. Indices 0, 1 and 2 store selected mode 1, 2 or 3, then
 * either show the interstitial ad or open the preview directly. Index 3 opens the store page of
 * the app at the last position in the ad apps model. When offline or when no model is loaded, it
 * shows a snackbar instead. Any other index throws a NullPointerException.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.telrania.lipsy.main.MainActivity;
import app.ads.model.AdAppsModel;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int index;
  public final Object activity;
  
  public MainActivityClickListener(int index, Object activity)
  {
    this.index = index;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = index;
    if (i != 0)
    {
      if (i != 1)
      {
        if (i != 2)
        {
          if (i == 3)
          {
            // Both a connection and a loaded model are required; failing either one falls through
            // to the snackbar.
            if ((MainActivity.getNetworkUtils((MainActivity)activity).isConnected((MainActivity)activity)) && (MainActivity.getAdAppsModel((MainActivity)activity) != null))
            {
              MainActivity mainActivity = (MainActivity)activity;
              AdAppsModel adAppsModel = MainActivity.getAdAppsModel(mainActivity);
              if (adAppsModel != null)
              {
                MainActivity.openPlayStore(mainActivity, adAppsModel.apps.get(MainActivity.getLastPosition((MainActivity)activity)).packageName);
                return;
              }
              // The model is read again after the check, and throwNpe fires if it is null on that
              // second read.
              Intrinsics.throwNpe();
              throw null;
            }
            MainActivity.showSnackbar((MainActivity)activity, "No Internet connection");
            return;
          }
        }
        else
        {
          // The mode is stored before the ad check, so it is set whether the ad or the preview
          // comes next.
          MainActivity.setSelectedMode((MainActivity)activity, 3);
          // On SDK 19 and below, the ad is never tried and isLoaded is not called, so the preview
          // opens straight away.
          if ((Build.VERSION.SDK_INT > 19) && (MainActivity.getInterstitialAd((MainActivity)activity).isLoaded()))
          {
            MainActivity.getInterstitialAd((MainActivity)activity).show();
            return;
          }
          MainActivity.openPreview((MainActivity)activity);
          return;
        }
      }
      else
      {
        MainActivity.setSelectedMode((MainActivity)activity, 2);
        if ((Build.VERSION.SDK_INT > 19) && (MainActivity.getInterstitialAd((MainActivity)activity).isLoaded()))
        {
          MainActivity.getInterstitialAd((MainActivity)activity).show();
          return;
        }
        MainActivity.openPreview((MainActivity)activity);
        return;
      }
      throw null;
    }
    MainActivity.setSelectedMode((MainActivity)activity, 1);
    if ((Build.VERSION.SDK_INT > 19) && (MainActivity.getInterstitialAd((MainActivity)activity).isLoaded()))
    {
      MainActivity.getInterstitialAd((MainActivity)activity).show();
      return;
    }
    MainActivity.openPreview((MainActivity)activity);
  }
}
