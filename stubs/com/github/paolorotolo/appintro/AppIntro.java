// Stand-in for com.github.paolorotolo:appintro (AppIntro 5), which no registry here serves:
// an activity paging through slide fragments, with a bottom bar holding Skip, a page indicator,
// Next and Done.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Back presses go to AppCompatActivity here, so they close the activity, unlike AppIntro, which
 * moves back one slide first.
 */
public abstract class AppIntro extends AppCompatActivity {
  private final List<Fragment> slides = new ArrayList<>();
  private ViewPager pager;
  private FragmentPagerAdapter adapter;
  /**
   * Stays null until setCustomIndicator runs, so this stub shows no page indicator by default,
   * unlike AppIntro, which puts up its own dot indicator.
   */
  private IndicatorController indicator;
  private boolean skipShown = true;
  private boolean doneShown = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.appintro_layout);
    adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      @NonNull
      @Override
      public Fragment getItem(int position) {
        return slides.get(position);
      }

      @Override
      public int getCount() {
        return slides.size();
      }
    };
    pager = findViewById(R.id.view_pager);
    pager.setAdapter(adapter);
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        updateBar();
      }
    });
    findViewById(R.id.skip).setOnClickListener(v -> onSkipPressed());
    findViewById(R.id.done).setOnClickListener(v -> onDonePressed());
    findViewById(R.id.next).setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1));
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Subclasses add their slides here; slides added in onCreate are kept as they are.
    if (slides.isEmpty()) {
      init(savedInstanceState);
    }
    updateBar();
  }

  /** Called once the layout is ready when no slide has been added yet. */
  protected void init(@Nullable Bundle savedInstanceState) {
  }

  public void addSlide(@NonNull Fragment fragment) {
    slides.add(fragment);
    adapter.notifyDataSetChanged();
    if (indicator != null) {
      indicator.initialize(slides.size());
    }
    updateBar();
  }

  public void setCustomIndicator(@NonNull IndicatorController controller) {
    indicator = controller;
    FrameLayout container = findViewById(R.id.indicator_container);
    container.removeAllViews();
    container.addView(controller.newInstance(this));
    controller.initialize(slides.size());
    updateBar();
  }

  public void setBarColor(int color) {
    findViewById(R.id.bottom).setBackgroundColor(color);
  }

  public void setSeparatorColor(int color) {
    findViewById(R.id.bottom_separator).setBackgroundColor(color);
  }

  public void showSkipButton(boolean show) {
    skipShown = show;
    updateBar();
  }

  public void showDoneButton(boolean show) {
    doneShown = show;
    updateBar();
  }

  public void onSkipPressed() {
  }

  public void onDonePressed() {
  }

  /** Skip and Next show before the last slide, Done on it. */
  private void updateBar() {
    int position = pager.getCurrentItem();
    boolean last = position >= slides.size() - 1;
    findViewById(R.id.skip).setVisibility(skipShown && !last ? View.VISIBLE : View.INVISIBLE);
    findViewById(R.id.next).setVisibility(last ? View.GONE : View.VISIBLE);
    findViewById(R.id.done).setVisibility(doneShown && last ? View.VISIBLE : View.GONE);
    if (indicator != null && !slides.isEmpty()) {
      indicator.selectPosition(position);
    }
  }
}
