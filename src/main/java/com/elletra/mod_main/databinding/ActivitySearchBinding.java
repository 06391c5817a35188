/*
 * Binds the activity_search layout: a search EditText, four ImageViews, a history LinearLayout, a
 * SmartRefreshLayout, two RecyclerViews, a TextView and an empty-state view. inflate hands the
 * inflated root to bind, which looks up the eleven required views by id in order and stops at the
 * first one missing. The empty-state view is not kept as a plain View. It is passed to
 * ViewEmptySearchBinding.bind, and the binding returned is stored.
 */
package com.elletra.mod_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elletra.mod_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final TextView tvAdd;

  /**
   * Built by passing the view found under view_empty to ViewEmptySearchBinding.bind, not the raw
   * View itself.
   */
  @NonNull
  public final ViewEmptySearchBinding viewEmpty;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivHistoryClear,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llSearchHistory,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvGameList,
      @NonNull RecyclerView rvSearchHistory, @NonNull TextView tvAdd,
      @NonNull ViewEmptySearchBinding viewEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivSearch = ivSearch;
    this.llSearchHistory = llSearchHistory;
    this.refreshLayout = refreshLayout;
    this.rvGameList = rvGameList;
    this.rvSearchHistory = rvSearchHistory;
    this.tvAdd = tvAdd;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The root is added to parent by hand, so bind always
    // receives the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    // For example, if refresh_layout is missing, the six lookups before it succeeded and the
    // exception names refresh_layout.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = rootView.findViewById(id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_game_list;
      RecyclerView rvGameList = rootView.findViewById(id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Runs only once view_empty is known to be non-null. Any exception thrown inside
      // ViewEmptySearchBinding.bind propagates directly and does not go through the missing-id
      // message below.
      ViewEmptySearchBinding binding_viewEmpty = ViewEmptySearchBinding.bind(viewEmpty);

      // Arguments must follow the constructor's parameter order. Two RecyclerViews and four
      // ImageViews share types, so a swap would still compile but would bind the wrong views.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, ivBack, ivClear,
          ivHistoryClear, ivSearch, llSearchHistory, refreshLayout, rvGameList, rvSearchHistory,
          tvAdd, binding_viewEmpty);
    }
    // Reached only through a break; the resource name of the last id tried becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
