// Stand-in for androidx.viewbinding:viewbinding (the Android Gradle plugin's view binding runtime),
// which no registry here serves: the interface that every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
