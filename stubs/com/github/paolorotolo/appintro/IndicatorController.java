// Stand-in for com.github.paolorotolo:appintro (AppIntro 5), which no registry here serves:
// the page indicator that AppIntro shows in its bottom bar.
package com.github.paolorotolo.appintro;

import android.content.Context;
import android.view.View;

public interface IndicatorController {
  /** Creates the indicator view that goes into the bottom bar. */
  View newInstance(Context context);

  void initialize(int slideCount);

  void selectPosition(int index);
}
